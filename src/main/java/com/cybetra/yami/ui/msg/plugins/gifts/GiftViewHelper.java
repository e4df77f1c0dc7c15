/*
 * Static view helpers for the gift panel: placing a popup next to an anchor view, styling category
 * tabs as selected or not, setting a count label, and drawing page dots for the current pager
 * page. updateDotIndicator reads GiftPagerAdapter's grids, pages and category lists, and depends
 * on the category-name tag that instantiateItem sets on each grid.
 */
package com.cybetra.yami.ui.msg.plugins.gifts;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Ma;
import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.cybetra.yami.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiftViewHelper {

    /**
     * Returns window coordinates [x, y] for the popup. If the gap between the anchor's bottom and
     * tabBarHeight is smaller than the popup's height, the popup goes above the anchor, centered
     * on it. Otherwise it goes below, with its right edge at screenWidth. Example: anchor at (300,
     * 800) sized 80 x 100, tabBarHeight 1000, popup 200 x 150: the gap is 100 < 150, so x = 300 -
     * 100 + 40 = 240 and y = 800 - 150 = 650.
     */
    public static int[] calculatePopupPosition(View anchor, PopupWindow popupWindow, int tabBarHeight) {
        int[] popUpPosition = new int[2];

        int[] location = new int[2];

        anchor.getLocationInWindow(location);

        int anchorHeight = anchor.getHeight();

        final int screenWidth = Ma.f();

        View contentView = popupWindow.getContentView();

        // Measuring with no constraints gives the content's natural height, even before the popup
        // is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popupHeight = contentView.getMeasuredHeight();

        // Width is read from the popup window itself, not from the measured content.
        int popupWidth = popupWindow.getWidth();

        int tabHeight = tabBarHeight - (location[1] + anchorHeight);
        if (tabHeight < popupHeight) {
            popUpPosition[0] = location[0] - popupWidth / 2 + anchor.getWidth() / 2;

            popUpPosition[1] = location[1] - popupHeight;
        } else {
            popUpPosition[0] = screenWidth - popupWidth;

            popUpPosition[1] = location[1] + anchorHeight;
        }

        return popUpPosition;
    }


    /**
     * 设置TAB选中样式
     *
     * @param view
     * @param isSelected
     */
    public static void setTabSelected(Context context, LinearLayout view, boolean isSelected) {
        // A selected tab gets dark text and a visible underline, an unselected one grey text and a
        // hidden underline; the view must contain tv_gift_type and iv_line.
        TextView tv = view.findViewById(R.id.tv_gift_type);
        ImageView iv = view.findViewById(R.id.iv_line);
        if (isSelected) {
            tv.setTextColor(context.getResources().getColor(R.color.color_262626));
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
            tv.setTextColor(context.getResources().getColor(R.color.color_b1b1b1));
        }
    }


    /**
     * 给TABLayout 每一个TAB 添加文本属性
     *
     * @param context
     * @param view
     * @param tabName
     * @param isSelect
     */
    public static void bindTabItem(Context context, View view, String tabName, boolean isSelect) {
        // Like setTabSelected, but also writes the tab's name and sets the text to 17sp when
        // selected and 15sp otherwise.
        TextView nameTv = view.findViewById(R.id.tv_gift_type);
        ImageView iv = view.findViewById(R.id.iv_line);
        nameTv.setText(tabName);
        if (isSelect) {
            nameTv.setTextSize(17);
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
            iv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setTextSize(15);
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_b1b1b1));
            iv.setVisibility(View.GONE);
        }

    }


    public static void setTabTextColor(Context context, TextView textView, boolean isSelect, boolean isFirstChapter) {
        if (isSelect) {
            textView.setTextColor(context.getResources().getColor(R.color.color_21256F));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_8F92B7));
        }
    }

    public static void resetTabColors(Context context, LinearLayout tabContainer) {
        // Every child of the container is cast to LinearLayout and reset to the unselected style.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View viewTab = tabContainer.getChildAt(i);
            GiftViewHelper.setTabSelected(context, (LinearLayout) viewTab, false);
        }
    }


    public static void bindNumText(String title, ItemViewHolder helper, String item, boolean b) {
        ViewGroup view = (ViewGroup) helper.itemView;
        TextView tvName = view.findViewById(R.id.tv_num);
        // Writes item into the cell's tv_num label.
        tvName.setText(item);
    }

    /**
     * Draws one dot per page of the category shown at position and highlights the page holding
     * that grid's first gift; a single-page category gets no dots. position must be a valid index
     * into the adapter's grids and pages.
     */
    public static void updateDotIndicator(Activity activity, int position, GiftPagerAdapter giftPagerAdapter, LinearLayout dotIndicatorLayout) {
        if (giftPagerAdapter == null) {
            return;
        }
        RecyclerView recyclerView = giftPagerAdapter.getRecyclerViews().get(position);
        String gameTab = recyclerView.getTag() != null ? recyclerView.getTag().toString() : "";
        List<ChatGiftBean> giftList = new ArrayList<>();
        //匹配礼物
        for (int i = 0; i < giftPagerAdapter.getGiftLists().size(); i++) {
            ChatGiftListBean chatGiftListBean = giftPagerAdapter.getGiftLists().get(i);
            if (TextUtils.equals(chatGiftListBean.getTypeName(), gameTab)) {
                giftList = chatGiftListBean.getGiftList();
            }
        }
        // Page count of the category, rounding up: 20 gifts give 3 dots.
        int pagerSize = giftList == null ? 0 : (int) Math.ceil(giftList.size() * 1.0F / 8);          //按照8个礼物为一组，每组为一页
        ChatGiftBean chatGiftBean = giftPagerAdapter.getPages().get(position).get(0);
        int selectIndex = 0;
        // The index of the page's first gift, divided by 8, is that page's place in the category:
        // a first gift at index 16 selects dot 2. A matched category with a null gift list makes
        // requireNonNull throw here.
        for (int i = 0; i < Objects.requireNonNull(giftList).size(); i++) {
            if (giftList.get(i).getGiftBaseId() == chatGiftBean.getGiftBaseId()) {
                selectIndex = i / 8;
            }
        }

        // Old dots are cleared before the single-page check, so a one-page category leaves the row
        // empty.
        dotIndicatorLayout.removeAllViews();
        if (pagerSize == 1) {
            return;
        }
        for (int i = 0; i < pagerSize; i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.layout_gift_dot, null);
            View viewDot = view.findViewById(R.id.viewdot);
            if (selectIndex == i) {
                viewDot.setBackgroundResource(R.drawable.bg_dot_game_gift_select);
            } else {
                viewDot.setBackgroundResource(R.drawable.bg_dot_game_gift_unselect);
            }
            dotIndicatorLayout.addView(view);
        }
    }
}
