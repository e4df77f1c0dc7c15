/*
 * Base class for fragments that inflate a layout, bind it with ButterKnife, register with EventBus
 * and create a presenter by reflection, then run subclass hooks through the lifecycle.
 * onCreateView prepares the presenter, source page and arguments. onActivityCreated then runs
 * initData (unless shouldInitOnCreate says no), the listener, event and view hooks, initPresenter
 * and loadData. Visibility reports from onResume, onPause, onHiddenChanged and setUserVisibleHint
 * all go through dispatchFragmentVisible: it fires the first-visible hooks once per view and the
 * visible or invisible hooks on each change. A LoadingPage can cover the whole view or one
 * container, and is attached again when the view is recreated.
 */
package com.cybetra.yami.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.listener.TimeCounter;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.common.widget.loading.LoadingPage;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends AppFragment
        implements BaseView, TimeCounter.TimeListener, FragmentInitCallback {
    public FragmentActivity activity;
    public FragmentActivity mActivity;
    public T presenter;
    public T mPresenter;
    public Context context;
    public Context mContext;
    /**
     * Created fresh in each onCreateView. onHiddenChanged starts it when the fragment is shown and
     * stops it, reporting the time, when hidden.
     */
    public TimeCounter visibilityHelper;
    /**
     * Taken from the source_page argument when that is non-empty, or set by setSourcePage.
     */
    public String sourcePage;

    protected View mView;
    /**
     * Only carried across state saves: onCreate restores it, and onSaveInstanceState writes it
     * back when non-null.
     */
    private Serializable serializableParams;
    private Unbinder unbinder;
    private LoadingPage loadingPage;
    /**
     * loadingShown and loadingViewId remember a requested loading page, so onViewCreated can
     * attach it to a new view.
     */
    private boolean loadingShown;
    private int loadingViewId = -1;
    /**
     * fragmentVisible is the last visibility dispatched, so a repeat report of the same state is
     * ignored. firstVisibleDone is cleared in onDestroyView, so a recreated view gets the
     * first-visible hooks again.
     */
    private boolean fragmentVisible;
    private boolean firstVisibleDone;

    /**
     * The anonymous LoadingPage forwards its reload request to onRetry, which subclasses override.
     */
    private LoadingPage createLoadingPage() {
        return new LoadingPage(context) {
            @Override
            protected void onReload(Context param1Context) {
                BaseFragment.this.onRetry(param1Context);
            }
        };
    }

    /**
     * Removes the page from its parent but keeps the instance for reuse; a failure is only logged.
     */
    private void removeLoadingPage() {
        try {
            if (this.loadingPage != null) {
                ViewGroup viewGroup = (ViewGroup) this.loadingPage.getParent();
                if (viewGroup != null)
                    viewGroup.removeView(this.loadingPage);
            }
        } catch (Exception exception) {
            LogUtils.error(exception.getMessage());
        }
    }

    private void attachLoadingPage(int paramInt) {
        if (this.loadingPage != null)
            attachView(this.loadingPage, paramInt);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void resetLoading() {
        this.loadingShown = false;
        removeLoadingPage();
    }

    /**
     * Returns the stored counter, or a new one that is not stored when none exists yet, for
     * example before onCreateView.
     */
    public TimeCounter getVisibilityHelper() {
        return (this.visibilityHelper == null) ? new TimeCounter(this) : this.visibilityHelper;
    }

    public void bringLoadingToFront() {
        if (this.loadingPage != null)
            this.loadingPage.bringToFront();
    }

    /**
     * Covers the whole root view, since -1 selects it.
     */
    public void showLoading() {
        showLoadingPage(-1);
    }

    public void openActivity(Class<?> paramClass) {
        openActivity(paramClass, null);
    }

    /**
     * Has no effect until showLoadingPage has created a loading page; the same holds for the
     * background color and error setters.
     */
    public void showLoadingState(String paramString1, String paramString2, int paramInt, boolean paramBoolean) {
        if (this.loadingPage != null)
            this.loadingPage.showState(paramString1, paramString2, paramInt, paramBoolean);
    }

    public void setLoadingBackgroundColor(int paramInt) {
        if (this.loadingPage != null)
            this.loadingPage.setLoadingPageBackgroundColor(paramInt);
    }

    /**
     * resetLoading first clears loadingShown and detaches any page, so each call restarts the
     * loading page. With no attached context it stops after that. The id picks the container: -1
     * means the root view, and any other id means the view found by it.
     */
    public void showLoadingPage(int paramInt) {
        resetLoading();
        if (this.context == null)
            return;
        if (!this.loadingShown) {
            this.loadingShown = true;
            if (this.loadingPage == null)
                this.loadingPage = createLoadingPage();
            this.loadingViewId = paramInt;
            this.loadingPage.startLoading();
            attachLoadingPage(paramInt);
        }
    }

    /**
     * The order is fixed: initData (unless shouldInitOnCreate returns false), then the listener,
     * event and view hooks, then initPresenter, then loadData.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (shouldInitOnCreate())
            initData();
        initListener();
        initEvent();
        initView();
        initViews();
        onInitializeView();
        onInitializeViewListener();
        initPresenter();
        loadData();
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
        this.mActivity = this.activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start leaves serializableParams null.
        if (savedInstanceState != null)
            this.serializableParams = savedInstanceState.getSerializable("SerializableParams");
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        this.mView = paramLayoutInflater.inflate(getLayoutId(), null);
        this.unbinder = ButterKnife.bind(this, this.mView);
        EventBus.getDefault().register(this);
        // The presenter gets the attached context and the activity cast to BaseActivity, so the
        // host must be a BaseActivity or the cast throws.
        this.presenter = (T) ReflectUtils.newInstance(this, 0);
        if (this.presenter != null) {
            if (this.context != null)
                this.presenter.context = this.context;
            if (this.activity != null)
                this.presenter.activity = (BaseActivity) this.activity;
        }
        this.mPresenter = this.presenter;
        // An empty or missing source_page argument keeps any value set earlier through
        // setSourcePage.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("source_page", "")))
            this.sourcePage = getArguments().getString("source_page", "");
        // needsLazyInit defaults to true, so initLazy runs here, before handleArguments and
        // onReceiveArguments.
        if (needsLazyInit())
            initLazy();
        Bundle bundle = getArguments();
        if (bundle == null)
            bundle = new Bundle();
        handleArguments(bundle);
        onReceiveArguments(bundle);
        // Each view gets a new counter that replaces any earlier one.
        this.visibilityHelper = new TimeCounter(this);
        return this.mView;
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenter is destroyed with the view, not the fragment, and the next onCreateView builds
     * a new one. Clearing firstVisibleDone lets onFragmentFirstVisible run again for the new view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null)
            this.unbinder.unbind();
        if (this.presenter != null)
            this.presenter.onDestroy();
        this.firstVisibleDone = false;
    }

    public void onDetach() {
        super.onDetach();
        if (this.context != null) {
            this.context = null;
            this.mContext = null;
        }
        if (this.activity != null) {
            this.activity = null;
            this.mActivity = null;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Counts as visible only when shown, resumed and hinted visible. Before onCreateView
        // creates the counter, the timing step is skipped.
        dispatchFragmentVisible(!hidden && isResumed() && getUserVisibleHint());
        if (this.visibilityHelper == null) {
            return;
        }
        if (hidden) {
            this.visibilityHelper.stopAndReport();
        } else {
            this.visibilityHelper.start();
        }
    }

    public void onResume() {
        super.onResume();
        dispatchFragmentVisible(!isHidden() && getUserVisibleHint());
    }

    public void onPause() {
        super.onPause();
        dispatchFragmentVisible(false);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored by the superclass, and onResume dispatches it
        // later.
        if (isResumed())
            dispatchFragmentVisible(isVisibleToUser && !isHidden());
    }

    /**
     * Reports a change of visibility to the visibility hooks; the first hooks run once per view.
     */
    private void dispatchFragmentVisible(boolean visible) {
        // Example: onResume reports true, then setUserVisibleHint(true) reports true again. The
        // second call returns here, so the hooks run once for each real change.
        if (visible == this.fragmentVisible)
            return;
        this.fragmentVisible = visible;
        // On the first show, onFragmentFirstVisible, onFirstVisible and lazyLoad run; later shows
        // run onResumeVisible instead. In both cases onFragmentVisible and onPageStartStat follow.
        if (visible) {
            if (!this.firstVisibleDone) {
                this.firstVisibleDone = true;
                onFragmentFirstVisible();
                onFirstVisible();
                lazyLoad();
            } else {
                onResumeVisible();
            }
            onFragmentVisible();
            onPageStartStat();
        } else {
            onFragmentInvisible();
            onPauseVisible();
            onPageStopStat();
        }
    }

    public void onSaveInstanceState(@NotNull Bundle outState) {
        if (null != this.serializableParams)
            outState.putSerializable("SerializableParams", this.serializableParams);
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(@NotNull View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Attaches a loading page that was requested for an earlier view into the same container
        // id.
        if (this.loadingShown)
            attachLoadingPage(this.loadingViewId);
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected void onRetry(Context paramContext) {
    }

    public Fragment setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
        return this;
    }

    public void openActivityForResult(Class<?> targetActivity, int requestCode) {
        openActivityForResult(targetActivity, null, requestCode);
    }

    /**
     * Builds the intent from the attached context, so this must be called between onAttach and
     * onDetach; openActivity has the same rule.
     */
    public void openActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {

        Intent intent = new Intent();
        intent.setClass(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public String getSourcePage() {
        return this.sourcePage;
    }

    public void openActivity(Class<?> paramClass, Bundle paramBundle) {
        Intent intent = new Intent();
        intent.setClass(this.context, paramClass);
        if (paramBundle != null)
            intent.putExtras(paramBundle);
        startActivity(intent);
    }

    public void showLoadingError(String paramString1, String paramString2, int paramInt, boolean paramBoolean) {
        if (this.loadingPage != null)
            this.loadingPage.showError(paramString1, paramString2, paramInt, paramBoolean);
    }

    /**
     * Example: id -1 adds the page to the end of the root view, so it draws above the other
     * children. Another id finds that container, and if it is a LinearLayout the page is inserted
     * at index 0, ahead of its children. The page is first removed from any old parent and then
     * fills its container with MATCH_PARENT (-1) in both directions. Nothing is added when there
     * is no root view or the id finds no view.
     */
    private void attachView(View paramView, int paramInt) {
        View view = getView();
        if (view != null && paramView != null) {
            ViewGroup viewGroup;
            int i = -1;
            if (paramInt == -1) {
                viewGroup = (ViewGroup) view;
            } else {
                viewGroup = view.findViewById(paramInt);
                i = (viewGroup instanceof LinearLayout) ? 0 : -1;
            }
            if (paramView.getParent() != null)
                ((ViewGroup) paramView.getParent()).removeView(paramView);
            if (viewGroup != null)
                viewGroup.addView(paramView, i, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    protected boolean needsLazyInit() {
        return true;
    }

    public void countTime(long paramLong) {
    }

    public void initListener() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    public void handleArguments(Bundle arguments) {

    }

    public void onReceiveArguments(Bundle arguments) {
    }

    /**
     * Return false to keep onActivityCreated from calling initData.
     */
    protected boolean shouldInitOnCreate() {
        return true;
    }

    public void initViews() {
    }

    public void onInitializeView() {
    }

    public void onInitializeViewListener() {
    }

    public void initPresenter() {
    }

    public void loadData() {
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    /**
     * The page shows again after it was first shown.
     */
    protected void onResumeVisible() {
    }

    /**
     * The page stops showing.
     */
    protected void onPauseVisible() {
    }

    protected void onPageStartStat() {
    }

    protected void onPageStopStat() {
    }

    public abstract int getLayoutId();

    public void initLazy() {
    }

    public void initView() {
    }
}
