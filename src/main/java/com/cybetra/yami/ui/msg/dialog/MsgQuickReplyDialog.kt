/*
 * Shows a bottom-anchored dialog with two tabbed pages, a common-words list and a quick-voice
 * list, hosted as child fragments in a ViewPager. The SlidingTabLayout and the ViewPager adapter
 * share one fragment list, so tab titles and pages line up by index. The companion show() opens
 * the dialog and records an exposure statistics event. When an event tagged
 * EVENT_CLOSE_QUICK_REPLY_DIALOG is delivered to it, the dialog dismisses itself.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.cybetra.yami.R
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.base.TabPagerAdapter
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.widget.tab.SlidingTabLayout
import com.cybetra.yami.ui.msg.fragment.CommonWordsFragment
import com.cybetra.yami.ui.msg.fragment.QuickReplyByVoiceFragment
import org.simple.eventbus.Subscriber

class MsgQuickReplyDialog : BaseDialogFragment<EmptyPresenter>() {
    override fun setLayoutId(): Int {
        return R.layout.dialog_msg_quick_reply_layout
    }

    override fun initializeView(view: View?) {
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog object is built, so the custom_dialog
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    @Subscriber(tag = "EVENT_CLOSE_QUICK_REPLY_DIALOG")
    fun onCloseQuickReplyVoiceDialog(bundle: Bundle?) {
        dismiss()
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setDimAmount(0.49f)
            // The sheet spans the full screen width and 70% of the screen height; for example, a
            // 2000 px tall screen gives a 1400 px tall dialog.
            setLayout(ScreenUtils.getScreenWidth(context), (ScreenUtils.getScreenHeight(context) * 0.7f).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ViewPager>(R.id.vp_contain)?.let {
            // With only two pages, a limit of 2 keeps both child fragments alive while the user
            // switches tabs.
            it.offscreenPageLimit = 2
        }

        // Order matters: index 0 pairs with the first title and index 1 with the second title in
        // the array passed below.
        val listTabFragment = ArrayList<androidx.fragment.app.Fragment>()
        listTabFragment.add(CommonWordsFragment.newInstance())
        listTabFragment.add(QuickReplyByVoiceFragment())

        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)?.setViewPager(
            requireView().findViewById(R.id.vp_contain), arrayOf("常用语", "快捷语音"),
            childFragmentManager,
            listTabFragment
        )
        requireView().findViewById<ViewPager>(R.id.vp_contain)?.adapter =
            TabPagerAdapter(childFragmentManager, listTabFragment)

        // The page listener and the add-button listener both receive this dialog instance.
        requireView().findViewById<ViewPager>(R.id.vp_contain).addOnPageChangeListener(MsgQuickReplyPageListener(this))

        requireView().findViewById<LinearLayout>(R.id.ll_add).setOnClickListener(MsgQuickReplyAddClickListener(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The event is tracked right after show() is called, and the instance is returned so the
         * caller can keep a reference.
         */
        fun show(fragmentManager: FragmentManager): MsgQuickReplyDialog {
            val dialog = MsgQuickReplyDialog()
            dialog.show(fragmentManager, "MsgQuickReplyDialog")
            StatisticsUtils.trackEvent("common_words_popup_custom",
                "常用语弹窗曝光",
                "common_words_popup",
                "common_words_popup")
            return dialog
        }
    }
}
