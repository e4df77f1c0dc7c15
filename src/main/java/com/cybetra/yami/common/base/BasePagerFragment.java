/*
 * Turns fragment lifecycle callbacks, ViewPager user-visible hints and show/hide changes into one
 * visibility signal. onLazyInit runs the first time the fragment becomes visible after its view is
 * created, and onVisible2 or onInvisible2 runs on each change. userVisible holds the current
 * state, pendingVisibleHint keeps a hint that arrived before the fragment was resumed, and paused
 * marks a pause that happened while not visible. Changes that come from hints or hide/show are
 * passed down to nested BasePagerFragment children. A presenter is created with each view and
 * released when that view is destroyed.
 */
package com.cybetra.yami.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.common.utils.ReflectUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BasePagerFragment<T extends BasePresenter<?>> extends BaseFragment {

  public T presenter2;

  /**
   * skipVisibleDispatch is true at rest. Lifecycle callbacks set it to false just before they
   * dispatch, so that dispatch is not forwarded to children, and dispatchVisibility then sets it
   * back to true.
   */
  private boolean userVisible, paused, skipVisibleDispatch = true, pendingVisibleHint;
  private boolean lazyInitPending = true;

  /**
   * Records the new state and forwards it to child pager fragments that are not hidden and have
   * their hint set, except on a lifecycle-driven call. True then runs onLazyInit once and then
   * onVisible2; false runs only onInvisible2. It does not compare against userVisible, so the same
   * value sent twice runs the callbacks twice.
   */
  private void dispatchVisibility(boolean visible) {
    userVisible = visible;
    if (!skipVisibleDispatch) {
      skipVisibleDispatch = true;
    } else {
      FragmentManager childFragmentManager = getChildFragmentManager();
      if (childFragmentManager != null) {
        List<Fragment> list = childFragmentManager.getFragments();
        if (list != null) {
          for (Fragment fragment : list) {
            if (fragment instanceof BasePagerFragment && !fragment.isHidden()
                && fragment.getUserVisibleHint()) {
              ((BasePagerFragment<?>) fragment).dispatchVisibility(visible);
            }
          }
        }
      }
    }
    if (visible) {
      if (lazyInitPending) {
        lazyInitPending = false;
        onLazyInit();
      }
      onVisible2();
    } else {
      onInvisible2();
    }
  }

  public final boolean isUserVisible() {
    return userVisible;
  }

  protected void onVisible2() {

  }

  protected void onInvisible2() {
  }

  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  public void initImmersionBar() {
  }

  @Override
  public void initData() {
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    onActivityReady();
    // First setup reports visible only if the fragment is not paused, not hidden and its hint is
    // set now or was set earlier, and the parent, if any, is shown with its own hint set.
    if (!paused && !isHidden() && (getUserVisibleHint() || pendingVisibleHint)) {
      Fragment parent = getParentFragment();
      if ((parent != null && !parent.isHidden() && parent.getUserVisibleHint())
          || parent == null) {
        skipVisibleDispatch = false;
        dispatchVisibility(true);
      }
    }
  }

  /**
   * 首次可见时调用
   */
  protected void onLazyInit() {
  }

  protected void onActivityReady() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The presenter is rebuilt on every onCreateView. The null check leaves context unset when no
    // presenter is produced.
    this.presenter2 = (T) ReflectUtils.newInstance(this, 0);
    if (presenter2 != null) {
      presenter2.context = this.context;
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Resetting these lets onLazyInit run again for the next view, and it drops a hint left over
    // from the old view.
    lazyInitPending = true;
    pendingVisibleHint = false;
    if (presenter2 != null) {
      presenter2.release();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    Fragment parent = getParentFragment();
    // Hiding always dispatches invisible. Showing dispatches visible only when the hint is set and
    // the parent, if any, is shown with its hint set.
    if (hidden || (getUserVisibleHint()
        && (parent == null || (!parent.isHidden() && parent.getUserVisibleHint())))) {
      dispatchVisibility(!hidden);
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    // If the fragment was not visible when paused, paused stays set, so the next onResume and
    // onActivityCreated will not report it visible. Only setUserVisibleHint(true) clears it.
    if (!userVisible || isHidden() || !getUserVisibleHint()) {
      paused = true;
      return;
    }

    skipVisibleDispatch = false;
    paused = false;
    dispatchVisibility(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resume reports visible only after lazy init has already run, which leaves the first
    // visibility to onActivityCreated. It also reports only when the fragment is not already
    // visible.
    if (!lazyInitPending && !userVisible) {
      if (!paused && !isHidden() && getUserVisibleHint()) {
        skipVisibleDispatch = false;
        dispatchVisibility(true);
      }
    }
  }


  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // While resumed, only a real change is dispatched. Before that, the hint is stored in
    // pendingVisibleHint for onActivityCreated to use.
    if (isResumed()) {
      if (!userVisible && isVisibleToUser) {
        dispatchVisibility(true);
      } else if (userVisible && !isVisibleToUser) {
        dispatchVisibility(false);
      }
    } else {
      if (isVisibleToUser) {
        paused = false;
        pendingVisibleHint = true;
      } else {
        pendingVisibleHint = false;
      }
    }
  }
}
