/*
 * Works out whether this fragment is really on screen by combining view readiness, hidden state,
 * the user-visible hint, pause and resume, and the visibility of a LazyLoadFragment parent. It
 * calls one of four hooks on each change. Every lifecycle callback routes into setLazyVisible,
 * which does nothing before onActivityCreated or when the state is unchanged, and refuses to show
 * while the parent is not visible. Each real change is pushed down to child LazyLoadFragments, so
 * a nested tree shows and hides together.
 */
package com.cybetra.yami.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Chooses between onFirstVisible and onVisible. Both destroy callbacks set it back to true, so
     * a recreated view gets onFirstVisible again.
     */
    private boolean firstShow = true;
    /**
     * Nothing shown here sets this back to true, so onFirstInvisible fires once per instance, even
     * across view recreation.
     */
    private boolean firstHide = true;
    /**
     * 布局加载完成
     */
    private boolean viewReady = false;
    /**
     * 是否可见
     */
    private boolean visible = false;

    /**
     * Only a LazyLoadFragment parent can block showing; no parent, or a plain Fragment parent,
     * counts as visible.
     */
    private boolean isParentNotVisible() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof LazyLoadFragment) {
            return !((LazyLoadFragment)parentFragment).isVisibleState();
        } else {
            return false;
        }
    }

    private void dispatchChildVisibility(boolean visible) {
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (!list.isEmpty()) {
            // 只下发给未隐藏且用户可见的子 LazyLoadFragment
            for (Fragment fragment : list) {
                // A hidden child, or one without the hint, keeps its own state. The child still
                // applies its own viewReady and parent checks inside setLazyVisible.
                if (fragment instanceof LazyLoadFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                    ((LazyLoadFragment) fragment).setLazyVisible(visible);
                }
            }
        }
    }

    /**
     * 懒加载数据,第一次显示的时候回调
     */
    public void onFirstVisible() {

    }

    /**
     * 数据可见时懒加载数据
     */
    public void onVisible(){
    }

    public void onFirstInvisible() {

    }

    public void onInvisible(){

    }

    private boolean isVisibleState() {
        return this.visible;
    }
    /**
     * The field is updated before dispatching, so children that ask isParentNotVisible already see
     * this fragment as shown. On hide, children are hidden before this fragment's own hook runs.
     */
    private void setLazyVisible(boolean visible) {
        // 如果布局加载完成
        if(this.viewReady) {
            // 父 Fragment 不可见时不显示
            if(visible && this.isParentNotVisible()) {
                // The field stays false, so a later show pushed down from the parent retries this
                // one.
                return;
            }
            // 如果状态一样也不需要管理
            if(this.visible == visible) {
                return;
            }
            // 更新可见状态
            this.visible = visible;
            // true，当前可见
            if(visible) {
                // 第一次显示
                if(this.firstShow) {
                    this.firstShow = false;
                    // 第一次可见回调
                    this.onFirstVisible();
                } else {
                    // 数据可见时懒加载数据
                    this.onVisible();
                }
                // 下推
                this.dispatchChildVisibility(true);
            } else {
                // 不可见下推
                this.dispatchChildVisibility(false);
                // 第一次隐藏回调
                if(this.firstHide) {
                    // Same as setting it to false.
                    this.firstHide = !this.firstHide;
                    this.onFirstInvisible();
                } else {
                    this.onInvisible();
                }
            }
        }

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 布局是否加载完成
        this.viewReady = true;
        // Calls to setUserVisibleHint or onHiddenChanged made before this point were ignored
        // because viewReady was false, so the first show happens here.
        if(!this.isHidden() && this.getUserVisibleHint()) {
            // 布局加载好了，没有隐藏可见状态,加载fragment
            this.setLazyVisible(true);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        this.viewReady = false;
        this.firstShow = true;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.viewReady = false;
        this.firstShow = true;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            this.setLazyVisible(false);
        } else {
            this.setLazyVisible(true);
        }

    }

    /**
     * fragment 可见时暂停，切换为不可见
     */
    public void onPause() {
        super.onPause();
        if(this.visible && this.getUserVisibleHint()) {
            this.setLazyVisible(false);
        }

    }

    /**
     * fragment 处理不可见状态，打开显示
     */
    public void onResume() {
        super.onResume();
        // The check on firstShow limits this to re-showing after a pause; the first show comes
        // only from onActivityCreated.
        if(!this.firstShow && !this.isHidden() && !this.visible && this.getUserVisibleHint()) {
            this.setLazyVisible(true);
        }

    }

    /**
     * 用户可见状态改变时回调
     * @param isVisibleToUser 是否对用户可见
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is ready the hint is only stored; onActivityCreated reads it later
        // through getUserVisibleHint.
        if(this.viewReady) {
            // 用户可见，且当前不是可见状态
            if(isVisibleToUser && !this.visible) {
                this.setLazyVisible(true);
            } else if(!isVisibleToUser && this.visible) {
                this.setLazyVisible(false);
            }
        }

    }
}
