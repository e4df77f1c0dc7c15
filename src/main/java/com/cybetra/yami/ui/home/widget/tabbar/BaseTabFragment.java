/*
 * Base fragment for the bottom-tab pages. It inflates the layout once and keeps rootView for the
 * fragment's lifetime, binds ButterKnife to it and creates the presenter by reflection from the
 * generic type argument. It then runs the subclass hooks initView and initData. It manages an
 * optional LoadingPage overlay, which can be attached to a chosen container or to the fragment's
 * root and is re-attached when the view is created again. A TimeCounter is started in onResume and
 * stopped and reported in onPause. A Serializable value is carried across saved instance state,
 * and helpers are provided for starting activities by class.
 */
package com.cybetra.yami.ui.home.widget.tabbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.common.listener.PermissionCallback;
import com.cybetra.yami.common.listener.TimeCounter;
import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.common.widget.loading.LoadingPage;

import java.io.Serializable;

public abstract class BaseTabFragment<T extends BasePresenter> extends Fragment implements BaseView, TimeCounter.TimeListener, TabPage {
    protected View rootView;
    public Context context;
    public BaseActivity baseActivity;
    public T presenter;
    public TimeCounter visibilityHelper;
    private Unbinder unbinder;
    public String pageName;
    private LoadingPage loadingPage;
    /**
     * Kept separately from the view so onViewCreated can re-attach the overlay after the view is
     * recreated.
     */
    private boolean loadingShown;
    /**
     * Container id the overlay was last attached to; -1 means the fragment's root view.
     */
    private int loadingMode = -1;
    public String sourcePage;
    /**
     * Restored in onCreate and written back in onSaveInstanceState under the key
     * "SerializableParams".
     */
    private Serializable savedParams;

    private LoadingPage createLoadingPage() {
        FragmentActivity activity = this.getActivity();
        // An anonymous subclass routes the page's retry to this fragment's overridable
        // onLoadingRetry(Context).
        return new LoadingPage(activity) {
            @Override
            protected void onLoadingRetry(Context context) {
                BaseTabFragment.this.onLoadingRetry(context);
            }
        };
    }

    protected void onLoadingRetry(Context context) {
    }

    private void removeLoadingPage() {
        // Errors while detaching are swallowed, so hideLoading never throws.
        try {
            if (this.loadingPage != null) {
                ViewGroup parents = (ViewGroup)this.loadingPage.getParent();
                if (parents != null) {
                    parents.removeView(this.loadingPage);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private void attachLoadingPage(int containerId) {
        if (this.loadingPage != null) {
            this.attachView(this.loadingPage, containerId);
        }
    }

    public void hideLoading() {
        this.loadingShown = false;
        this.removeLoadingPage();
    }

    public void bringLoadingToFront() {
        if (this.loadingPage != null) {
            this.loadingPage.bringToFront();
        }
    }

    public void showDefaultLoading() {
        // -1 makes attachView use the fragment's root view as the parent.
        this.showLoading(-1);
    }

    public void requestPermissions(String[] perms, PermissionCallback callback) {
        this.baseActivity.requestPermissions2(perms, callback);
    }

    @Override
    public String getSourcePage() {
        return this.sourcePage;
    }

    public void setLoadingBackground(int color) {
        if (this.loadingPage != null) {
            this.loadingPage.setLoadingPageBackgroundColor(color);
        }
    }

    public void showLoading(int containerId) {
        // hideLoading resets loadingShown to false, so the branch below runs on every call; the
        // overlay is detached and re-attached to the newly given container.
        this.hideLoading();
        if (!this.loadingShown) {
            this.loadingShown = true;
            if (this.loadingPage == null) {
                // Created lazily on first show and reused after that; hiding only detaches it.
                this.loadingPage = this.createLoadingPage();
            }

            this.loadingMode = containerId;
            this.loadingPage.showLoadingView();
            // If the fragment has no view yet, attachView adds nothing; onViewCreated attaches the
            // overlay later because loadingShown is already true.
            this.attachLoadingPage(containerId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.savedParams = savedInstanceState.getSerializable("SerializableParams");
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is requested again (for example after its view was destroyed while the
        // fragment lived), the cached rootView is returned without re-binding, re-creating the
        // presenter or re-running initView and initData. It is inflated with a null parent, so
        // layout params from the layout's root tag are not applied against a container.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(this.getLayoutId(), null);
            this.unbinder = ButterKnife.bind(this, this.rootView);
            if (this.getArguments() != null) {
                this.sourcePage = this.getArguments().getString("source_page", "");
            }

            this.context = this.getContext();
            this.baseActivity = (BaseActivity)this.getActivity();
            // Builds the presenter from type argument index 0 of this class; a null result is
            // allowed and only skips wiring the context.
            this.presenter = (T) ReflectUtils.newGenericInstance(this, 0);
            if (this.presenter != null) {
                this.presenter.context = this.context;
            }

            // Subclasses can return false from shouldInitView to skip initView; initData runs
            // either way.
            if (this.shouldInitView()) {
                this.initView();
            }

            this.initData();
            this.visibilityHelper = new TimeCounter(this);
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound in onDestroy rather than onDestroyView because the bound rootView is kept until
        // the fragment itself is destroyed.
        if (this.unbinder != null) {
            try {
                this.unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.presenter != null) {
            this.presenter.onDestroy();
        }

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showMessage(String title, String message) {
    }

    public abstract int getLayoutId();

    @Override
    public void onPause() {
        super.onPause();
        if (this.visibilityHelper != null) {
            // Paired with start() in onResume, so each resumed stretch is measured and reported
            // separately.
            this.visibilityHelper.stopAndReport();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.visibilityHelper != null) {
            this.visibilityHelper.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes back the value restored in onCreate, so it survives repeated save and restore
        // cycles.
        if (this.savedParams != null) {
            outState.putSerializable("SerializableParams", this.savedParams);
        }

        super.onSaveInstanceState(outState);
    }

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where showLoading ran before the view existed, or where the view was
        // recreated: the overlay is detached from any old parent and attached to the remembered
        // container.
        if (this.loadingShown) {
            this.removeLoadingPage();
            this.attachLoadingPage(this.loadingMode);
        }

    }

    protected boolean shouldInitView() {
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        android.util.Log.d("MainBaseTabFragment", "startActivity: ");
    }

    @Override
    public void countTime(long countTime) {
    }

    public void showToast(String notice) {
        ToastUtils.show(notice);
    }

    public void openActivity(Class<?> toClass) {
        this.openActivity(toClass, null);
    }

    public void openActivityForResult(Class<?> toClass, int requestCode) {
        this.openActivityForResult(toClass, null, requestCode);
    }

    public void openActivityForResult(Class<?> toClass, Bundle bundle, int requestCode) {
        Intent i = new Intent();
        i.setClass(this.context, toClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }

        this.startActivityForResult(i, requestCode);
    }

    public void openActivity(Class<?> toClass, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(this.context, toClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }

        this.startActivity(i);
    }

    public void showLoadingMessage(String title, String bottomTip, int code, boolean toShake) {
        if (this.loadingPage != null) {
            this.loadingPage.showStatus(title, bottomTip, code, toShake);
        }

    }

    @Override
    public void onLoadingRetry() {
    }

    /**
     * With a container id, the overlay goes into that child view: at index 0 (first child) for a
     * LinearLayout so it comes before the existing content, otherwise at the end (index -1).
     * Without an id, the root view itself must be a ViewGroup. The -1, -1 layout params are
     * MATCH_PARENT in both directions. Returns true only when a target group was found, and false
     * when the fragment has no view.
     */
    private boolean attachView(View mView, int containerId) {
        View parent = this.getView();
        ViewGroup mViewGroup = null;
        if (parent != null && mView != null) {
            int index = -1;
            if (containerId != -1) {
                mViewGroup = (ViewGroup)parent.findViewById(containerId);
                index = mViewGroup instanceof LinearLayout ? 0 : -1;
                if (mView.getParent() != null) {
                    ((ViewGroup)mView.getParent()).removeView(mView);
                }
            } else {
                mViewGroup = (ViewGroup)parent;
            }

            if (mViewGroup != null) {
                mViewGroup.addView(mView, index, new ViewGroup.LayoutParams(-1, -1));
            }
        }

        if (mViewGroup != null) {
            return true;
        } else {
            return false;
        }
    }


}
