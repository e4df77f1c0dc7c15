/*
 * Keeps its own copy of the items and makes each page afresh: instantiateItem asks createView for
 * a new view, fills it with bindView and adds it to the container, and that view is itself the key
 * ViewPager uses, so isViewFromObject is a plain identity check.
 */
package com.cybetra.yami.common.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner: one view per item, made by createView and filled by bindView.
 */
public abstract class BannerAdapter<T> extends PagerAdapter {

    protected final List<T> data = new ArrayList<>();

    /**
     * The list is copied, so later changes to the caller's list are not seen; null empties the
     * banner. notifyDataSetChanged lets Banner rebuild its dots.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it show only after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public abstract View createView(Context context);

    public abstract void bindView(T data, View view, int position);

    public String getTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createView(container.getContext());
        bindView(data.get(position), view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after setData.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
