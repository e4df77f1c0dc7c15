package com.cybetra.yami.ui.community.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;
import com.cybetra.yami.ui.community.widget.EmptyControlVideo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Helpers of the dynamics lists: the shared list video player and time labels. */
public final class DynamicUtils {
    private DynamicUtils() {
    }

    /** Told the first video row that is fully on screen. */
    public interface VisibleCallback {
        void onVisible(int position);
    }

    /** Pauses the list player and takes it out of its row. */
    public static void removePlayer(EmptyControlVideo player) {
        if (player == null) {
            return;
        }
        player.onVideoPause();
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public static void stopVideo(EmptyControlVideo player) {
        removePlayer(player);
    }

    /**
     * Finds, from the first visible row on, the first video row (dyType 3) whose video area is fully
     * on screen and tells the callback its position. Pages of other types than the video list only.
     */
    public static void checkVisibleItems(String type, List<DynamicItemModel> data, int offset,
                                         LinearLayoutManager layoutManager, Rect rect, VisibleCallback callback) {
        if (data == null || layoutManager == null || callback == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0) {
            return;
        }
        for (int i = first; i <= last && i < data.size(); i++) {
            DynamicItemModel item = data.get(i);
            if (item == null || item.dyType != 3) {
                continue;
            }
            View row = layoutManager.findViewByPosition(i);
            View video = row == null ? null : row.findViewById(R.id.videoContent);
            if (video != null && video.getLocalVisibleRect(rect) && rect.height() >= video.getHeight()) {
                callback.onVisible(i);
                return;
            }
        }
    }

    public static void autoPlayVisibleVideo(String type, List<DynamicItemModel> data, int offset,
                                            LinearLayoutManager layoutManager, Rect rect, VisibleCallback callback) {
        checkVisibleItems(type, data, offset, layoutManager, rect, callback);
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" within a week, then the date. */
    public static String formatTime(long createTime) {
        long diff = System.currentTimeMillis() - createTime;
        if (diff < 60_000L) {
            return "刚刚";
        } else if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        } else if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        } else if (diff < 7 * 86_400_000L) {
            return diff / 86_400_000L + "天前";
        }
        return formatDate(createTime);
    }

    public static String formatDate(long createTime) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(createTime));
    }

    public static boolean isMine(String customerId, String userId) {
        return !TextUtils.isEmpty(customerId) && TextUtils.equals(customerId, userId);
    }
}
