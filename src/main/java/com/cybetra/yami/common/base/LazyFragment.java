/*
 * Fragment base that tracks whether it is really visible to the user, combining the user-visible
 * hint, the hidden and resumed states and the parent fragment's visibility. Each change goes
 * through dispatchVisible. It records the change, passes it to visible child LazyFragments,
 * creates the loading page on the first show of each view, and calls onVisibleLazy or
 * onInvisibleLazy. A second presenter, presenter2, is built by reflection before BaseFragment's
 * own view setup and is destroyed with the view.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LazyFragment<T extends BasePresenter<?>> extends BaseFragment {

    public T presenter2;

    private boolean visible;

    /**
     * Holds a true user-visible hint received before resume, for onActivityCreated; a false hint
     * or onDestroyView clears it.
     */
    private boolean hintedVisible;

    /**
     * Set when onPause finds the fragment not showing, which makes onResume and onActivityCreated
     * skip dispatch. A true hint before resume, or a pause while showing, clears it.
     */
    private boolean pausedHidden;

    /**
     * onActivityCreated, onPause and onResume set this to false just before they dispatch.
     */
    private boolean firstLoad = true;

    /**
     * Also gates onResume: a view that has never been shown is not dispatched from there.
     */
    private boolean firstVisible = true;

    /**
     * A separate method from BaseFragment's private one of the same name; dispatchVisible calls
     * this one on a view's first show.
     */
    public void createLoadingPage() {

    }

    private void dispatchVisible(boolean isVisible) {
        visible = isVisible;
        //为false时只跳过本次向子Fragment的分发
        if (!firstLoad) {
            firstLoad = true;

        } else {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (childFragmentManager != null) {
                List<Fragment> fragmentList = childFragmentManager.getFragments();
                if (null != fragmentList) {
                    for (Fragment childFragment : fragmentList) {
                        // Only children that are shown and hinted visible follow the parent,
                        // whether it becomes visible or invisible.
                        if (childFragment instanceof LazyFragment && !childFragment.isHidden() && childFragment.getUserVisibleHint()) {
                            ((LazyFragment) childFragment).dispatchVisible(isVisible);
                        }
                    }
                }
            }
        }

        if (isVisible) {
            // createLoadingPage runs once per view, because onDestroyView resets the flag.
            if (firstVisible) {
                firstVisible = false;
                createLoadingPage();
            }
            onVisibleLazy();
        } else {
            onInvisibleLazy();
        }
    }

    public final boolean isVisibleToUser() {
        return visible;
    }

    /**
     * Subclasses must override this, since BaseFragment inflates the returned id and 0 is not a
     * layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public void initLazy() {

    }

    public void initView() {

    }

    protected void onInvisibleLazy() {

    }

    protected void onVisibleLazy() {

    }

    protected void onLazyActivityCreated() {

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            //fragment之前不可见 现在变为可见
            if (!visible && isVisibleToUser) {
                dispatchVisible(true);
            }
            //fragment之前可见 现在变为不可见
            else if (visible && !isVisibleToUser) {
                dispatchVisible(false);
            }
        } else if (isVisibleToUser) {
            //尚未resume，记录可见提示
            pausedHidden = false;
            // A true hint is recorded here; a later false hint before resume clears it.
            hintedVisible = true;
        } else {
            hintedVisible = false;
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLazyActivityCreated();
        // Dispatches the first show only when no invisible pause was recorded and the fragment is
        // not hidden. The current or a recorded hint must also say visible, and any parent must be
        // shown and hinted visible. Setting firstLoad to false keeps children from getting this
        // dispatch.
        if (!pausedHidden) {
            if (!isHidden()) {
                if (getUserVisibleHint() || hintedVisible) {
                    if ((getParentFragment() != null && !getParentFragment().isHidden() && getParentFragment().getUserVisibleHint()) || getParentFragment() == null) {
                        firstLoad = false;
                        dispatchVisible(true);
                    }
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(@NotNull LayoutInflater paramLayoutInflater,
                             @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        // presenter2 is created before BaseFragment builds its own presenter, and it receives only
        // the attached context.
        this.presenter2 = (T) ReflectUtils.newInstance(this, 0);
        if (this.presenter2 != null)
            this.presenter2.context = this.context;
        return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view gets createLoadingPage again.
        this.firstVisible = true;
        this.hintedVisible = false;
        if (this.presenter2 != null)
            this.presenter2.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dispatches whether or not the fragment is resumed; shown only while hinted visible
        // and any parent is visible too.
        Fragment parent = getParentFragment();
        if (hidden || (getUserVisibleHint() && (parent == null || (!parent.isHidden() && parent.getUserVisibleHint())))) {
            dispatchVisible(!hidden);
        }
    }

    public void onPause() {
        super.onPause();
        // Only a pause while showing dispatches invisible; otherwise pausedHidden records that the
        // fragment was not showing.
        if (visible && !isHidden() && getUserVisibleHint()) {
            firstLoad = false;
            pausedHidden = false;
            dispatchVisible(false);
        } else {
            pausedHidden = true;
        }
    }

    public void onResume() {
        super.onResume();
        // Example: a fragment shown and then paused while visible has firstVisible false, visible
        // false and pausedHidden false, so resuming dispatches true. One that was never shown
        // keeps firstVisible true and waits for onActivityCreated or a hint or hidden change.
        if (!firstVisible && !visible && !pausedHidden && !isHidden() && getUserVisibleHint()) {
            firstLoad = false;
            dispatchVisible(true);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
