/*
 * Builds and shows the app's dialogs and one popup: one- and two-button alerts, a bottom sheet for
 * picking a call type, gift-sending dialogs, a red-packet reward dialog, a defender prompt and
 * several PromptDialog prompts. Builders that work on a raw window create the dialog, show it, set
 * a custom layout, center it or pin it to the bottom, clear the window background, and then fill
 * the views from the arguments. Button handlers either dismiss the dialog and then call the
 * caller's ClickListener or OnClickListener, or go to separate listener classes that receive the
 * dialog along with the data they need. Several entry points only delegate to
 * alertMsgBtnOneDialog, showSendGiftDialog or showRealPersonDialog. The gift and reward dialogs
 * report a page-view event through EventTracker when they appear.
 */
package com.cybetra.yami.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.widget.CustomPopupWindow
import com.garrolia.pick.core.adapter.ItemViewHolder
import com.garrolia.pick.im.model.privatechat.AwardEntity
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.R.color
import com.cybetra.yami.R.dimen
import com.cybetra.yami.common.base.BaseBottomDialog
import com.cybetra.yami.common.listener.DialogActionListener
import com.cybetra.yami.common.widget.dialog.PromptDialog
import com.cybetra.yami.ui.family.activity.CreateFamilyActivity
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.home.bean.DefendAngelBean
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone
import com.cybetra.yami.ui.msg.plugins.gifts.GiftViewHelper
import com.cybetra.yami.ui.msg.plugins.gifts.GiftDialogListener

/**
 * Holds no state of its own. Every dialog is built fresh on each call, and its handlers capture
 * only the views and arguments of that call.
 */
object DialogUtils {


    /**
     * 只有一个文字按钮的弹窗
     *
     * @param context
     * @param title      标题
     * @param contentTip 内容
     * @param btnStr     底部按钮文字
     * @return 返回弹窗对象
     */
    fun alertMsgBtnOneDialog(context: Context?, title: String?, contentTip: String?, btnStr: String?, okListener: OnClickListener?): Dialog? {
        return alertMsgBtnOneDialog(context, title, contentTip, btnStr, true, okListener)
    }

    /**
     * Full form of the one-button dialog; the shorter overload passes isCanCancel = true. Returns
     * null when context is null. When the dialog has no window, it is returned already shown but
     * without the custom layout. A null or empty title hides the tipTxt view. contentTip and
     * btnStr are set as given, so a null value shows as empty text.
     */
    fun alertMsgBtnOneDialog(context: Context?, title: String?, contentTip: String?, btnStr: String?, isCanCancel: Boolean, okListener: OnClickListener?): Dialog? {
        if (context == null) {
            return null
        }
        val alertDialog = AlertDialog.Builder(context).create()
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // it is first shown, and that layout would replace content set earlier.
        alertDialog.show()
        alertDialog.setCancelable(isCanCancel)
        val window = alertDialog.window ?: return alertDialog
        window.setContentView(R.layout.alite_msg_btn_1_dialog)
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        window.attributes = wl
        // A transparent window background means only the custom layout is drawn, without the
        // default dialog background behind it.
        window.setBackgroundDrawable(ColorDrawable(0))
        val tipMsgTxt = window.findViewById<TextView>(R.id.content)

        val contentTipTxt = window.findViewById<TextView>(R.id.tipTxt)
        if (TextUtils.isEmpty(title)) {
            contentTipTxt.visibility = View.GONE
        } else {
            contentTipTxt.text = title
        }
        tipMsgTxt.text = contentTip
        val sureBtn = window.findViewById<Button>(R.id.btnOk)
        sureBtn.text = btnStr
        // The dialog is dismissed first and okListener is called afterwards; with a null listener
        // the button only closes the dialog.
        sureBtn.setOnClickListener {
            alertDialog.dismiss()
            okListener?.onClick()
        }
        return alertDialog
    }

    /**
     * Bottom sheet for choosing a video or voice call. For each kind it shows a lock,
     * do-not-disturb or price state taken from mCallPermissionsBean. Returns null for a null
     * context, and the bare shown dialog when there is no window.
     */
    fun showBottomListCallDialog(context: Context?, isCanCancel: Boolean, mCallPermissionsBean: CallPermissionsRespone, okListener: ClickListener?): Dialog? {
        if (context == null) {
            return null
        }
        val alertDialog = BaseBottomDialog(context)
        alertDialog.show()
        alertDialog.setCancelable(isCanCancel)
        val window = alertDialog.window ?: return alertDialog
        window.setContentView(R.layout.dialog_bottom_list_call)
        val wl = window.attributes
        // BOTTOM gravity combined with MATCH_PARENT width stretches the sheet across the bottom
        // edge of the screen.
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wl
        window.setBackgroundDrawable(ColorDrawable(0))
        val ivLockVideo = window.findViewById<ImageView>(R.id.iv_lock_video)
        val tvVideo = window.findViewById<TextView>(R.id.tv_video)
        val tvVideoTips = window.findViewById<TextView>(R.id.tv_video_tips)
        val ivLock = window.findViewById<ImageView>(R.id.iv_lock)
        val tvAudio = window.findViewById<TextView>(R.id.tv_audio)
        val tvMsg = window.findViewById<TextView>(R.id.tv_msg)
        val viewVideo = window.findViewById<View>(R.id.view_video)
        val viewAudio = window.findViewById<View>(R.id.view_audio)
        val tvCancel = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_cancel)

        val statusVideo = mCallPermissionsBean.video.status
        val statusAudio = mCallPermissionsBean.voice.status
        // chatPaySum is turned into a string so the zero check compares text. For example, 20
        // becomes "20" and is formatted into call_price_in_unit, while 0 becomes "0" and gets the
        // fixed literal label instead of a price.
        val sumPairVideo = mCallPermissionsBean.video.chatPaySum.toString()
        val sumPairAudio = mCallPermissionsBean.voice.chatPaySum.toString()
        // An empty status leaves every video view as the layout defines it. Status "1" only
        // reveals the lock icon, "2" shows the do_not_disturb text, and "3" or any other value
        // shows either the price or the free label.
        if (statusVideo.isNotEmpty()) {
            when (statusVideo) {
                "1" -> {
                    ivLockVideo?.visibility = View.VISIBLE
                }
                "2" -> {
                    tvVideoTips?.visibility = View.VISIBLE
                    tvVideoTips?.text = context.getString(R.string.do_not_disturb)
                }
                "3" -> {
                    tvVideoTips?.visibility = View.VISIBLE
                    if (TextUtils.equals(sumPairVideo, "0")) {
                        tvVideoTips?.text = "免费"
                    } else {
                        tvVideoTips?.text = String.format(context.getString(R.string.call_price_in_unit), sumPairVideo)
                    }
                }
                else -> {
                    tvVideoTips?.visibility = View.VISIBLE
                    if (TextUtils.equals(sumPairVideo, "0")) {
                        tvVideoTips?.text = "免费"
                    } else {
                        tvVideoTips?.text = String.format(context.getString(R.string.call_price_in_unit), sumPairVideo)
                    }
                }
            }
        }
        // The same status mapping applies to voice, using ivLock and tvMsg in place of the video
        // views.
        if (statusAudio.isNotEmpty()) {
            when (statusAudio) {
                "1" -> {
                    ivLock?.visibility = View.VISIBLE
                }
                "2" -> {
                    tvMsg?.visibility = View.VISIBLE
                    tvMsg?.text = context.getString(R.string.do_not_disturb)
                }
                "3" -> {
                    tvMsg?.visibility = View.VISIBLE
                    if (TextUtils.equals(sumPairAudio, "0")) {
                        tvMsg?.text = "免费"
                    } else {
                        tvMsg?.text = String.format(context.getString(R.string.call_price_in_unit), sumPairAudio)
                    }
                }
                else -> {
                    tvMsg?.visibility = View.VISIBLE
                    if (TextUtils.equals(sumPairAudio, "0")) {
                        tvMsg?.text = "免费"
                    } else {
                        tvMsg?.text = String.format(context.getString(R.string.call_price_in_unit), sumPairAudio)
                    }
                }
            }
        }
        // The video and voice areas are wired to different listener classes, and each receives
        // okListener and the dialog. The cancel text receives only the dialog.
        viewVideo?.setOnClickListener(BottomDialogCallbackClickListener(okListener, alertDialog))
        viewAudio?.setOnClickListener(BottomDialogConfirmClickListener(okListener, alertDialog))
        tvCancel?.setOnClickListener(BottomDialogCloseClickListener(alertDialog))
        return alertDialog
    }

    /**
     * One-button prompt; the same dialog as alertMsgBtnOneDialog.
     */
    @JvmStatic
    fun showDialog(context: Context?, title: String?, contentTip: String?, btnStr: String?, okListener: OnClickListener?): Dialog? {
        return alertMsgBtnOneDialog(context, title, contentTip, btnStr, okListener)
    }

    /**
     * Two-button confirm dialog (alertCommonDialogWithUnCancelable); cancelable lets back and an
     * outside touch close it too. type is not used by this dialog.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String?, cancelText: String?, okText: String?, content: String?,
                          cancelable: Boolean, type: Int, okListener: ClickListener): AlertDialog? {
        if (context == null) {
            return null
        }
        // The helper forces the dialog to be non-cancelable, so the two setters below must run
        // after it for the cancelable argument to take effect.
        val dialog = alertCommonDialogWithUnCancelable(context, title, content, cancelText, okText, okListener)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        return dialog
    }

    /**
     * Callbacks for two-button dialogs. In alertCommonDialogWithUnCancelable, confirm follows the
     * right button and cancel follows the left one, each called after the dialog is dismissed.
     */
    interface ClickListener {
        fun confirm()
        fun cancel()
    }

    /**
     * Single callback for one-button dialogs; in alertMsgBtnOneDialog it runs after the dialog has
     * been dismissed.
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * Tells the caller that the call request went to the other side; okListener runs when it is
     * closed with the button.
     */
    @JvmStatic
    fun showCallTipDialog(context: Context?, okListener: OnClickListener?): Dialog? {
        // A null context makes both strings null, and the delegate then returns null without
        // showing anything.
        return alertMsgBtnOneDialog(context, null, context?.getString(R.string.call_tip_request_sent), context?.getString(R.string.i_known), okListener)
    }

    /**
     *
     * 提示用户绑定手机的弹窗
     */
    fun showPromptDialogBindPhone(context: Context?) {
        // Does nothing without a context. The positive button goes to BindPhoneDialogClickListener
        // with the context, and the negative button is handed DismissOnlyClickListener.
        if (context == null) {
            return
        }
        PromptDialog.builder(context).setCancelable(true)
                .setContent("为保护你的账号安全，请先绑定手机号码",
                color.color_262626, dimen.dimen_16sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_25dp, dimen.dimen_16dp, dimen.dimen_25dp).setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(dimen.dimen_16sp, color.color_fe635b, color.white)
                .setPositiveButton("绑定手机", BindPhoneDialogClickListener(context))
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_727375, color.white).setNegativeButton("取消", DismissOnlyClickListener).build().showDialog()
    }

    fun showBalanceInsufficientDialog(context: Context?, preSourcePage: String?) {
        // The recharge button's listener is given the context and preSourcePage; the second button
        // is handed BottomDialogDismissClickListener.
        PromptDialog.builder(context).setCancelable(true)
                .setContent("你的余额不足，马上充值不要错过缘分",
                color.color_262626, dimen.dimen_15sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_20dp, dimen.dimen_16dp, dimen.dimen_20dp).setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(dimen.dimen_16sp, color.color_161616, color.white).setPositiveButton("去充值", RechargeNavigateClickListener(context, preSourcePage))
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_AEB0B3, color.white).setNegativeButton("我知道了", BottomDialogDismissClickListener).build().showDialog()
    }

    /**
     * 带有确认取消按钮的弹窗
     *
     * @param context    弹窗对象创建时的上下文
     * @param contentStr 弹窗展示时的文案
     * @param okListener 弹窗按钮回调事件
     */
    @JvmStatic
    fun alertCommonDialogWithUnCancelable(context: Context, title: String?, contentStr: String?, cancelText: String?, okText: String?, okListener: ClickListener): AlertDialog {
        val alertDialog = AlertDialog.Builder(context).create()
        // The cast requires context to be an Activity, and any other Context throws here. For a
        // finishing Activity, the dialog is returned unshown and without content, so callers such
        // as showConfirmDialog still get a non-null object.
        if ((context as Activity).isFinishing) {
            return alertDialog
        }
        alertDialog.show()
        val window = alertDialog.window ?: return alertDialog
        window.setContentView(R.layout.alite_common_dialog)
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        window.attributes = wl
        // Both back press and outside touch are turned off here, so the user can leave only
        // through one of the two buttons unless the caller changes these settings afterwards.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        window.setBackgroundDrawable(ColorDrawable(0))
        val contentTipTxt = window.findViewById<TextView>(R.id.tipTxt)
        if (title == null || title.isEmpty()) {
            contentTipTxt.visibility = View.GONE
        } else {
            contentTipTxt.text = title
            contentTipTxt.visibility = View.VISIBLE
        }
        val contentTxt = window.findViewById<TextView>(R.id.content)
        contentTxt.text = contentStr
        // Text colors are set in code and override whatever the layout declares for these views.
        contentTxt.setTextColor(Color.parseColor("#767782"))
        val btnRight = window.findViewById<Button>(R.id.btnRight)
        btnRight.text = okText
        btnRight.setTextColor(Color.parseColor("#FE6767"))
        val btnLeft = window.findViewById<Button>(R.id.btnLeft)
        btnLeft.text = cancelText
        btnLeft.setTextColor(Color.parseColor("#959595"))
        btnRight.setOnClickListener {
            alertDialog.dismiss()
            okListener.confirm()
        }
        btnLeft.setOnClickListener {
            alertDialog.dismiss()
            okListener.cancel()
        }
        return alertDialog
    }

    /**
     * Shows a list of gift quantities from giftAssembleList as a popup anchored on viewDot. Item
     * taps go to IntimacyPopupItemClickListener, which receives the popup, the count and intimacy
     * text views, giftPrice and the context.
     */
    internal fun showPopupWindow(context: Context, tvSelectCount: TextView, tvIntimacyValue: TextView, viewDot: View, giftAssembleList: List<String>, giftNum: Int, giftPrice: Double) {
        val view = LayoutInflater.from(context).inflate(R.layout.gift_assemble_recycler, null)
        val giftRv = view.findViewById<RecyclerView>(R.id.gift_rv)
        giftRv.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val ivArrowDown = view.findViewById<ImageView>(R.id.iv_arrow_down)
        val cardView = view.findViewById<CardView>(R.id.card_view)
        giftRv.setBackgroundColor(context.resources.getColor(R.color.white))
        ivArrowDown.setImageResource(R.mipmap.arraw_downp_white)
        cardView.cardElevation = 5f
        // The popup is focusable and outside-touchable. A non-null background drawable is set
        // after building with a null one, because on older Android versions a PopupWindow needs a
        // background before an outside tap or back press can dismiss it.
        val sumPopupWindow = CustomPopupWindow.builder()
                .isWrap(true)
                .backgroundDrawable(null)
                .contentView(view)
                .parentView(viewDot)
                .customListener(EmptyPopupViewListener)
                .isFocus(true)
                .isOutsideTouch(true)
                .build()
        sumPopupWindow.isOutsideTouchable = true
        sumPopupWindow.setBackgroundDrawable(ColorDrawable())
        giftRv.layoutManager = LinearLayoutManager(context)
        // The adapter receives giftNum, the original list and a mutable copy of that list as its
        // data. toMutableList always makes a new list, so changes made through the adapter do not
        // reach the caller's list.
        val adapter: BaseQuickAdapter<String, ItemViewHolder> = GiftPanelAdapter(giftNum, giftAssembleList, R.layout.msg_chat_gift_dialog_item_one, giftAssembleList.toMutableList())
        giftRv.adapter = adapter
        adapter.setOnItemClickListener(IntimacyPopupItemClickListener(sumPopupWindow, tvSelectCount, giftPrice, tvIntimacyValue, context))
        sumPopupWindow.setOnDismissListener(EmptyPopupDismissListener)
        val measuredHeight = view.measuredHeight
        // calculatePopupPosition returns an x/y pair for the anchor. The popup is then placed 80dp
        // further left and 8dp higher; at density 3, for example, that shifts it by 240px and
        // 24px.
        val location = GiftViewHelper.calculatePopupPosition(viewDot, sumPopupWindow, measuredHeight)
        sumPopupWindow.showAtLocation(viewDot, Gravity.NO_GRAVITY, location[0] - DensityUtils.dp2px(context, 80f), location[1] - DensityUtils.dp2px(context, 8f))
    }

    /**
     * Re-sending shows exactly the same dialog as a first send.
     */
    @JvmStatic
    fun showSendAgainGiftDialog(context: Context, gift: MsgGiftEntity, giftAssembleList: List<String>?, clickListener: GiftDialogListener) {
        showSendGiftDialog(context, gift, giftAssembleList, clickListener)
    }

    /**
     * Gift confirmation dialog. It fills the image, name, price and intimacy from entity, opens
     * the quantity popup from ivCount, and hands sending to GiftSendListener. Content is set only
     * when the dialog has a window.
     */
    @JvmStatic
    fun showSendGiftDialog(context: Context, entity: MsgGiftEntity, list: List<String>?, listener: GiftDialogListener) {
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.show()
        val window = alertDialog.window
        if (window != null) {
            //上报gift_pop_page打点事件
            EventTracker.trackPageStart("gift_pop_page_view_page", "礼物页面浏览", "gift_pop_page")
            window.setContentView(R.layout.dialog_send_chat_gift)
            val wl = window.attributes
            wl.gravity = Gravity.CENTER
            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(0))
            val ivGift = window.findViewById<ImageView>(R.id.iv_gift)
            val tvTitle = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_title)
            val tvPrice = window.findViewById<TextView>(R.id.tv_price)
            val tvIntimacyValue = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_intimacy_value)
            val tvSelectCount = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_select_count)
            val ivClose = window.findViewById<ImageView>(com.cyveno.littlesweet.R.id.iv_close)
            val tvGiving = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_giving)
            val ivCount = window.findViewById<ImageView>(com.cyveno.littlesweet.R.id.iv_count)
            val viewDot = window.findViewById<View>(R.id.view_dot)

            //初始化数据
            Glide.with(context).load(entity.present_img).into(ivGift)
            // The selected count starts at entity.buy_count. GiftSendListener later receives this
            // same tvSelectCount view.
            tvSelectCount.text = entity.buy_count.toString()
            tvTitle.text = entity.present_name
            // The price goes through toInt() before formatting, so any fractional part is dropped
            // from the displayed price.
            tvPrice.text = java.lang.String.format(context.getString(R.string.price_value), "" + entity.price.toInt().toString())
            // Intimacy is price × buy_count / 10; for example, a price of 100 and a count of 3
            // give 30. The result is formatted with toString rather than the integer conversion
            // used for the price.
            val intimacyNum = java.lang.String.format(context.getString(R.string.intimacy_value), (entity.price * entity.buy_count / 10).toString())
            tvIntimacyValue.text = intimacyNum
            ivClose.setOnClickListener { v: View? -> alertDialog.dismiss() }
            // This listener receives the list, which may be null, together with the count,
            // intimacy and anchor views and the entity.
            ivCount.setOnClickListener(GiftListItemClickListener(list, context, tvSelectCount, tvIntimacyValue, viewDot, entity))
            tvGiving.setOnClickListener(GiftSendListener(entity, tvSelectCount, listener, alertDialog))
        }
        // This is set outside the window block, so the dismiss listener is attached even when no
        // content was set.
        alertDialog.setOnDismissListener(GiftPopDismissListener)
    }

    @JvmStatic
    fun showReturnSendGiftDialog(context: Context, msgGiftEntity: MsgGiftEntity, clickListener: GiftDialogListener) {
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.show()
        val window = alertDialog.window
        if (window != null) {
            //上报gift_pop_page打点事件
            EventTracker.trackPageStart("gift_pop_page_view_page", "礼物页面浏览", "gift_pop_page")
            window.setContentView(R.layout.dialog_return_send_chat_gift)
            val wl = window.attributes
            wl.gravity = Gravity.CENTER
            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(0))
            val ivGift = window.findViewById<ImageView>(R.id.iv_gift)
            val tvName = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_name)
            val tvPrice = window.findViewById<TextView>(R.id.tv_price)
            val ivClose = window.findViewById<ImageView>(com.cyveno.littlesweet.R.id.iv_close)
            val tvGiving = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_giving)
            val tvIntimacyValue = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_intimacy_value)
            val tvChooseOtherGifts = window.findViewById<TextView>(R.id.tv_choose_other_gifts)
            Glide.with(context).load(msgGiftEntity.present_img).into(ivGift)
            tvName.text = msgGiftEntity.present_name
            tvPrice.text = java.lang.String.format(context.getString(R.string.price_value), msgGiftEntity.price.toInt().toString())
            // Uses the same intimacy rule as the send dialog: price × buy_count / 10.
            val intimacyNum = java.lang.String.format(context.getString(R.string.intimacy_value), (msgGiftEntity.price * msgGiftEntity.buy_count / 10).toString())
            tvIntimacyValue.text = intimacyNum
            ivClose.setOnClickListener(DismissAlertClickListener(alertDialog))
            tvChooseOtherGifts.setOnClickListener(ShowGiftPanelClickListener(alertDialog))
            tvGiving.setOnClickListener(ReturnGiftSendListener(clickListener, alertDialog, msgGiftEntity))
        }
        // Attached whether or not the window existed, matching showSendGiftDialog.
        alertDialog.setOnDismissListener(ReturnGiftPopDismissListener)
    }

    /**
     * 展示红包弹窗
     *
     * @param awardEntity  红包
     */
    /** The red packet dialog for the community pages, whose award comes as the push model. */
    fun showRedAwardDialog(context: Context?, award: com.garrolia.pick.im.model.push.AwardEntity?) {
        // A null push award maps to null, which showAwardRedPacket ignores. Otherwise the six task
        // and bonus fields are copied into a new private-chat AwardEntity, and any other fields
        // keep their defaults.
        showAwardRedPacket(context, award?.let {
            AwardEntity().apply {
                taskCode = it.taskCode
                taskName = it.taskName
                bonusType = it.bonusType
                bonusAmount = it.bonusAmount
                bonusTitle = it.bonusTitle
                bonusTips = it.bonusTips
            }
        })
    }

    /**
     * Red-packet reward dialog. It returns at once, with no tracking event, when either argument
     * is null. Close and open taps go to separate listener classes that receive the award and the
     * page name. The open listener also receives the context and the packet, background, title and
     * coin-row views.
     */
    @JvmStatic
    fun showAwardRedPacket(context: Context?, awardEntity: AwardEntity?) {
        if (awardEntity == null || context == null) return
        //上报reward_pop_page打点事件
        EventTracker.trackPageStart("reward_pop_page_view", "奖励红包弹窗页面浏览", "reward_pop_page")
        val dialogNeat = Dialog(context, R.style.dialog_2_button)
        val dialogView = View.inflate(context, R.layout.dialog_add_info_red_packet, null)
        val dialogWindow = dialogNeat.window
        // All view lookups and listener wiring sit inside this block, so when there is no window
        // the dialog still shows, but its close and open views have no click listeners.
        dialogWindow?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // A dim amount of 0.8 darkens the screen behind more strongly than the 0.5 used by
            // showPerfectInfo.
            lp.dimAmount = 0.8f
            attributes = lp
            val redPacketView = dialogView.findViewById<ConstraintLayout>(R.id.cl_view)
            val closeView = dialogView.findViewById<ImageView>(com.cyveno.littlesweet.R.id.iv_close)
            val openView = dialogView.findViewById<ImageView>(R.id.iv_open)
            val bgRedPacket = dialogView.findViewById<ImageView>(R.id.iv_bg_red_packet)
            val tvTitle = dialogView.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_title)
            val awardPairLayout = dialogView.findViewById<View>(R.id.group)
            val tvCoinUnit = dialogView.findViewById<TextView>(R.id.tv_coin_unit)
            val tvCoin = dialogView.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_coin)
            val tvInAccount = dialogView.findViewById<TextView>(R.id.tv_in_account)
            tvTitle.text = awardEntity.bonusTitle ?: ""
            AnimationHelper.pulseScale(openView)
            closeView.setOnClickListener(CloseRedPacketClickListener(awardEntity, "reward_pop_page", dialogNeat))
            openView.setOnClickListener(OpenRedPacketClickListener(awardEntity, "reward_pop_page", context, openView, redPacketView, bgRedPacket, tvTitle, awardPairLayout, tvCoinUnit, tvCoin, tvInAccount))
        }
        // Unlike the AlertDialog builders, this plain Dialog takes its content before show(), and
        // it keeps that content once shown.
        dialogNeat.setContentView(dialogView)
        dialogNeat.show()
        // Attached after show(), and given the same page name the click listeners use.
        dialogNeat.setOnDismissListener(RewardPopDismissListener("reward_pop_page"))
    }

    /**
     * 可直接前往充值页面
     */
    @JvmStatic
    fun gotoRechargePage(context: Context, currentPage: String) {
        // Follows the same prompt pattern as showBalanceInsufficientDialog, but passes currentPage
        // to RechargeDialogClickListener and closes through DialogDismissClickListener.
        PromptDialog.builder(context).setCancelable(true)
                .setContent("您的余额不足，马上充值不错过缘分", color.color_262626,
                        dimen.dimen_16sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_30dp, dimen.dimen_30dp, dimen.dimen_16dp).setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(dimen.dimen_16sp, color.color_fe635b, color.white)
                .setPositiveButton("去充值", RechargeDialogClickListener(context, currentPage))
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_727375, color.color_FFFFFF).setNegativeButton("错过缘分", DialogDismissClickListener).build().showDialog()
    }

    /** The real-person prompt under the name the home list calls. */
    fun showAuthDialog(context: Context, from: Int?, sourcePage: String?, msg: String?) = showRealPersonDialog(context, from, sourcePage, msg)

    /*需要真人认证*/
    fun showRealPersonDialog(context: Context, from: Int?, sourcePage: String?, msg: String?) {
        // With no logged-in user, nothing is shown. Otherwise a one-button dialog without a title
        // shows msg, and RealPersonCallback runs after dismissal with the user, the source page,
        // from and the context.
        val user = UserSession.getCurrentUser() ?: return
        alertMsgBtnOneDialog(context, null, msg, context.getString(R.string.go_live_certification), RealPersonCallback(user, sourcePage, from, context))
    }

    /*需要真人认证*/
    fun showRealPersonDialog(context: Context, from: Int?, sourcePage: String?, msg: String?, realPersonStatus: Int) {
        // Same as the four-argument form, except that realPersonStatus is also passed into
        // RealPersonStatusCallback.
        val user = UserSession.getCurrentUser() ?: return
        alertMsgBtnOneDialog(context, null, msg, context.getString(R.string.go_live_certification), RealPersonStatusCallback(realPersonStatus, sourcePage, from, user, context))
    }

    /**
     *  显示守护提示
     */
    fun showDefender(context: Context?, isMine: Boolean, headUrl: String?, sex: Int?, defendAngelBean: DefendAngelBean?, defendClickListener: DialogActionListener) {
        // Nothing is shown without a context or a bean. isMine together with a non-empty defender
        // customerId shows the owner's view. In every other case, the session's customer id is
        // compared with the defender's to choose between the texts for the current defender and
        // those for a possible replacement. When customerId is null or empty, the no-defender
        // texts are used, even if isMine is true.
        if (context == null || defendAngelBean == null) {
            return
        }
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.show()
        alertDialog.setCancelable(true)
        val window = alertDialog.window ?: return
        window.setContentView(R.layout.dialog_defender)
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        window.attributes = wl
        window.setBackgroundDrawable(ColorDrawable(0))
        val ivDefender = window.findViewById<DynamicImageView>(com.cyveno.littlesweet.R.id.avatar_defender)
        val ivFrame = window.findViewById<ImageView>(com.cyveno.littlesweet.R.id.avatar_frame)
        //被守护的人的头像
        val ivProtected = window.findViewById<DynamicImageView>(R.id.avatar_protected)

        //被守护的人的昵称
        val tvName = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_name)
        //守护的原因和提示语
        val tvContent = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_content)

        //确认按钮
        val tvConfirm = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_confirm)
        //取消按钮
        val tvCancel = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_cancel)
        val tvTips = window.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_tips)
        // A null level counts as 0. Level 0 picks a frame by sex, where a null or 0 sex gives the
        // female frame. Levels 1 to 3 pick fixed frames, and any other level leaves the frame as
        // the layout set it.
        val level = defendAngelBean.level ?: 0
        if (level == 0) {
            ivFrame?.setBackgroundResource(if ((sex ?: 0) == 0) R.drawable.frame_no_angel_female else R.drawable.frame_no_angel_male)
        } else if (level == 1) {
            ivFrame?.setBackgroundResource(R.drawable.angle_1_1)
        } else if (level == 2) {
            ivFrame?.setBackgroundResource(R.drawable.angle_1_2)
        } else if (level == 3) {
            ivFrame?.setBackgroundResource(R.drawable.angle_1_3)
        }
        //显示自己的信息
        if (isMine && defendAngelBean.customerId != null && (defendAngelBean.customerId?.length ?: 0) > 0) {
            tvContent?.visibility = View.GONE
            tvCancel?.visibility = View.GONE
            tvConfirm?.text = context.getString(R.string.exclusion_defend)
            tvTips.text = context.getString(R.string.view_profile)
        } else {//显示别人的信息
            tvContent.visibility = View.VISIBLE
            //是否有守护
            if (defendAngelBean.customerId != null && (defendAngelBean.customerId?.length ?: 0) > 0) {
                //判断当前登录的用户是否是守护者，这时候需要显示继续增加提升金币个数
                if (UserSession.getCustomerId() == defendAngelBean.customerId ?: "0") {
                    tvContent.text = String.format(context.getString(R.string.angel_continue_up), defendAngelBean.replace ?: "0")
                    tvConfirm?.text = context.getString(R.string.raise_defend_value)
                    tvCancel.visibility = View.VISIBLE
                    tvCancel.text = context.getString(R.string.dissolution_defender)
                    tvTips.text = context.getString(R.string.view_profile)
                } else {
                    tvConfirm?.text = String.format(context.getString(R.string.replaces_ta), defendAngelBean.ta)
                    tvContent.text = String.format(context.getString(R.string.needs_coin_replace_to_be_angel), defendAngelBean.replace ?: "0", defendAngelBean.ta)
                    tvTips.text = context.getString(R.string.give_up_replace)
                }
            } else {//当前没有守护者
                // A null or 0 sex gives 她, and any other value gives 他. The chosen pronoun fills
                // both the content text and the confirm text.
                val value = if ((sex ?: 0) == 0) "她" else "他"
                tvContent.text = String.format(context.getString(R.string.needs_coin_to_be_angel), defendAngelBean.replace ?: "0", value)
                tvConfirm?.text = String.format(context.getString(R.string.defend_ta), value)
                tvTips?.text = context.getString(R.string.leave_in_silence)
            }
        }
        ivDefender.loadImage(defendAngelBean.headUrl, R.drawable.icon_angel_default, R.drawable.icon_angel_default)
        ivProtected.loadImage(headUrl)
        tvName.text = defendAngelBean.nickName ?: ""
        // Confirm, cancel and tips are each wired to their own listener class, and each receives
        // this dialog. Only the tips listener also receives the bean and the context.
        tvConfirm?.setOnClickListener(ChoiceClickListener(alertDialog, isMine, defendClickListener))
        tvCancel?.setOnClickListener(SecondChoiceClickListener(alertDialog, defendClickListener))
        tvTips?.setOnClickListener(PersonalHomeClickListener(alertDialog, isMine, defendAngelBean, context))
    }

    /**
     * 提示使用前先真人认证
     */
    fun showPromptDialogRealCertification(context: Context?, realNameCode: Int, mCurrentPage: String, from: Int) {
        // Returns without a context. realNameCode, mCurrentPage and from are only handed on to
        // RealPersonDialogClickListener for the positive button.
        if (context == null) {
            return
        }
        PromptDialog.builder(context).setCancelable(true)
                .setContent("实名认证前，请先完成真人认证", color.color_262626,
                        dimen.dimen_16sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_25dp, dimen.dimen_16dp, dimen.dimen_25dp).setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(dimen.dimen_16sp, color.color_fe635b, color.white)
                .setPositiveButton("真人认证", RealPersonDialogClickListener(realNameCode, mCurrentPage, from, context))
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_727375, color.white).setNegativeButton("取消", CloseDialogClickListener).build().showDialog()
    }

    fun showPerfectInfo(context: Context?, perfectInfoBean: PerfectInfoBean?, currentPage: String?) {
        // Nothing is shown unless both the context and the bean are present.
        if (context == null || perfectInfoBean == null) {
            return
        }
        val dialog = Dialog(context, R.style.dialog_2_button)
        val dialogView = View.inflate(context, R.layout.dialog_perfect_information, null)
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // Width is the screen width minus 100dp. For example, a 1080px screen at density 3
            // gives 1080 − 300 = 780px, leaving 50dp on each side once centered.
            layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(100f)
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(0))
            val tvPerfect = dialogView.findViewById<TextView>(R.id.mTvPerfect)
            // Only mTvPerfect is wired. Its listener receives the bean, the context, the current
            // page and the dialog.
            tvPerfect?.setOnClickListener(PerfectInfoClickListener(perfectInfoBean, context, currentPage, dialog))
        }
        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * Shows no dialog. For identity 1, a user whose identityStatus is not 1 (a missing user counts
     * as 0) triggers the EVENT_CLICK_REAL_NAME bus event. Identity 1 with status 1, or any other
     * identity, opens CreateFamilyActivity when the context is non-null.
     */
    fun showIdentity(context: Context?, identity: Int) {
        if (identity == 1) {
            if (UserSession.currentUser?.identityStatus ?: 0 != 1) {
                EventBusUtils.postEventWithObject("EVENT_CLICK_REAL_NAME", "")
            } else {
                if (context != null) {
                    CreateFamilyActivity.start(context)
                }
            }
        } else {
            if (context != null) {
                CreateFamilyActivity.start(context)
            }
        }
    }

    fun showLessAttractiveDialog(context: Context?) {
        if (context == null) {
            return
        }
        // Only a negative button is added, styled with the colors the other prompts use for their
        // positive button.
        PromptDialog.builder(context).setCancelable(true)
                .setContent("创建家族需财富或魅力等级≥10级", color.color_262626,
                        dimen.dimen_15sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_20dp, dimen.dimen_16dp, dimen.dimen_20dp).setContentGravity(Gravity.CENTER)
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_fe635b, color.white).setNegativeButton(context.getString(R.string.known), PromptDismissClickListener)
                .build().showDialog()
    }

    /**
     * @Description: 显示私聊中对方设置了免打扰弹窗
     */
    @JvmStatic
    fun showNotDisturbDialog(mContext: Context, clickListener: OnClickListener) {
        // The positive button wraps clickListener in CallbackDismissClickListener, and the other
        // button uses NotDisturbDismissClickListener.
        PromptDialog.builder(mContext).setCancelable(true)
                .setContent("对方设置了免打扰，先送个礼物逗逗Ta吧",
                color.color_262626, dimen.dimen_15sp)
                .setContentPadding(dimen.dimen_16dp, dimen.dimen_20dp, dimen.dimen_16dp, dimen.dimen_20dp).setContentGravity(Gravity.CENTER)
                .setPositiveButtonStyle(dimen.dimen_16sp, color.color_161616, color.white).setPositiveButton("送礼物", CallbackDismissClickListener(clickListener))
                .setNegativeButtonStyle(dimen.dimen_16sp, color.color_AEB0B3, color.white).setNegativeButton("我知道了", NotDisturbDismissClickListener).build().showDialog()
    }
}
