/*
 * Hosts CreateMyLabelFragment in the fl_root container. Callers open it through start, which puts
 * the from type, sub-index type and source page into the intent, and onInitializeView then gives
 * the fragment those intent extras as its arguments.
 */
package com.cybetra.yami.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyveno.littlesweet.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.home.fragment.CreateMyLabelFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

class CreateMyLabelActivity : BaseActivity<EmptyPresenter>() {

    companion object {
        const val EXTRA_FROM_TYPE = "FROM_TYPE"
        const val EXTRA_FROM_SUBINDEX_TYPE = "FROM_SUBINDEX_TYPE"

        /**
         * subIndexType defaults to -1, and a null sourcePage is stored as a null extra under
         * source_page.
         */
        fun start(context: Context, fromType: Int, subIndexType: Int = -1, sourcePage: String?) {
            context.startActivity(
                Intent(context, CreateMyLabelActivity::class.java)
                    .putExtra(EXTRA_FROM_TYPE, fromType)
                    .putExtra(EXTRA_FROM_SUBINDEX_TYPE, subIndexType)
                    .putExtra("source_page", sourcePage)
            )
        }
    }

    private var fragment: Fragment? = null

    override fun initPresenter() {}

    override fun getLayoutId(): Int = com.cybetra.yami.R.layout.activity_create_my_label

    override fun onInitializeView() {
        super.onInitializeView()
        fragment = CreateMyLabelFragment().apply {
            arguments = Bundle().apply {
                putString("source_page", intent?.getStringExtra("source_page"))
            }
        }
        fragment?.apply {
            // This replaces the bundle set just above with all intent extras, which already carry
            // source_page when the screen is opened through start.
            arguments = intent?.extras
            // replace removes anything already in fl_root.
            this@CreateMyLabelActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_root, this).commitAllowingStateLoss()
        }
    }

    override fun loadData() {}
}
