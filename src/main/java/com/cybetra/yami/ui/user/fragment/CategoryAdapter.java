/*
 * Binds voice-host rows for VoicerListFragment. It reads the fragment's online-status map and its
 * playing index. Voice playback is left to fragment.playVoice, which gets the row's time label.
 */
package com.cybetra.yami.ui.user.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.bean.DavListInfoBean;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * Voice-host rows: avatar, name, online state, and the voice signature's length; tapping the voice
 * plays it (the playing row keeps the countdown text).
 */
class CategoryAdapter extends BaseQuickAdapter<DavListInfoBean, BaseViewHolder> {
    final VoicerListFragment fragment;

    CategoryAdapter(VoicerListFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, DavListInfoBean item) {
        // Subtracts the header rows so the index matches the data list and
        // fragment.playingPosition.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        ImageLoader.loadImage(helper.getView(R.id.iv_head), item.headUrl, R.mipmap.icon_avatar_default);
        helper.setText(R.id.tv_name, item.nickName);
        Integer online = fragment.onlineStatusMap.get(item.customerId);
        // A host missing from the map, or with any value other than 1, shows as offline.
        helper.setText(R.id.tv_online, online != null && online == 1 ? "在线" : "离线");
        TextView tvSoundTime = helper.getView(R.id.tv_voice_time);
        // Skips the playing row so a rebind does not overwrite its countdown with the full
        // duration.
        if (position != fragment.playingPosition) {
            tvSoundTime.setText(item.voiceSignDuration + "''");
        }
        // Passes this row's label and index so playVoice can update that row while it plays.
        helper.setOnClickListener(R.id.ll_voice, v -> fragment.playVoice(item.voiceSignUrl, position, tvSoundTime));
    }
}
