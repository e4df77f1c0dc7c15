/*
 * Base for tab fragments that, by default, keep their root view across view destruction.
 * onCreateView builds the view, runs initView, creates the presenter and runs initData only when
 * no view is cached or caching is off; otherwise it returns the cached view. The fragment is
 * registered with EventBus from onCreate until onDestroy. When caching, the presenter is released
 * in onDestroy; when not, it is released in onDestroyView along with the view.
 */
package com.cybetra.yami.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.model.event.EmptyEvent;

import org.jetbrains.annotations.NotNull;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseTabFragment<T extends BasePresenter> extends BaseFragment {

  protected ViewGroup cachedView;
  public T presenter3;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // With caching on, later calls return the same view, so initView and initData run once per
    // fragment instance rather than once per view.
    if (cachedView == null || !shouldCacheView()) {
      cachedView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
      initView(cachedView, savedInstanceState);
      presenter3 = (T) ReflectUtils.newInstance(this, 0);
      if (presenter3 != null) {
        presenter3.context = context;
      }
      initData();
    }
    return cachedView;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (shouldCacheView() && presenter3 != null) {
      presenter3.release();
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (!shouldCacheView()) {
      cachedView = null;
      if (presenter3 != null) {
        presenter3.release();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  /**
   * 是否在视图销毁后保留并复用根视图
   */
  protected boolean shouldCacheView() {
    return true;
  }

  public void onTabPositionChanged(int position) {
  }

  protected abstract void initView(View view, Bundle savedInstanceState);

  @Override
  protected boolean shouldInitOnCreate() {
    return false;
  }

  @Subscriber
  public void emptyEvent(EmptyEvent event) {

  }

}
