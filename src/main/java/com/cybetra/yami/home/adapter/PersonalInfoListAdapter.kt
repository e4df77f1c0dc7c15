/*
 * Binds PersonalInfoBean rows into the item_personal_info layout. setInfo records whether the
 * profile belongs to the session user, and convert combines that flag with each row's leftIcon and
 * position to choose icons, colors and text. Certification rows (leftIcon 1 or 2) show a status
 * label in place of their content code. Only row 0 can be copied, and taps on the content layout
 * are passed on as child clicks.
 */
package com.cybetra.yami.home.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.home.bean.PersonalInfoBean
import com.cybetra.yami.ui.home.bean.UserInfoBean

/**
 * 个人资料信息
 */
class PersonalInfoListAdapter : BaseQuickAdapter<PersonalInfoBean, PersonalInfoListAdapter.ViewHolder>(R.layout.item_personal_info) {

    private var targetUser: UserInfoBean? = null
    /**
     * Starts false and is set only by setInfo, so until setInfo runs, uncertified rows show as not
     * certified with no arrow.
     */
    private var isMine: Boolean? = false

    /**
     * Returns without binding if the item or the holder is null; the copy and arrow rules read
     * adapterPosition, so row order matters.
     */
    override fun convert(holder: ViewHolder?, t: PersonalInfoBean?) {
        if (t == null || holder == null) {
            return
        }
        // name holds a string resource id, not text.
        holder.nameView.text = mContext?.getString(t.name)
        holder.contentView.text = t.content ?: ""
        // The copy icon appears only on row 0 with non-empty content; null content gives length 0
        // and hides it.
        if (holder.adapterPosition == 0) {
            holder.copyIcon.visibility = if (t.content?.length ?: 0 > 0) View.VISIBLE else View.GONE
        } else {
            holder.copyIcon.visibility = View.GONE
        }
        if (t.leftIcon == 1) {
            holder.authIcon.visibility = View.VISIBLE
            // Null content becomes an empty string, which counts as not certified; only the exact
            // code "1" counts as certified.
            if ("1" == (t.content ?: "")) {
                holder.authIcon.setImageResource(R.drawable.icon_auth)
                holder.contentView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_1e1e1e))
                holder.contentView.text = mContext?.getString(R.string.certified)
                holder.nextIcon.visibility = View.GONE
            } else {
                holder.authIcon.setImageResource(R.drawable.icon_auth_no)
                holder.contentView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_959595))
                // Someone else's profile gets the plain not-certified label; only the owner gets
                // the prompt to go for accreditation.
                if (isMine != true) {
                    holder.contentView.text = mContext?.getString(R.string.not_certified)
                    holder.nextIcon.visibility = View.GONE
                } else {
                    // The arrow is made visible only when this row is at position 2.
                    if (holder.adapterPosition == 2) {
                        holder.nextIcon.visibility = View.VISIBLE
                    }
                    holder.contentView.text = mContext?.getString(R.string.go_for_accreditation)
                }
            }
        } else if (t.leftIcon == 2) {
            holder.authIcon.visibility = View.VISIBLE
            if ("2" == (t.content ?: "")) {
                holder.authIcon.setImageResource(R.drawable.icon_real_people)
                holder.contentView.text = mContext?.getString(R.string.accredited)
                holder.contentView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_1e1e1e))
                holder.nextIcon.visibility = View.GONE
            } else {
                holder.authIcon.setImageResource(R.drawable.icon_real_people_no)
                holder.contentView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_959595))
                if (isMine!!.not()) {
                    holder.contentView.text = mContext?.getString(R.string.not_certified)
                    holder.nextIcon.visibility = View.GONE
                } else {
                    if (holder.adapterPosition == 3) {
                        holder.nextIcon.visibility = View.VISIBLE
                    }
                    holder.contentView.text = mContext?.getString(R.string.go_for_accreditation)
                }
            }
        } else {
            // Any other leftIcon value is an ordinary row with both icons hidden.
            holder.nextIcon.visibility = View.GONE
            holder.authIcon.visibility = View.GONE
        }
        // 复制内容到剪贴板
        holder.copyIcon.setOnClickListener {
            // Copies the trimmed text currently displayed, not t.content, and does nothing when
            // that text is blank.
            if ((holder.contentView.text?.toString()?.trim()?.length ?: 0) > 0) {
                val cm: ClipboardManager = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("playerId", holder.contentView.text?.toString()?.trim()))
                ToastUtils.show(mContext?.getString(R.string.copy_success))
            }
        }
        // Stores leftIcon on ll_content under tag_1, so a child-click handler can read the row
        // kind from the clicked view.
        holder.contentLayout.setTag(R.id.tag_1, t.leftIcon)
        // Routes ll_content taps to the adapter's child-click listener.
        holder.addOnClickListener(R.id.ll_content)
    }

    /**
     * A null user or a missing customerId becomes an empty string before it is compared with the
     * session id; rows already bound keep their old state until they are bound again.
     */
    fun setInfo(userBean: UserInfoBean?) {
        targetUser = userBean
        val customerId = userBean?.customerId ?: ""
        isMine = TextUtils.equals(customerId, UserSession.getCustomerId())
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var nameView: TextView
        var contentView: TextView
        var authIcon: ImageView
        var copyIcon: ImageView
        var nextIcon: ImageView
        var contentLayout: LinearLayout

        /**
         * Looks each view up once; tv_name, tv_content and iv_next resolve through
         * com.cyveno.littlesweet.R, the others through this module's R.
         */
        init {
            nameView = itemView.findViewById(com.cyveno.littlesweet.R.id.tv_name)
            contentView = itemView.findViewById(com.cyveno.littlesweet.R.id.tv_content)
            authIcon = itemView.findViewById(R.id.iv_auth)
            copyIcon = itemView.findViewById(R.id.iv_copy)
            nextIcon = itemView.findViewById(com.cyveno.littlesweet.R.id.iv_next)
            contentLayout = itemView.findViewById(R.id.ll_content)
        }
    }
}
