/*
 * Hosts a speed-match screen that picks a fragment by the user's gender and passes back presses
 * and restarts on to it. initPresenter creates ManSpeedMatchFragment when getGender() returns 1
 * and WomanSpeedMatchFragment for any other value. It hands the intent extras to the fragment as
 * its arguments and places it in fl_root.
 */
package com.cybetra.yami.ui.speedmatch.activity

import androidx.fragment.app.Fragment
import com.cyveno.littlesweet.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.speedmatch.fragment.ManSpeedMatchFragment
import com.cybetra.yami.ui.speedmatch.fragment.WomanSpeedMatchFragment

class SpeedMatchMainActivity : BaseActivity<EmptyPresenter>() {

    private var mFragment: Fragment? = null

    override fun initPresenter() {
        super.initPresenter()
        mFragment =
            if (UserUtils.getGender() == 1) {
                ManSpeedMatchFragment()
            } else {
                WomanSpeedMatchFragment()
            }
        mFragment?.apply {
            arguments = intent?.extras
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_root, this).commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int =
        com.cybetra.yami.R.layout.activity_speed_match_main_layout

    /**
     * super is not called, so back does not close the activity here; leaving goes through the
     * fragment's leaveSpeedMatch(3).
     */
    override fun onBackPressed() {
        mFragment?.apply {
            when(this){
                is ManSpeedMatchFragment ->{
                    leaveSpeedMatch(3)
                }
                is WomanSpeedMatchFragment ->{
                    leaveSpeedMatch(3)
                }
            }
        }
    }

    /**
     * Clears the fragment's loading page when the activity comes back from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        mFragment?.apply {
            when(this){
                is ManSpeedMatchFragment ->{
                    removeLoadingPage()
                }
                is WomanSpeedMatchFragment ->{
                    removeLoadingPage()
                }
            }
        }
    }

    override fun onInitializeView() {

    }

    override fun loadData() {

    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    companion object {
        const val MATCH_TYPE = "MATCH_TYPE"
    }
}
