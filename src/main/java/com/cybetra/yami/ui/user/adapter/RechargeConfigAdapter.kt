/*
 * Binds one recharge option per row: the gold amount, a remark label whose visibility depends on
 * whether the label is empty, a checked background taken from isCheck, and the money amount.
 */
package com.cybetra.yami.ui.user.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.RechargeConfigBean

class RechargeConfigAdapter : BaseQuickAdapter<RechargeConfigBean,BaseViewHolder>(R.layout.item_recharge_config) {

    override fun convert(helper: BaseViewHolder?, item: RechargeConfigBean?) {
        helper?.setText(R.id.tv_gold_number, item?.amount.toString())
            ?.setGone(R.id.tv_remark, !TextUtils.isEmpty(item?.label))
            ?.setText(R.id.tv_remark, item?.label)
            ?.setChecked(R.id.iv_bg,item?.isCheck!!)

        val tvAmount = helper?.getView<TextView>(R.id.tv_amount)
        // Values above 1 show as whole numbers, so 6.0 becomes "6" and 6.5 becomes "6". Values of
        // 1 or less keep the decimal form, such as "0.5" or "1.0".
        if((item?.rmbAmount?:0.0)>1){
            tvAmount?.text = item?.rmbAmount?.toInt().toString()
        }else{
            tvAmount?.text = item?.rmbAmount?.toString()
        }
    }
}
