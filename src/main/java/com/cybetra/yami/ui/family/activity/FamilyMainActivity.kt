/*
 * Family home screen: it plays a background SVGA animation, hosts two FamilyListFragment pages
 * under a tab strip titled 日榜 and 周榜, and shows either the user's own family card or a
 * create-family entry. Each onResume asks the presenter to search for the family, and the result
 * comes back through showUserFamilyHome, which shows one of the two layouts. Creating a family
 * goes through the presenter's permission check: showPermission chooses between a toast, a dialog,
 * a profile-completion dialog or opening CreateFamilyActivity, and showFamilyStatus maps status
 * codes to phone binding, certification or verification screens. Event-bus subscribers rerun the
 * permission check or reload family data when their tags are posted.
 */
package com.cybetra.yami.ui.family.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.HomeFragmentPagerAdapter
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.family.contract.FamilyHomeView
import com.cybetra.yami.family.fragment.FamilyListFragment
import com.cybetra.yami.family.presenter.UserFamilyPresenter
import com.cybetra.yami.ui.family.bean.CheckFamilyPermissionBean
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean
import com.cybetra.yami.ui.home.utils.ParserSvga
import com.cybetra.yami.ui.user.activity.RealNameActivity
import com.cybetra.yami.ui.user.activity.VerifyPhoneActivity
import kotlinx.android.synthetic.main.activity_family_main.*
import org.simple.eventbus.Subscriber
import java.util.ArrayList

/**
 * 家族主页
 */
class FamilyMainActivity : BaseActivity<UserFamilyPresenter>(), FamilyHomeView {

    /**
     * Set only when a loaded home has a non-empty familyId; a later result without a family leaves
     * the earlier value in place.
     */
    internal var userFamilyHome: UserFamilyHomeBean? = null//我的家族信息
    private var svgaParser: ParserSvga? = null
    private val tabTitles = arrayOf("日榜", "周榜")

    /**
     * Cached from the last permission result and sent back to the presenter when
     * CHECK_FAMILY_PERMISSIONS is posted.
     */
    private var bindBankCheckVO: PerfectInfoBean? = null
    /**
     * Tag passed to the profile-completion and certification dialogs opened from this screen.
     */
    private val createFamilyTag = "family_create"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyMainActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_family_main

    override fun initPresenter() {
    }

    override fun loadData() {
        initListener()
        presenter.attachView(this)
        // The parser is created only once and reused if loadData runs again.
        if (svgaParser == null) {
            svgaParser = ParserSvga(activityContext)
        }
        svgaParser?.setLoops(-1)
        svgaParser?.playFromName("svga/family_create_bg.svga", svg_view)

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        vp_family?.offscreenPageLimit = 2
        val viewPagerList: MutableList<FamilyListFragment> = ArrayList()
        // Argument 0 matches the first tab title 日榜 and 1 matches 周榜 by position.
        viewPagerList.add(FamilyListFragment.newInstance(0))
        viewPagerList.add(FamilyListFragment.newInstance(1))
        val homePagerAdapter = HomeFragmentPagerAdapter(supportFragmentManager, viewPagerList)
        vp_family.adapter = homePagerAdapter
        st_family?.setViewPager(vp_family, tabTitles, this, viewPagerList)
        vp_family?.currentItem = 0
        vp_family?.addOnPageChangeListener(FragmentPageChangeListener(viewPagerList))
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        layout_create_family?.setOnClickListener(FamilyMainClickListener(this))
        cl_family?.setOnClickListener(FamilyShareClickListener(this))
    }

    /**
     * 设置家族信息
     */
    private fun setMyFamilyData(familyBean: UserFamilyHomeBean) {
        div_family_head?.loadImage(
            familyBean.familyHeadUrl ?: "",
            R.drawable.shape_avatar_default
        )
        tv_family_name?.text = familyBean.familyName ?: ""//家族名称
        ImageLoader.loadImageDefault(iv_level, familyBean.levelIcon ?: "")//家族等级
        tv_family_num?.text =
            String.format(getString(R.string.count_person), familyBean.totalNum)//家族人数
        // A null dayPrestige falls back to 0.0 before formatting.
        val score = StringUtils.formatCount((familyBean.dayPrestige?.toDouble() ?: 0.0))
        tv_family_value?.text = String.format(getString(R.string.day_prestige), score)//今日威望
        tv_family_sign?.text = familyBean.familySign ?: ""//家族签名
        iv_family_more?.visibility = View.VISIBLE
    }

    /**
     * 显示用户的家族信息
     */
    override fun showUserFamilyHome(userFamilyHomeBean: UserFamilyHomeBean?) {
        // A null bean and a bean with a null or empty familyId both take the else branch. In the
        // if branch the bean cannot be null, because a non-empty familyId implies a non-null bean,
        // so the !! below does not throw.
        if (userFamilyHomeBean?.familyId.isNullOrEmpty().not()) {
            this.userFamilyHome = userFamilyHomeBean
            // 设置家族信息
            setMyFamilyData(userFamilyHomeBean!!)
            cl_family?.visibility = View.VISIBLE
            layout_create_family?.visibility = View.GONE
        } else {
            this.cl_family?.visibility = View.GONE
            layout_create_family?.visibility = View.VISIBLE
        }
    }

    /***************************创建家族start**************************/
    /**
     * 展示创建家族的权限信息
     */
    override fun showPermission(bean: CheckFamilyPermissionBean?) {
        bean?.run {
            // The bean's bindBankCheckVO is copied into the activity field before branching, so a
            // later re-check sends it back to the presenter.
            this@FamilyMainActivity.bindBankCheckVO = bindBankCheckVO
            // isHaveFamily is checked first, then isEnoughLevel. The bank-binding check runs only
            // when neither returns 2.
            if (isHaveFamily() == 2) {
                ToastUtils.showToast(getString(R.string.text_have_family))

            } else if (isEnoughLevel() == 2) {
                DialogUtils.showLessAttractiveDialog(activityContext)
            } else {
                // A null bindBankCheckVO, or one whose pass is true or null, goes straight to
                // CreateFamilyActivity.
                if (bindBankCheckVO != null && bindBankCheckVO?.pass == false) {
                    DialogUtils.showPerfectInfo(activityContext, bindBankCheckVO, createFamilyTag)
                } else {
                    CreateFamilyActivity.start(this@FamilyMainActivity)
                }
            }
        }
    }

    @Subscriber(tag = "CHECK_FAMILY_PERMISSIONS")
    fun checkFamilyPermissionsAgain(type: Int) {
        // The type argument is not used. The presenter reruns the check with currentPage and the
        // cached bindBankCheckVO.
        presenter.checkRealPerson(currentPage, bindBankCheckVO)
    }

    /**
     * 创建家族权限result
     */
    override fun showFamilyStatus(status: Int) {
        // Status codes not listed here do nothing. For example, 2026 or 2030 is passed to the
        // certification dialog together with the tag and 10.
        when (status) {
            2025 -> {
                DialogUtils.showPromptDialogBindPhone(this)
            }
            2026, 2030 -> {
                DialogUtils.showPromptDialogRealCertification(this, status, createFamilyTag, 10)
            }
            2027 -> {//手机验证
                val intent = Intent(this, VerifyPhoneActivity::class.java)
                intent.putExtra("bizType", "3")
                startActivity(intent)
            }
            200 -> {//实名认证
                openActivity(RealNameActivity::class.java)
            }
        }
    }
    /***************************创建家族end**************************/

    @Subscriber(tag = "EVENT_REFRESH_MY_FAMILY")
    fun refreshMyFamily(event: String?) {
        // This is the same search that onResume runs, so the family card refreshes without leaving
        // the screen.
        presenter?.searchFamily()
    }

    @Subscriber(tag = "EVENT_CLICK_REAL_NAME")
    fun checkRealName(type: String?) {
        // Unlike the refresh event, this calls loadMyFamily rather than searchFamily.
        presenter?.loadMyFamily()
    }

    override fun onResume() {
        super.onResume()
        presenter?.searchFamily()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (svgaParser != null) {
            svgaParser = null
        }
        presenter.clearCallbacks()
    }


}
