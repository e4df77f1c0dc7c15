/*
 * Base for dialog fragments that pair a presenter with this view. onCreateView inflates the
 * subclass layout, binds views with ButterKnife and registers with EventBus. It then builds the
 * presenter by reflection and calls initArguments, initData and initView in that order. onDestroy
 * undoes the binding, the EventBus registration and the presenter's view link. onStart stretches
 * the window across the screen, and the BaseView callbacks do nothing here, so subclasses override
 * only those they need.
 */
package com.android.framework.component.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.framework.component.R;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.utils.ReflectUtils;
import com.android.framework.component.view.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ComponentDialogFragment<T extends
        BasePresenter> extends DialogFragment  implements
        BaseView {

    protected T presenter;
    private Unbinder unbinder;
    protected Context activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size is set later in onStart.
        View view = inflater.inflate(getLayoutId(), null);
        activity = getActivity();
        Dialog mDialog = requireDialog();
        mDialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The presenter may come back null, so every later use checks it; its context is set
        // before the init hooks run so they can rely on it.
        presenter = (T) ReflectUtils.newInstance(this, 0);
        if (presenter != null)
            presenter.context = getContext();
        Bundle arguments = getArguments();
        // An empty Bundle stands in for missing arguments, so overrides never receive null.
        initArguments(arguments == null ? new Bundle() :
                arguments);
        initData();
        initView(view);
        return view;
    }

    protected int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void initArguments(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showMessage(String message, String from) {

    }

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    /**
     * Gives the base class a subscriber method, so EventBus.register in onCreateView does not fail
     * for subclasses that declare none of their own.
     */
    @Subscribe
    public void onEventEmpty(Object o) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = requireDialog();
        // 使用 -1,-2 来代替 ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.getWindow().setLayout(-1, -2);
    }

    @Override
    public void hideLoading() {

    }
}
