package com.cybetra.yami.ui.home.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.widget.flowLayout.FlowLayout
import com.cybetra.yami.common.widget.flowLayout.TagAdapter
import com.cybetra.yami.ui.home.bean.LabelIdBean
import com.quatatec.lib_component_common.util.EventBusPoster
import kotlinx.android.synthetic.main.activity_create_label.*

/**
 * Title-bar back of the create-label page.
 */
internal class LeftImageClickListener(private val activity: CreateLabelActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/**
 * "Add": creates a label of my own from the input under the parent label.
 */
internal class AddLabelClickListener(private val activity: CreateLabelActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = activity.et_add_label?.text?.toString()?.trim() ?: ""
        if (name.isEmpty()) return
        activity.mPresenter?.createDefinitionLabel(activity.parentLabelId, name)
    }
}

/**
 * A tap on the input keeps the focus there for typing.
 */
internal class LabelInputClickListener(private val activity: CreateLabelActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.requestFocus()
    }
}

/**
 * "Add" is enabled only while the input holds some text.
 */
internal class LabelInputWatcher(private val activity: CreateLabelActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.tv_add?.isEnabled = !s.isNullOrBlank()
    }
}

/**
 * The labels I created: each a tag; a tap asks to delete it (EVENT_DELETE_CUSTOM_LABEL with its position).
 */
internal class LabelTagAdapter(private val activity: CreateLabelActivity, data: List<LabelIdBean>?, all: List<LabelIdBean>?) :
    TagAdapter<LabelIdBean>(data ?: all ?: ArrayList()) {
    override fun getView(parent: FlowLayout?, position: Int, t: LabelIdBean?): View {
        val view = activity.createTextView(t)
        view.setOnClickListener { EventBusPoster.post("EVENT_DELETE_CUSTOM_LABEL", position) }
        return view
    }
}

/**
 * Confirm of the delete dialog: removes the label at position.
 */
internal class DeleteLabelListener(private val position: Int, private val activity: CreateLabelActivity, private val index: Int?) :
    DialogUtils.ClickListener {
    override fun confirm() {
        val bean = activity.listData?.getOrNull(position) ?: return
        activity.mPresenter?.removeLabel(index, bean)
    }

    override fun cancel() {}
}
