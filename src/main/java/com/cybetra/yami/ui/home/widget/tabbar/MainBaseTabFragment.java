/*
 * A base tab fragment that inflates its layout once and keeps returning that same root view, binds
 * it with ButterKnife, creates a presenter by reflection and runs a TimeCounter between onResume
 * and onPause. Subclasses supply the layout id, loadData and onInitializeView, which onCreateView
 * calls in that order. An optional loading overlay is handled here as well. showLoading records
 * the target container id and attaches the overlay, onViewCreated re-attaches it while it is still
 * marked shown, and hideLoading removes it. Tab selection events are passed on to TabPageHelper,
 * and a Serializable value is carried across instance-state saves.
 */
package com.cybetra.yami.ui.home.widget.tabbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.common.listener.TimeCounter;
import com.cybetra.yami.common.listener.PermissionCallback;
import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.common.widget.loading.LoadingPage;

import java.io.Serializable;

/**
 * desc   : 基础 Tab fragment
 */
public abstract class MainBaseTabFragment<T extends BasePresenter> extends Fragment implements BaseView, TimeCounter.TimeListener, TabPage {

    /**
     * 页面来源
     */
    public String sourcePage;

    public String pageTitle;


    /**
     * Set only on the first onCreateView; once non-null, later onCreateView calls skip inflation
     * and setup and return the same view.
     */
    protected View rootView;

    //此处bind使用butterknife
    private Unbinder unbinder;

    public Context context;

    public BaseActivity activity;

    public TimeCounter pageHelper;

    /**
     * 保存并恢复的参数
     */
    private Serializable savedParams;

    /**
     * Assigned in onCreateView from ReflectUtils.newInstance(this, 0) and may be null, so code
     * that uses it checks for null first.
     */
    public T presenter;

    private LoadingPage loadingPage;

    /**
     * 标志位，判断当前的 loadingPage 状态
     **/
    private boolean loadingShown;
    /**
     * Container id last passed to showLoading, with -1 meaning the root view. onViewCreated uses
     * it to re-attach the overlay to the same place.
     */
    private int loadingState = -1;

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化组件内容
     */
    public abstract void onInitializeView();

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 显示加载动画
     */
    private void attachLoadingPage(int loadingState) {
        // Does nothing until showLoading has lazily created the loading page.
        if (loadingPage != null) {
            addViewToContainer(loadingPage, loadingState);
        }
    }

    /**
     * 请求权限
     *
     * @param permissions 权限
     * @param callback    回调
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // activity is assigned in onCreateView, so this must only be called after the view has
        // been created.
        activity.requestPermissions(permissions, callback);
    }


    @Override
    public String getSourcePage() {
        return sourcePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation. The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            savedParams = savedInstanceState.getSerializable("SerializableParams");
        }
    }

    /**
     * 创建 {@link LoadingPage}
     */
    private LoadingPage createLoadingPage() {
        return new LoadingPage(getActivity()) {
            @Override
            protected void onContentCreated(Context ctx) {
                // Forwards to the overridable hook so subclasses can customise the overlay's
                // content.
                MainBaseTabFragment.this.onLoadingContentCreated(ctx);
            }
        };
    }

    /**
     * 添加 LoadingPage
     *
     * @param view        被添加的 View
     * @param containerId 父级 View 的 id，-1 时添加到根 View
     */
    private boolean addViewToContainer(View view, int containerId) {
        // getView() is null before onCreateView returns or after the view is destroyed. In that
        // case nothing is added and the method returns false.
        View container = getView();
        int index = -1;
        ViewGroup viewGroup = null;
        if (container != null && view != null) {
            if (containerId != -1) {
                viewGroup = container.findViewById(containerId);
                if (viewGroup instanceof LinearLayout) {
                    // Inside a LinearLayout the overlay goes at index 0, the first child. Any
                    // other container keeps index -1, which appends it as the last child.
                    index = 0;
                }
                // addView throws if the child already has a parent, so the overlay is removed from
                // its old parent first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                // The root view is cast directly, so with containerId -1 the layout's root must be
                // a ViewGroup.
                viewGroup = (ViewGroup) container;
            }
            if (viewGroup != null) {
                // Both -1 values are MATCH_PARENT, so the overlay covers the whole container.
                viewGroup.addView(view, index, new ViewGroup.LayoutParams(-1, -1));
            }
        }
        // Returns false when the container id is not found or the view or root is missing.
        return viewGroup != null;
    }

    /**
     * LoadingPage 回调
     */
    protected void onLoadingContentCreated(Context context) {

    }

    /**
     * 移除 {@link #loadingPage}
     */
    private void detachLoadingPage() {
        // Any exception during removal is swallowed, so hiding never fails.
        try {
            if (loadingPage != null) {
                ViewGroup parent = (ViewGroup) loadingPage.getParent();
                if (parent != null) {
                    parent.removeView(loadingPage);
                }
            }
        } catch (Exception ex) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the root's XML layout_* attributes are not applied
            // here.
            rootView = inflater.inflate(getLayoutId(), null);
            //此处bind使用butterknife
            unbinder = ButterKnife.bind(this, rootView);

            if (getArguments() != null) {
                // With arguments present but no key, sourcePage becomes "". Without arguments it
                // stays null.
                sourcePage = getArguments().getString("source_page", "");
            }
            context = getContext();
            activity = (BaseActivity) getActivity();
            presenter = (T) ReflectUtils.newInstance(this, 0);
            if (presenter != null) {
                presenter.context = context;
            }
            // Bound views are available to loadData, but onInitializeView has not yet run.
            if (shouldLoadData()) {
                loadData();
            }
            onInitializeView();
            // Created after setup so that the following onResume starts timing.
            pageHelper = new TimeCounter(this);
        }
        return rootView;
    }

    /**
     * Override to return false when a subclass needs to load its data at a later point.
     */
    protected boolean shouldLoadData() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView, matching rootView being reused
        // across view recreations.
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageHelper != null) {
            // Paired with start() in onResume, so each visible period is measured and reported on
            // pause.
            pageHelper.stopAndReport();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageHelper != null) {
            pageHelper.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only written when non-null; in this class savedParams is set only by the restore in
        // onCreate.
        if (savedParams != null) {
            outState.putSerializable("SerializableParams", savedParams);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's view may have been recreated after showLoading. The overlay is detached
        // from its old parent and attached again at the stored container.
        if (loadingShown) {
            detachLoadingPage();
            attachLoadingPage(loadingState);
        }
    }

    public void hideLoading() {
        loadingShown = false;
        detachLoadingPage();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Log.d("MainBaseTabFragment", "startActivity: ");
    }

    /**
     * 设置 LoadingPage 背景颜色
     *
     * @param bgColor 背景颜色
     */
    public void setLoadingBackgroundColor(int bgColor) {
        if (loadingPage != null) {
            loadingPage.setLoadingPageBackgroundColor(bgColor);
        }
    }

    /**
     * 显示加载动画
     *
     * @param loadingStatus 父级 View 的 id，-1 时添加到根 View
     */
    public void showLoading(int loadingStatus) {
        //每次显示前，都把LoadingPage移除
        hideLoading();


        // The loading page object is created once and reused by later calls.
        if (!loadingShown) {
            loadingShown = true;
            if (loadingPage == null) {
                loadingPage = createLoadingPage();
            }
            loadingState = loadingStatus;
            // If the view does not exist yet, the attach does nothing. loadingShown stays true, so
            // onViewCreated attaches the overlay once the view is there.
            loadingPage.startLoading();
            attachLoadingPage(loadingStatus);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void countTime(long time){

    }

    @Override
    public void onTabSelected(int index) {
        TabPageHelper.onTabSelected(this, index);
    }

    @Override
    public void onTabReselected(int index) {
        TabPageHelper.onTabReselected(this, index);
    }

    @Override
    public void onTabUnselected(int index) {
        TabPageHelper.onTabUnselected(this, index);
    }

    /**
     * Useful when views added later would otherwise cover the overlay.
     */
    public void bringLoadingToFront() {
        if (loadingPage != null) {
            loadingPage.bringToFront();
        }
    }

    /**
     * A container id of -1 places the overlay over the root view.
     */
    public void showDefaultLoading() {
        showLoading(-1);
    }


    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // Uses the context captured in onCreateView.
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Has no effect until showLoading has created the loading page.
     */
    public void showLoadingMessage(String loadingMessage, String btnText, int masterImageResId, boolean masterImageCanCopy){
        if (loadingPage != null) {
            loadingPage.showMessage(loadingMessage, btnText, masterImageResId, masterImageCanCopy);
        }
    }
}
