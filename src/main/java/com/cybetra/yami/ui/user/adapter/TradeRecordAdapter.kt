/*
 * Renders trade-history rows. Each row shows a signed amount with a currency word, the time, and a
 * trade-type text in which a {{{...}}} segment becomes a clickable link. The link span keeps this
 * adapter and the row's bean, and a tap on it calls callBack.
 */
package com.cybetra.yami.ui.user.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.TradeRecordBean
import java.util.regex.Pattern

class TradeRecordAdapter : BaseQuickAdapter<TradeRecordBean,BaseViewHolder>(R.layout.recycler_item_recharge_detail) {

    /**
     * Greedy, so a match runs from the first "{{{" to the last "}}}" in the text.
     */
    var pattern = Pattern.compile("\\{\\{\\{.+\\}\\}\\}") // 定义正则表达式
    /**
     * Read by TradeRecordLinkSpan on tap; while it is unset, taps do nothing.
     */
    lateinit var callBack:(TradeRecordBean)->kotlin.Unit

    override fun convert(helper: BaseViewHolder?, item: TradeRecordBean?) {

        // 交易类型
        val operateType = if (item?.accountOperateType == 2)"+" else "-"
        // 交易货币类型
        var tradeCurrencyTypeDesc = ""
        when(item?.tradeCurrencyType){
            1->
                tradeCurrencyTypeDesc = "金币"
            2->
                tradeCurrencyTypeDesc = "钻石"
            3->
                tradeCurrencyTypeDesc = "人民币"
            else ->{}
        }

        val tradeType:String = item?.tradeType?:""
        val matcher = pattern.matcher(tradeType)
        if(matcher.find()){
            val fakeTempStr = matcher.group()
            val valueTempStr = fakeTempStr.substring("{{{".length, fakeTempStr.length - "}}}".length) // 将"{{{" + 内容 + "}}}"替换为 内容
            // quoteReplacement keeps any "$" or "\" in the inner text literal instead of reading
            // it as a group reference.
            val valueFormatStr = matcher.replaceFirst(java.util.regex.Matcher.quoteReplacement(valueTempStr))

            val spanBuilder: Spannable = SpannableStringBuilder(valueFormatStr)
            val start = matcher.start()
            // Start is unchanged because the markers follow it; end drops both three-character
            // markers. For "充值{{{订单}}}", start is 2 and end is 10 - 6 = 4, which covers "订单".
            val end = matcher.end() - "{{{".length - "}}}".length
            spanBuilder.setSpan( // 为其设置一个 ClickableSpan
                TradeRecordLinkSpan(this,item!!, mContext, mContext.resources.getColor(R.color.color_3769B8)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                helper?.getView<TextView>(R.id.tv_recharge_type)?.apply {
                    movementMethod = LinkMovementMethod.getInstance() // 必须添加这个才能响应链接点击
                    text = spanBuilder
                }
        }else{
            // Rows are recycled, so a link movement method left by an earlier binding is cleared
            // here.
            helper?.getView<TextView>(R.id.tv_recharge_type)?.apply {
                movementMethod = null
                text = item?.tradeType
            }
        }

        // Type 2 gets "+" and any other value gets "-". With type 2, amount 100 and currency 1
        // this reads "+100金币"; an unknown currency adds no word.
        helper?.setText(R.id.tv_increase_value, "$operateType${item?.amount}$tradeCurrencyTypeDesc")
            ?.setText(com.cyveno.littlesweet.R.id.tv_time, item?.createTime)
    }

}
