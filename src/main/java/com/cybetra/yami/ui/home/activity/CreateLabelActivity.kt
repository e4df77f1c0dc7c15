/*
 * Shows an editable set of custom labels under one parent label and sends the net additions and
 * removals back when the screen is destroyed. The caller passes the parent id, its position and
 * the existing labels as intent extras; loadData turns those extras into listData and renders them
 * as removable chips. Adds and deletes are reported back through the CreateLabelContract.View
 * callbacks, which update both the visible list and modifyData. modifyData holds one entry per
 * label id with its last add or delete state, and onDestroy posts it with the parent position on
 * the "EVENT_CREATE_LABEL" bus tag.
 */
package com.cybetra.yami.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cybetra.yami.common.utils.DensityUtils
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.CommonUtils
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.widget.flowLayout.TagAdapter
import com.cybetra.yami.ui.home.bean.LabelBean
import com.cybetra.yami.ui.home.bean.LabelIdBean
import com.cybetra.yami.ui.home.bean.LabelModifyBean
import com.cybetra.yami.ui.home.contract.CreateLabelContract
import com.cybetra.yami.ui.home.presenter.CreateLabelPresenter
import kotlinx.android.synthetic.main.activity_create_label.*
import org.json.JSONObject
import org.simple.eventbus.Subscriber

class CreateLabelActivity : BaseActivity<CreateLabelPresenter>() , CreateLabelContract.View {
    /**
     * Only carried through and handed back in the LabelModifyBean in onDestroy, so the receiver
     * can tell which parent label changed.
     */
    private var parentLabelPosition: Int? = 0
    private var customLabelData: ArrayList<LabelBean?>? = null
    private var interestType: Int? = 0
    //自己创建的定义标签
    private var isCreateDefinitionLabel: Boolean? = false
    /**
     * The labels currently shown as chips, rebuilt from the intent extras on each loadData call.
     */
    internal var listData: MutableList<LabelIdBean>? = ArrayList()
    /**
     * Net change log keyed by labelId, where addLabel records whether the label was last added
     * (true) or removed (false).
     */
    private var modifyData: MutableList<LabelIdBean>? = ArrayList()
    private var fromType: Int? = 0
    internal var parentLabelId: String? = ""
    private var currentPage: String? = null

    companion object {
        private const val PARENT_INTEREST_TYPE = "PARENT_INTEREST_TYPE"

        private const val PARENT_LABEL_ID = "PARENT_LABEL_ID"
        private const val FROM_TYPE = "FROM_TYPE"
        private const val CUSTOM_LABEL_DATA = "CUSTOM_LABEL_DATA"
        private const val PARENT_LABEL_POSITION = "PARENT_LABEL_POSITION"

        /**
         * Extras are written under the private key constants that loadData reads back; the page
         * source goes under the literal key "source_page".
         */
        fun start(context: Context, fromType:Int?,parentLabelId: String?,interestType:Int?,
                  parentLabelPosition: Int, customList: ArrayList<LabelBean>, sourcesPage: String?) {
            context.startActivity(Intent(context, CreateLabelActivity::class.java)
                    .putExtra(FROM_TYPE,fromType)
                    .putExtra(PARENT_LABEL_ID,parentLabelId)
                    .putExtra(PARENT_INTEREST_TYPE,interestType)
                    .putExtra(PARENT_LABEL_POSITION,parentLabelPosition)
                    .putExtra(CUSTOM_LABEL_DATA,customList)
                    .putExtra("source_page", sourcesPage))
        }
    }

    override fun initPresenter() {
        // Set before the presenter is attached so every tracking call in this activity reports the
        // same page name.
        currentPage = "establish_my_personality_label"
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_label
    }

    override fun onInitializeView() {
    }

    @SuppressLint("AutoDispose")
    override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        title_bar?.leftImageView?.setOnClickListener(LeftImageClickListener(this))
        tv_add?.setOnClickListener(AddLabelClickListener(this))
        et_add_label?.setOnClickListener(LabelInputClickListener(this))
        // Input is capped at 5 characters, and CommonUtils.blankInputFilter is applied as a second
        // filter.
        et_add_label?.filters = arrayOf(InputFilter.LengthFilter(5), CommonUtils.blankInputFilter())
        et_add_label?.addTextChangedListener(LabelInputWatcher(this))
    }

    /**
     * The same list is passed as both adapter arguments.
     */
    private fun createAdapter(listData: ArrayList<LabelIdBean>?): TagAdapter<LabelIdBean> {
        return LabelTagAdapter(this@CreateLabelActivity, listData, listData)
    }

    override fun loadData() {
        super.loadData()
        fromType = intent?.getIntExtra(FROM_TYPE, 0)
        interestType = intent?.getIntExtra(PARENT_INTEREST_TYPE, 0)
        parentLabelId = intent?.getStringExtra(PARENT_LABEL_ID)
        parentLabelPosition = intent?.getIntExtra(PARENT_LABEL_POSITION, 0)
        // Unchecked cast; a missing extra gives null, and the size check below then skips the
        // rebuild.
        customLabelData = intent?.getSerializableExtra(CUSTOM_LABEL_DATA) as ArrayList<LabelBean?>?

        listData?.clear()
        modifyData?.clear()
        if (customLabelData?.size?:0 > 0){
            customLabelData?.let {
                for (position in it.indices){
                    val labelId = it[position]?.labelId
                    val labelName = it[position]?.labelName
                    // Each call sets a fresh adapter, so n labels in the extras create n adapters
                    // and the last one is the one shown.
                    addCustomLabel(labelId, labelName)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addCustomLabel(labelId: String?, labelName: String?) {
        val  label = LabelIdBean()
        label.labelId = labelId
        //自定义标签
        if (labelName?.isNotEmpty() == true){
            label.labelName = labelName
        }else{
            label.labelName = et_add_label?.text.toString()
        }


        // Clearing runs after the fallback name is read; doing it first would give an empty chip
        // name.
        et_add_label.setText("")

        listData?.add(label)
        // Replacing the adapter instead of notifying is what makes the new chip appear.
        flow_view_label_opera?.adapter = createAdapter(listData as ArrayList<LabelIdBean>?)
    }

    /**
     * Builds one 36dp chip with 15sp centred text, 13dp side padding and a delete icon drawn to
     * the right of the text.
     */
    internal fun createTextView(t: LabelIdBean?): View {
        val view = TextView(mContext)
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp2px(15))
        view.text = t?.labelName
        view.setPadding(DensityUtils.dp2px(view.context, 13), 0, DensityUtils.dp2px(view.context, 13), 0)
        view.setBackgroundResource(R.drawable.shape_f7f7f9_18)
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_delete_3, 0)
        view.compoundDrawablePadding = ScreenUtils.dp2px(3f)
        view.height = ScreenUtils.dp2px(36f)
        view.setTextColor(ContextCompat.getColor(mContext,R.color.color_635f7e))
        return view
    }

    @SuppressLint("AutoDispose")
    @Subscriber(tag = "EVENT_DELETE_CUSTOM_LABEL")
    fun deleteCustomLabel(position: Int?) {
        position?.let {
            DialogUtils.showConfirmDialog(mContext, getString(R.string.pay_remind), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), getString(R.string.dialog_sure_delete_label), true, 0, DeleteLabelListener(it, this, position))
        }
    }

    /**
     * 自己创建标签成功
     */
    override fun createDefinitionLabelSuccess(labelId: String?, labelName: String?) {
        // The change is recorded before addCustomLabel runs because addCustomLabel clears the
        // input box, and addModifyData may still need that text as a fallback name.
        isCreateDefinitionLabel = true
        addModifyData(labelId,labelName,true)
        addCustomLabel(labelId, labelName)
        StatisticsUtils.trackClickV2("establish_my_personality_label_add_click", "添加按钮点击"
                , sourcePage, currentPage
                , JSONObject().apply {
            put("label_type", parentLabelId)
            put("establish_my_personality_label_add_results", "establish_my_personality_label_add_success")
        })
    }

    /**
     * 自己创建标签失败
     */
    override fun createDefinitionLabelFail(errorMsg: String?) {

        StatisticsUtils.trackClickV2("establish_my_personality_label_add_click", "添加按钮点击"
                , sourcePage, currentPage
                , JSONObject().apply {
            put("label_type", parentLabelId)
            put("establish_my_personality_label_add_results", "establish_my_personality_label_add_fail")
        })
    }

    /**
     * 删除标签
     */
    override fun removeLabelSuccess(position: Int?, any: LabelIdBean?) {
        // The label is removed by value, so with a null label, or one not in the list, nothing is
        // removed.
        listData?.remove(any)
        addModifyData(any?.labelId,any?.labelName,false)
        position?.let {
            // The position is only checked for null; removal from the adapter data is still by
            // value.
            flow_view_label_opera?.adapter?.data?.remove(any)
        }
        // Unlike adding, deleting keeps the existing adapter and only refreshes it.
        flow_view_label_opera?.adapter?.notifyDataChanged()
        StatisticsUtils.trackClickV2("establish_my_personality_label_delete_click", "删除标签点击"
                , sourcePage, currentPage
                , JSONObject().apply {
            put("label_type", parentLabelId)
            put("establish_my_personality_label_delete_results", "establish_my_personality_label_delete_success")
        })
    }

    /**
     * Updates existing entries by labelId. Every existing entry whose id matches has its addLabel
     * flag set to isAdd. If no entry matches, a new entry is appended, so each id ends up holding
     * its latest state. Example: add id "7", then delete "7", leaves one entry with addLabel=false
     * rather than two entries.
     */
    private fun addModifyData(labelId: String?, labelName: String?, isAdd: Boolean) {
        if (modifyData ==null){
            modifyData = java.util.ArrayList()
        }

        if (isAdd){
            //添加标签
            val size = modifyData?.size?:0
            // An empty list needs no search, so the else branch appends directly. This gives the
            // same result as the not-found path.
            if (size > 0){
                var isSame = false
                for (s in 0 until size) {
                    val s1 = modifyData?.get(s)
                    //数据id
                    val id = s1?.labelId
                    // This is Kotlin's String?.equals, so a null labelId matches an entry whose id
                    // is also null.
                    if (labelId.equals(id)){
                        isSame = true
                        modifyData?.get(s)?.addLabel = true
                    }
                }
                if (!isSame){
                    val  label = LabelIdBean()
                    label.labelId = labelId
                    if (labelName?.isNotEmpty() == true){
                        label.labelName = labelName
                    }else{
                        // Falls back to the input text in the same way addCustomLabel does.
                        label.labelName = et_add_label?.text.toString()
                    }
                    label.addLabel = true
                    modifyData?.add(label)
                }
            }else{
                val  label = LabelIdBean()
                label.labelId = labelId
                if (labelName?.isNotEmpty() == true){
                    label.labelName = labelName
                }else{
                    label.labelName = et_add_label?.text.toString()
                }
                label.addLabel = true
                modifyData?.add(label)
            }
        }else{
            //删除标签
            val size = modifyData?.size?:0
            // Deletion mirrors the add branch, recording a removal even for an id never seen in
            // this session, such as a label that came in through the extras.
            if (size > 0){
                var isSame = false
                for (s in 0 until size) {
                    val s1 = modifyData?.get(s)
                    //数据id
                    val id = s1?.labelId
                    if (labelId.equals(id)){
                        isSame = true
                        modifyData?.get(s)?.addLabel = false
                    }
                }
                if (!isSame){
                    val  label = LabelIdBean()
                    label.labelId = labelId
                    if (labelName?.isNotEmpty() == true){
                        label.labelName = labelName
                    }else{
                        label.labelName = et_add_label?.text.toString()
                    }
                    label.addLabel = false
                    modifyData?.add(label)
                }
            }else{
                val  label = LabelIdBean()
                label.labelId = labelId
                if (labelName?.isNotEmpty() == true){
                    label.labelName = labelName
                }else{
                    label.labelName = et_add_label?.text.toString()
                }
                label.addLabel = false
                modifyData?.add(label)
            }
        }
    }

    /**
     * The event is posted after super.onDestroy. With a null modifyData, the bean keeps its
     * default labelDetailList.
     */
    override fun onDestroy() {
        super.onDestroy()
        val bean = LabelModifyBean()
        bean.parentLabelPosition = parentLabelPosition
        if (modifyData != null){
            bean.labelDetailList = modifyData!!
        }
        EventBusPoster.post("EVENT_CREATE_LABEL", bean)
    }

    override fun onPause() {
        super.onPause()
        // The page-view event on pause includes the parent label id and the source page, which the
        // resume event does not.
        StatisticsUtils.trackPageViewV2("establish_my_label_view_page", "创建我的标签页面",sourcePage, currentPage,
                JSONObject().apply {
                    put("label_type", parentLabelId)
                })
    }

    override fun onResume() {
        super.onResume()
        // The resume event passes only currentPage, without a source page or label type.
        StatisticsUtils.trackPageViewV2("establish_my_label_view_page", "创建我的标签页面",currentPage)
    }
}
