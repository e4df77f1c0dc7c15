/*
 * Binds ReportActivity's views into its fields and wires the submit button, then undoes both in
 * unbind. The constructor looks up each view by id under a root view, the window's decor view by
 * default, and stores it straight into the activity's package-visible fields. unbind nulls those
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.view.ReportKeyboardLayout;
import com.cybetra.yami.ui.user.view.SelectPictureView;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;
    private View submitView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity reportActivity) {
        this(reportActivity, reportActivity.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity reportActivity, View view) {
        this.target = reportActivity;
        // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout,
        // with the quoted description in the message, so each of these views must exist in the
        // inflated layout.
        reportActivity.mOnKeyboardLayout = Utils.findRequiredViewAsType(view, R.id.float_key_board_ly, "field 'mOnKeyboardLayout'", ReportKeyboardLayout.class);
        reportActivity.mEmptyView = Utils.findRequiredView(view, R.id.empty_end_view, "field 'mEmptyView'");
        reportActivity.recycleView = Utils.findRequiredViewAsType(view, com.cyveno.littlesweet.R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        reportActivity.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        reportActivity.viewAddPicture = Utils.findRequiredViewAsType(view, R.id.view_add_picture, "field 'viewAddPicture'", SelectPictureView.class);
        // The submit view is kept in submitView as well as cast into the activity's field, so
        // unbind can still remove its listener after the field is cleared.
        this.submitView = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'onViewClicked'");
        reportActivity.submit = Utils.castView(this.submitView, R.id.submit, "field 'submit'", TextView.class);
        this.submitView.setOnClickListener(new SubmitClickListener(this, reportActivity));
        reportActivity.tvInputCommandCount = Utils.findRequiredViewAsType(view, R.id.tv_input_command_count, "field 'tvInputCommandCount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReportActivity reportActivity = this.target;
        if (reportActivity != null) {
            this.target = null;
            reportActivity.mOnKeyboardLayout = null;
            reportActivity.mEmptyView = null;
            reportActivity.recycleView = null;
            reportActivity.etContent = null;
            reportActivity.viewAddPicture = null;
            reportActivity.submit = null;
            reportActivity.tvInputCommandCount = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            return;
        }
        // Reached when target is already null because unbind ran before; a second call fails here
        // instead of passing silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
