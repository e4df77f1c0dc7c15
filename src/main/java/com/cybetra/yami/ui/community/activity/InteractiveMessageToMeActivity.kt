/*
 * Shows a single-tab screen of received interactive messages and, when its data loads, clears
 * their unread state. The back icon closes the screen, and llLike opens
 * InteractiveMessageFromMeActivity. loadData zeroes the stored counter, posts an event with that
 * key, and records a read time and read mark under id "0". It then sizes viewLine to the status
 * bar and binds the pager to one InteractiveMessageFragment.
 */
package com.cybetra.yami.ui.community.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quatatec.plus.statistic.dynamic.DynamicMessageHelper
import com.quatatec.plus.statistic.ext.EventHelper
import com.quatatec.plus.statistic.ext.setOnSingleClick
import com.cybetra.yami.ui.live.contract.EmptyContract
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.DisplayUtils
import com.cybetra.yami.common.utils.SpHelper
import com.cybetra.yami.ui.app.App
import com.cybetra.yami.ui.community.fragment.InteractiveMessageFragment
import kotlinx.android.synthetic.main.activity_interactive_message_to_me.*

class InteractiveMessageToMeActivity : BaseActivity<EmptyPresenter>(), EmptyContract.View {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InteractiveMessageToMeActivity::class.java)
            context.startActivity(intent)
        }
    }

    // One title for the one fragment built in loadData; both are handed to setViewPager together,
    // so keep their lengths equal.
    private val tabTitles = arrayOf("互动")
    override fun getLayoutId(): Int {
        return R.layout.activity_interactive_message_to_me
    }

    override fun onInitializeViewListener() {
        ivBack.setOnSingleClick {
            finish()
        }
        // Safe call: if the layout has no llLike view, no listener is set and nothing fails.
        llLike?.setOnSingleClick {
            InteractiveMessageFromMeActivity.start(this)
        }
    }

    override fun initPresenter() {
        // 8 is the value of View.GONE, so the base title bar is hidden and this layout draws its
        // own header.
        setTitleBarVisibility(8)
        presenter.attachView(this)
    }

    override fun loadData() {
        // The counter is zeroed before the event is posted, so any handler that reads the
        // preference on that event already sees 0.
        SpHelper.putInt(App.getContext(), "EVENT_RECEIVE_DYNAMIC_MESSAGE", 0)
        EventHelper.post("EVENT_RECEIVE_DYNAMIC_MESSAGE", "")
        DynamicMessageHelper.saveReadTime("0", System.currentTimeMillis())
        DynamicMessageHelper.markRead("0")
        // With the title bar gone, this view's height becomes the status bar height so the content
        // below is not drawn under it.
        val layoutParams: ViewGroup.LayoutParams = viewLine.layoutParams
        layoutParams.height = DisplayUtils.getStatusBarHeight(mContext)
        viewLine.layoutParams = layoutParams
        val fragmentsList = ArrayList<Fragment>()
        fragmentsList.add(InteractiveMessageFragment.newInstance(1))
        dynamic_vp.offscreenPageLimit = 1
        sliding_tag_layout.setViewPager(
            dynamic_vp,
            tabTitles,
            supportFragmentManager,
            fragmentsList
        )
    }
}
