/*
 * Centred confirm/cancel dialog whose content is a DialogNormalView. Its arguments carry either a
 * whole serialized Builder or just a title and an optional title color. bindDialogData turns them
 * into the view's configuration, and bindListeners attaches the cancel and confirm handlers, each
 * given this fragment. onStart sizes the window to the screen width less 43 dp, show adds the
 * fragment with a commit that tolerates state loss, and onSaveInstanceState writes nothing.
 */
package com.android.framework.res.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.framework.res.R;
import com.android.framework.res.view.DialogNormalView;

public class NormalDialogFragment extends DialogFragment {

    private static final String TITLE_KEY = "params_title";
    private static final String TITLE_COLOR_KEY = "params_title_color";

    private DialogNormalView dialogView;

    private Context activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
    }


    DialogNormalView.DialogButtonListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal, container, true);
        activity = getActivity();
        dialogView =
                (DialogNormalView) view.findViewById(R.id.dialog_view);
        bindDialogData(activity);
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the held activity once the view is gone; onStart, which reads it, runs after
        // onCreateView has set it again.
        activity = null;
    }

    private void bindListeners() {
        dialogView.setOnCancelListener(new CancelClickListener(this));
        dialogView.setOnConfirmListener(new ConfirmClickListener(this));
    }

    private void bindDialogData(Context activity) {
        // A serialized Builder under "builder" takes priority. Otherwise a new Builder is made
        // from the title and color keys, defaulting to an empty title and color 0 when they are
        // absent, with a fixed cancel caption.
        Bundle bundle = getArguments() == null ? new Bundle
                () : getArguments();
        DialogNormalView.Builder builder = (DialogNormalView.Builder)bundle.getSerializable("builder");
        if (builder != null){
            dialogView.setBuilder(builder);
        }else {
            String title = bundle.getString(TITLE_KEY, "");
            int titleColor = bundle.getInt(TITLE_COLOR_KEY, 0);
            DialogNormalView.Builder newBuilder = new DialogNormalView.Builder().setTitle
                    (title).setTitleColor(titleColor).setTitleCancel("取消");
            dialogView.setBuilder(newBuilder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setGravity(Gravity.CENTER);
        // On a 1080 px wide screen at density 3.0, the width is 1080 - dp2px(43) = 1080 - 129 =
        // 951 px.
        int width = getScreenWidth(activity);
        requireDialog().getWindow().setLayout(width - dp2px(activity, 43), ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setWindowAnimations(R.style.dialog_anim_show_center);//弹出的动画
    }

    protected int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 43 dp at density 2.625 is
        // 112.875 + 0.5 = 113.375, cut to 113.
        return (int) (dpValue * scale + 0.5f);
    }


    public static NormalDialogFragment newInstance(String title, int... titleColor) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        // Only the first varargs value is used; with none, no color is stored and bindDialogData
        // falls back to 0.
        if (titleColor.length > 0) {
            bundle.putInt(TITLE_COLOR_KEY, titleColor[0]);
        }
        NormalDialogFragment fragment = new NormalDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NormalDialogFragment newInstance(DialogNormalView.Builder builder){
        NormalDialogFragment fragment = new NormalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("builder",builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(DialogNormalView.DialogButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment under its tag through a direct transaction; commitAllowingStateLoss
        // lets the commit go through even after the host has saved its state, where commit would
        // throw.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }




}
