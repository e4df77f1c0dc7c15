/*
 * Shows a list of a user's posts, either the current user's own list (page type 0) or another
 * user's (page type 1). loadData reads the intent extras and falls back to the current uid when
 * the target is empty. It then derives mPageType and sets up the title bar, the list fragment and
 * the post button. Event-bus subscribers then set totalCount, which drives the title text, whether
 * the fragment is swapped for an empty view, and whether the post button is visible. onResume
 * refreshes the unread badge from MMKV, and both onResume and onPause report browse statistics,
 * but only on another user's page.
 */
package com.cybetra.yami.ui.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.NetworkUtils
import com.garrolia.pick.im.model.push.AwardEntity
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.common.utils.MmkvUtils
import com.cybetra.yami.common.widget.titlebar.TitleBar
import com.cybetra.yami.ui.community.contract.PersonalCommunityListContract
import com.cybetra.yami.ui.community.fragment.CommunityListFragment
import com.cybetra.yami.ui.community.presenter.PersonalCommunityListPresenter
import org.simple.eventbus.Subscriber

class CommunityPersonalActivity : BaseActivity<PersonalCommunityListPresenter>(),
    PersonalCommunityListContract.View {

    companion object {
        /**
         * Of these keys, start writes only TARGET_ID_KEY, together with a separate
         * "pre_source_page" extra.
         */
        private const val TARGET_ID_KEY = "targetId"
        private const val TARGET_SEX_KEY = "TARGET_SEX"
        private const val TOTAL_COUNT_KEY = "TOTAL_COUNT"

        /**
         * @param targetId 如果传空 或 != UserUtils.getUid() 则默认为他人动态页面
         */
        fun start(context: Context, targetId: String, pre_source_page: String?) {
            val intent = Intent(context, CommunityPersonalActivity::class.java)
            intent.putExtra(TARGET_ID_KEY, targetId)
            intent.putExtra("pre_source_page",pre_source_page)
            context.startActivity(intent)
        }
    }

    private var targetUser: String? = null
    private var targetSex = 0
    /**
     * Starts at 0 and changes only through the event subscribers, so the title shows no count
     * until a total event arrives.
     */
    private var totalCount = 0
    private var mPageType =
        0//0 自己查看自己的动态列表  1 他人查看

    override fun initPresenter() {
        mPresenter!!.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_presonal_list_layout
    }

    override fun onInitializeView() {}
    override fun loadData() {
        super.loadData()
        targetUser = intent?.getStringExtra(TARGET_ID_KEY)
        targetSex = intent?.getIntExtra(TARGET_SEX_KEY, 0)?:0
        // Kept for the statistics report in onPause.
        preSourcePage = getIntent().getStringExtra("pre_source_page")
        //如果传空 或 != UserUtils.getUid() 则默认为他人动态页面
        if (TextUtils.isEmpty(targetUser)) {
            targetUser = UserUtils.getUid()
        }
        // Because an empty target was already replaced by the current uid, a missing or empty
        // targetId extra opens the user's own page (type 0).
        mPageType = if (!(targetUser.equals(UserUtils.getUid()))) {
            1
        } else 0
        // These run after mPageType is set because each of them branches on it.
        setupTitleBar()
        setupFragment()
        setupPostDynamicBt()
        findViewById<View>(R.id.iv_post_dynamic)?.setOnClickListener(PostDynamicClickListener(this))
    }

    private var emptyView: EmptyView? = null

    /**
     * Any earlier empty view is removed from fl_root first, so repeated zero-count events do not
     * stack several views.
     */
    private fun setupEmptyView() {
        if (totalCount == 0) {
            emptyView?.let {
                findViewById<FrameLayout?>(R.id.fl_root)?.removeView(it)
            }
            emptyView = EmptyView(this)
            //无网络
            if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
                emptyView?.setEmptyImage(R.drawable.icon_network_none)?.setEmptyText(getString(R.string.network_none))
            } else {
                // Only the user's own page offers a button for posting from the empty state.
                if (mPageType == 0) {
                    emptyView?.setEmptyImage(R.drawable.ic_empty_no_data)?.setActionButton(
                        getString(R.string.release_dynamic),
                        ReleaseDynamicClickListener(this)
                    )?.setEmptyText("暂时还没有动态~")
                } else {
                    emptyView?.setEmptyImage(R.drawable.ic_empty_no_data)?.setEmptyText("暂时还没有动态~")
                }
            }
            findViewById<FrameLayout?>(R.id.fl_root)?.addView(emptyView)
        }

        setupPostDynamicBt()
    }

    private var mCommunityListFragment: CommunityListFragment? = null
    private fun setupFragment() {
        if (TextUtils.isEmpty(targetUser)) {
            return
        }
        mCommunityListFragment = CommunityListFragment().apply {
            val bundle = Bundle()
            // The fragment gets PAGE_TYPE 3 for the user's own list and 4 for another user's list,
            // with the same TARGET_ID in both cases.
            if (mPageType == 0) {
                bundle.putInt("PAGE_TYPE", 3)
                bundle.putString("TARGET_ID", targetUser)
            } else {
                bundle.putInt("PAGE_TYPE", 4)
                bundle.putString("TARGET_ID", targetUser)
            }
            arguments = bundle
        }
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the risk of losing it on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_root, mCommunityListFragment!!).commitAllowingStateLoss()
    }

    private fun setupPostDynamicBt() {
        if (mPageType == 0) {
            // On the user's own page the post button is hidden while the count is 0, for example
            // right after loadData. On another user's page visibility is left unchanged.
            val hide = totalCount == 0
            with(findViewById<AppCompatImageView?>(R.id.iv_post_dynamic)) {
                this?.visibility = if (hide) View.GONE else View.VISIBLE
            }
        }
    }

    private fun setupTitleBar() {
        if (mPageType == 0) {
            // For example, totalCount 5 gives "我的动态(5)", while 0 or less gives the bare title.
            findViewById<TitleBar?>(R.id.title_bar)?.setTitle(
                if (totalCount <= 0) "我的动态" else "我的动态($totalCount)"
            )
            findViewById<TitleBar?>(R.id.title_bar)
                ?.setRightActionDrawable(R.drawable.icon_dynamic_new_notify_label)
            findViewById<TitleBar?>(R.id.title_bar)?.rightImageView?.setOnClickListener(
                RightActionClickListener(this)
            )
        } else {
            findViewById<TitleBar?>(R.id.title_bar)?.setTitle(
                if (totalCount <= 0) "他的动态" else "他的动态($totalCount)"
            )
        }
    }

    private fun updateDynamicCount(newCount: Int?) {
        // The unread badge is updated only on the user's own page, and a null count shows as 0.
        if (mPageType != 0) return

        findViewById<TitleBar?>(R.id.title_bar)?.setUnreadCount(newCount ?: 0)
    }

    @Subscriber(tag = "EVENT_RED_AWARD_TO_SEND")
    private fun redAwardEvent(awardEntity: AwardEntity) {
        DialogUtils.showRedAwardDialog(mContext, awardEntity)
    }

    @Subscriber(tag = "COMMUNITY_ARTICLE_THUMBS_COUNT")
    fun dynamicCount(newCount: Int?) {
        updateDynamicCount(newCount)
    }

    @Subscriber(tag = "EVENT_UPDATE_MY_DYNAMIC_TOTAL")
    fun myDynamicCountUpdate(newTotal: Int?) {
        if (mPageType == 0) {
            // A null total counts as 0. That shows the empty view and drops the list fragment,
            // while any positive total only updates the title and the button.
            totalCount = newTotal ?: 0
            setupTitleBar()
            if (totalCount == 0) {
                setupEmptyView()
                mCommunityListFragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
            setupPostDynamicBt()

        }
    }

    @Subscriber(tag = "EVENT_DEL_DYNAMIC")
    fun onDelDynamicSuccess(deleteDynamicId: String?) {
        if (mPageType == 0) {
            // The decrement is clamped, so a delete event that arrives at count 0 leaves the count
            // at 0 rather than −1.
            totalCount--
            if (totalCount < 0) {
                totalCount = 0
            }
            setupTitleBar()
            if (totalCount == 0) {
                mCommunityListFragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                setupEmptyView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mPageType == 1) {
            // When no pre_source_page extra was passed, "user_detail_page" is reported as the
            // source.
            StatisticsUtils.reportEventFromSource(
                "others_dynamic_list_browse",
                "动态浏览",
                preSourcePage ?: "user_detail_page", "others_dynamic_list"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the stored value under the same key as the COMMUNITY_ARTICLE_THUMBS_COUNT event
        // tag, so the badge is right again after returning to the page.
        updateDynamicCount(MmkvUtils.getPreferences().getInt("COMMUNITY_ARTICLE_THUMBS_COUNT", 0))
        if (mPageType == 1) {
            StatisticsUtils.reportEvent(
                "others_dynamic_list_browse",
                "动态浏览", "others_dynamic_list"
            )
        }
    }

    @Subscriber(tag = "EVENT_UPDATE_OTHER_USER_DYNAMIC_TOTAL")
    fun otherUserDynamicCountUpdate(newTotal: Int?) {
        if (mPageType == 1) {
            totalCount = newTotal ?: 0
            setupTitleBar()
            if (totalCount == 0) {
                setupEmptyView()
                mCommunityListFragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
            setupPostDynamicBt()
        }
    }

    /**
     * loadData overwrites this value with the intent extra, which may be null, in which case
     * onPause falls back to its default source.
     */
    private var preSourcePage: String? = "";
}
