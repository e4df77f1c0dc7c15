/*
 * Base class for full-screen dialog fragments that inflate a layout, bind it with ButterKnife,
 * register with EventBus and create a presenter of the generic type by reflection. onCreateView
 * runs the setup hooks in a fixed order: handleArguments, initData, initViews, initView,
 * initListener and initPresenter. onViewCreated then runs initImmersionBar when enabled, followed
 * by initializeView, initializeKotlinView, afterViewCreated, onViewReady and loadData. onStart
 * stretches the dialog window to full size and makes the status bar transparent. The context
 * fields live from onAttach to onDetach, and the presenter is destroyed in onDestroy.
 */
package com.cybetra.yami.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.app.App;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {
    /**
     * context and mContext hold the same attached context; onAttach sets both and onDetach clears
     * both.
     */
    public Context context;
    public Context mContext;
    /**
     * Source page name, written by setTag or setSourcePage and returned by getSourcePage.
     */
    public String tag;
    private Unbinder unbinder;
    /**
     * presenter and mPresenter refer to the one instance built in onCreateView; both stay null
     * when reflection yields no presenter.
     */
    protected T presenter;
    protected T mPresenter;

    /**
     * Calls toggleSoftInput only when isKeyboardShown reports the keyboard up; otherwise it does
     * nothing.
     */
    public void hideSoftInput() {
        if (isKeyboardShown()) {
            InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Compares the bottom of the visible display frame with the decor view's height. Example: a
     * height of 1800 gives a threshold of 1200, so a frame bottom of 1000 counts as shown and 1700
     * does not. Any exception, such as a null context or one that is not a FragmentActivity,
     * yields false.
     */
    public boolean isKeyboardShown() {

        try {

            View rootView = ((FragmentActivity) context).getWindow().getDecorView();

            int height = rootView.getHeight();

            Rect r = new Rect();

            rootView.getWindowVisibleDisplayFrame(r);

            // 可见区域底部低于根视图高度的2/3时视为键盘已弹出
            if (height * 2 / 3 > r.bottom) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Reads the default display's width in pixels through the App instance's window service.
     */
    protected int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width;
    }

    @Override
    public String getSourcePage() {
        return tag;
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog exists, so each subclass starts with no title and
        // the FullScreenModeFragment theme.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenModeFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Subclasses must override setLayoutId or getLayoutId, since inflating the default id 0
        // throws.
        View contentView = inflater.inflate(getLayoutId(), null);
        // Throws if no dialog exists; otherwise a touch outside the content cancels the dialog.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        // The presenter gets the attached context before any init hook runs.
        presenter = (T) ReflectUtils.newInstance(this, 0);
        if (null != presenter) {
            presenter.context = context;
        }
        mPresenter = presenter;
        Bundle bundle = getArguments();
        // A missing arguments bundle becomes an empty one, so handleArguments never receives null.
        handleArguments(bundle != null ? bundle : new Bundle());
        initData();
        initViews(contentView);
        initView(contentView);
        initListener();
        initPresenter();

        return contentView;
    }

    /**
     * Unregisters from EventBus, unbinds the ButterKnife views, and sends the presenter its
     * destroy event, which also unsubscribes its requests.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After detaching, any hook that reads context or mContext sees null.
     */
    public void onDetach() {
        super.onDetach();
        if (context != null) {
            context = null;
            mContext = null;
        }
    }

    /**
     * With a dialog, its window fills the screen. From API 23 it is drawn behind the status bar
     * with dark status-bar icons, and from API 21 the status bar is transparent. Without a dialog,
     * only the host activity's status-bar icons are set dark.
     */
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            final WindowManager.LayoutParams windowParams = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(windowParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (getActivity() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initializeView(view);           // getView() is set from here on: Kotlin view accessors find the views
        initializeKotlinView(view);
        afterViewCreated(view);
        onViewReady(view);
        loadData();
    }


    /**
     * The layout to inflate; by default the one setLayoutId gives.
     */
    protected int getLayoutId() {
        return setLayoutId();
    }

    protected int setLayoutId() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void initializeView(View view) {
    }

    /**
     * Runs from onViewCreated, once getView() returns the inflated layout.
     */
    protected void initializeKotlinView(View view) {
    }

    public void onViewReady(View view) {
    }

    protected void initPresenter() {
    }

    protected void loadData() {
    }

    /**
     * Returning true makes onViewCreated call initImmersionBar before the other view hooks.
     */
    public boolean isImmersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
    }

    /**
     * Goes through the overridden show, so a failure is logged instead of thrown.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * Called from onViewCreated, after onCreateView has run initData, initViews and initListener,
     * and after initializeKotlinView.
     */
    public void afterViewCreated(View view) {

    }

    protected void initData() {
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

    /**
     * Receives the fragment arguments, or an empty bundle, before initData runs.
     */
    public void handleArguments(Bundle arguments) {
    }

    protected void initListener() {
    }

    protected void initViews(View view) {
    }

    /**
     * Receives any event posted as an Object and ignores it.
     */
    @Subscriber
    public void onEventEmpty(Object e) {

    }

    /**
     * Returns the id from DialogFragment.show, or -1 when showing throws, for example when the
     * host has already saved its state.
     */
    @Override
    public int show(@NotNull FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Does not call super, so DialogFragment's own dialog state is not written to outState.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {

    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Logs the exception message instead of throwing when showing fails.
     */
    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /** Closes this dialog; also safe after the host has saved its state. */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /** Shows (true) or hides (false) the presenter's loading dialog. */
    public void setLoading(boolean loading) {
        // Showing passes an empty message and keeps outside touches from cancelling the dialog.
        // BasePresenter.showLoading does nothing unless the presenter's activity is set.
        if (presenter != null) {
            if (loading) {
                presenter.showLoading("", false);
            } else {
                presenter.hideLoading();
            }
        }
    }

    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    /** DialogFragment.setStyle under the name the dialogs call. */
    public void setDialogStyle(int style, int theme) {
        setStyle(style, theme);
    }

    /** The shown dialog (null before it is created). */
    public android.app.Dialog obtainDialog() {
        return getDialog();
    }

    /** The page this dialog is counted under (read back by getSourcePage). */
    public void setSourcePage(String sourcePage) {
        this.tag = sourcePage;
    }
}
