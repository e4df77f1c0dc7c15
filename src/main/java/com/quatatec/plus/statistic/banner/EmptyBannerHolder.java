package com.quatatec.plus.statistic.banner;

import android.content.Context;
import android.view.View;

import com.cybetra.yami.common.widget.banner.holder.MZViewHolder;
import com.cybetra.yami.ui.home.bean.BannerBean;

/**
 * The blank page shown while a banner list has nothing to show.
 */
public class EmptyBannerHolder implements MZViewHolder<BannerBean> {

    @Override
    public View createView(Context context) {
        return new View(context);
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
    }
}
