/*
 * Puts a holder-style API onto Banner: setPages wraps the items in a BannerAdapter whose pages
 * each get a fresh holder from the creator, kept as the view's tag so bindView can find it again.
 */
package com.cybetra.yami.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cybetra.yami.common.widget.banner.holder.MZHolderCreator;
import com.cybetra.yami.common.widget.banner.holder.MZViewHolder;

import java.util.List;

/**
 * A {@link Banner} whose pages are made by holders: setPages gives the items and the maker of one
 * holder per page; setCanLoop turns the automatic paging on or off.
 */
public class MZBannerView extends Banner {

    public MZBannerView(Context context) {
        super(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works before or after setPages: before, the flag waits for start(); after, paging starts or
     * stops at once.
     */
    public void setCanLoop(boolean canLoop) {
        setAutoFling(canLoop);
    }

    public void setIndicatorVisible(boolean visible) {
        // Hidden dots are GONE, so they take no space.
        setPagerIndicatorVisiable(visible ? View.VISIBLE : View.GONE);
    }

    public <T> void setPages(List<T> list, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        BannerAdapter<T> adapter = new BannerAdapter<T>() {
            @Override
            public View createView(Context context) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(context);
                view.setTag(com.cybetra.yami.R.id.mz_banner_view, holder);
                return view;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void bindView(T item, View view, int position) {
                ((MZViewHolder<T>) view.getTag(com.cybetra.yami.R.id.mz_banner_view)).onBind(view.getContext(), position, item);
            }
        };
        // Data is set before the adapter is attached so the first buildDots already counts every
        // page; start() then begins auto paging unless setCanLoop(false) was called.
        adapter.setData(list);
        setAdapter(adapter);
        start();
    }
}
