/*
 * Shows a modal daily check-in dialog and reports whether today's check-in is done. The dialog is
 * built from a JSON string in the "data" argument: loadData parses it, fills the day grid with
 * items from the presenter and sets the button. It also stores the id that submitCheckIn later
 * sends. The presenter answers through showCheckInSuccessDialog or submitCheckInDataFailure. show
 * stores today's date under "checkInTag", and the companion's showCheckInDialog reads that key to
 * skip a second fetch on the same day for two callers.
 */
package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Ma
import com.google.gson.Gson
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.helper.click.ClickFilter
import com.cybetra.yami.ui.user.contract.SignInContract
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.utils.DateUtils
import com.cybetra.yami.common.utils.MmkvUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.user.bean.CheckInDataBean
import com.cybetra.yami.ui.user.bean.CheckInResultBean
import com.cybetra.yami.ui.user.presenter.SignInPresenter
import com.cybetra.yami.common.http.RxUtils
import kotlinx.android.synthetic.main.fragment_sign_in.*
import kotlinx.android.synthetic.main.fragment_sign_in.view.*

class CheckInDialogFragment : BaseDialogFragment<SignInPresenter>(), SignInContract.View {
    // Stays -1 unless loadData finds today not yet checked in.
    private var checkInId = -1
    private lateinit var checkInContentAdapter: CheckInContentAdapter
    // Observers get true when today was already checked in or a submission succeeds; nothing here
    // ever posts false.
    private val checkResultLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    fun getCheckInResult(): MediatorLiveData<Boolean> {
        return checkResultLiveData
    }

    override fun setLayoutId(): Int {

        return R.layout.fragment_sign_in
    }

    override fun initPresenter() {


        mPresenter.attachView(this)

    }

    override fun initializeView(view: View?) {
        // Only the close icon or a server result dismisses the dialog; outside touches and back do
        // not.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        view!!.rv_content.addItemDecoration(CheckInItemDecoration())
        // The lateinit adapter must be assigned here, because loadData passes items to it.
        checkInContentAdapter = CheckInContentAdapter()
        view.rv_content.adapter = checkInContentAdapter
        view.btn_sign_in.setOnClickListener(SignInClickListener(this))

        view.img_close.setOnClickListener(CloseClickListener(this))
    }

    override fun loadData() {
        // A missing argument or JSON that Gson cannot parse leaves the dialog empty, since the
        // exception is turned into null.
        val data = arguments?.getString("data")
        if (data != null) {
            val bean = try {
                Gson().fromJson(data, CheckInDataBean::class.java)
            } catch (e: Exception) {
                null
            }
            if (bean != null) {
                // The layout must give rv_content a GridLayoutManager, or this cast throws.
                val initializeLayoutManager = rv_content.layoutManager as GridLayoutManager
                initializeLayoutManager.spanSizeLookup = CheckInSpanSizeLookup(bean, this)
                // A streak of 0 gives the fixed bonus text. Otherwise userSignIn == 1 picks the
                // "tomorrow" wording and any other value the "today" wording.
                tv_desc.text = if (bean.seriesSignIn != 0) {
                    if (bean.userSignIn == 1) {
                        String.format("你已连续签到%s天～明天记得签到哦", bean.seriesSignIn)
                    } else {
                        String.format("你已连续签到%s天～今天记得签到哦", bean.seriesSignIn)
                    }
                } else {
                    "连续签到2、4天奖励翻倍，7天翻4倍！"
                }
                val items = mPresenter.getCheckInItems(bean)

                checkInContentAdapter.setNewData(items)
                if (bean.userSignIn == 1) {
                    //今日已签到
                    btn_sign_in.text = "今日已签到"
                    btn_sign_in.setTextColor(ContextCompat.getColor(mContext, R.color.color_80ffffff))
                    btn_sign_in.setBackgroundResource(R.drawable.bg_sign_in_btn_not_enable)
                    btn_sign_in.isEnabled = false
                    // The id stays -1 in this branch, and the button is disabled.
                    checkResultLiveData.value = true
                } else {
                    btn_sign_in.text = "去签到"
                    btn_sign_in.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF))
                    btn_sign_in.setBackgroundResource(R.drawable.bg_sign_in_btn)
                    btn_sign_in.isEnabled = true
                    // The streak length indexes the next day to claim. For example, seriesSignIn =
                    // 2 picks signInList[2], the third entry.
                    checkInId = bean.signInList[bean.seriesSignIn].signInId

                }
            }


        }

    }

    /** Checks in today's day (SignInClickListener). */
    internal fun submitCheckIn() {
        // Sends whatever loadData stored, which is -1 if no unsigned day was found.
        mPresenter.submitCheckIn(checkInId)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setDimAmount(0.49f)
            val attr: WindowManager.LayoutParams = it.attributes
            // Because gravity is TOP, y is an offset from the top: 18% of Ma.e(), truncated to an
            // int.
            attr.y = (Ma.e() * 0.18).toInt()
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.TOP


            it.attributes = attr
        }
    }


    override fun showCheckInSuccessDialog(checkInResultBean: CheckInResultBean?) {
        dismiss()
        // The success dialog is only opened for a non-null result, but observers are told true
        // either way.
        checkResultLiveData.value = true
        val hashMap = hashMapOf<String, String>()

        checkInResultBean?.apply {
            CheckInSuccessDialogFragment.newInstance(parentFragmentManager, checkInResultBean)
            // Without a result the event is still tracked, with an empty parameter map.
            hashMap["check_in_days"] = this.seriesSignIn.toString()
        }
        StatisticsUtils.trackEventWithParams("go_check_in", "去签到点击", "check_in_pop_up", "check_in_pop_up", hashMap)

    }

    override fun submitCheckInDataFailure(message: String?, code: Int) {
        // Only codes 7003 and 7005 close the dialog; other failures leave it open for a retry. The
        // message is shown in every case.
        if (code == 7003 || code == 7005) {
            dismiss()
        }
        ToastUtils.show(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is created.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the ClickFilter enabling done in show.
        ClickFilter.setFilterEnabled(false)


    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        ClickFilter.setFilterEnabled(true)

        // Stamps today so later showCheckInDialog calls from the gated sources return early.
        MmkvUtils.put("checkInTag", DateUtils.today())
        StatisticsUtils.trackEvent("check_in_pop_up_custom", "签到弹窗曝光", "check_in_pop_up", "check_in_pop_up")

    }


    companion object {
        /**
         * From the community tab or user center the dialog is shown at most once a day;
         * otherwise the check-in info is fetched and the dialog shown by the callback.
         */
        fun showCheckInDialog(
                fragmentManager: FragmentManager,
                from: String,
                checkInCallback: CheckInCallback? = null
        ) {
            // Only these two sources are limited to one dialog per day; any other source always
            // fetches.
            if (from == "CommunityTabFragment" || from == "UserCenterFragment") {
                val tag = MmkvUtils.get("checkInTag")
                if (tag == DateUtils.today()) {
                    // The callback still completes, so callers do not wait for a fetch that never
                    // happens.
                    checkInCallback?.onComplete()
                    return
                }
            }

            // CheckInFetchCallback receives the fetched info together with the manager, callback
            // and source.
            RxUtils.subscribe(HttpManager.getActivityService().info, CheckInFetchCallback(fragmentManager, checkInCallback, from))
        }
    }
}
