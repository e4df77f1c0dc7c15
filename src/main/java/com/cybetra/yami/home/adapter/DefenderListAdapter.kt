/*
 * Binds a ranked defender list in which rank comes from the holder's adapter position, not from
 * the bean. The first three rows show medal icons and later rows show their 1-based rank as a
 * number. Every row shows avatar, name and formatted defend value, and opens the person's home
 * page on click. setFrom and setIsAngel change how the top rows look, so they take effect on rows
 * bound after they are called.
 */
package com.cybetra.yami.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.TextViewUtils
import com.cybetra.yami.ui.home.bean.DefendDetailBean
import com.cybetra.yami.ui.home.fragment.MyDefenderListFragment
import com.cybetra.yami.ui.user.utils.NumberFormatUtils

class DefenderListAdapter :
        BaseQuickAdapter<DefendDetailBean, DefenderListAdapter.DefenderViewHolder>(R.layout.item_personal_keepers) {

    /**
     * Affects only the icon of the first row, and only the value true switches it.
     */
    private var isAngel: Boolean? = false
    /**
     * Rows 0 to 2 get their own backgrounds only when this is 2.
     */
    private var from = 1

    // Gives the item click listener access to the adapter's protected context
    internal fun adapterContext() = mContext

    override fun convert(holder: DefenderViewHolder?, bean: DefendDetailBean?) {
        if (bean == null || holder == null) {
            return
        }

        // Positions 0, 1 and 2 show the icon; position 3 onward shows the number.
        if (holder.adapterPosition > 2) {
            //显示数字
            holder.rankIcon.visibility = View.GONE
            holder.serial.visibility = View.VISIBLE
        } else {
            //显示图标
            holder.serial.visibility = View.GONE
            holder.rankIcon.visibility = View.VISIBLE
        }

        when (holder.adapterPosition) {
            0 -> {
                holder.rankIcon.setImageResource(if (isAngel == true) R.drawable.defender_top_1_angel else R.drawable.defender_top_1)
                if (from==2) holder.itemView.setBackgroundResource(R.drawable.bg_defender_1)
            }
            1 -> {
                holder.rankIcon.setImageResource(R.drawable.defender_top_2)
                if (from==2) holder.itemView.setBackgroundResource(R.drawable.bg_defender_2)
            }
            2 -> {
                holder.rankIcon.setImageResource(R.drawable.defender_top_3)
                if (from==2) holder.itemView.setBackgroundResource(R.drawable.bg_defender_3)
            }
            else -> {
                // Holders are recycled, so a row that earlier carried a top-three background gets
                // back the layout's own background, which was captured when the holder was made.
                holder.itemView.background = holder.defaultBackground
                TextViewUtils.setTextViewNumFont(holder.serial)
                // The shown rank is the position plus one: position 3 shows 4, and position 10
                // shows 11.
                holder.serial.text = (holder.adapterPosition + 1).toString()
            }
        }

        holder.avatar.loadImage(bean.headUrl ?: "")
        holder.name.text = bean.nickName ?: ""
        if (mContext != null)
            // A missing experience counts as "0". The value is truncated to one decimal and placed
            // into the defend_value format string.
            holder.value.text = java.lang.String.format(mContext.getString(R.string.defend_value),NumberFormatUtils.truncateToOneDecimal(bean.experience?:"0"))
        // Each bind makes a new listener holding this row's bean, so a recycled view opens the
        // right person.
        holder.itemView.setOnClickListener(DefenderItemClickListener(this, bean))
    }

    fun setFrom(from: Int) {
        this.from = from
    }

    fun bindFragment(fragment: MyDefenderListFragment) {

    }

    fun setIsAngel(it: Boolean) {
        this.isAngel = it
    }

    class DefenderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var avatar: DynamicImageView = itemView.findViewById(com.cyveno.littlesweet.R.id.iv_head)
        var name: TextView = itemView.findViewById(com.cyveno.littlesweet.R.id.tv_name)
        var value: TextView = itemView.findViewById(R.id.tv_defender_value)
        var rankIcon: ImageView = itemView.findViewById(R.id.iv_defender_top)
        var serial: TextView = itemView.findViewById(R.id.tv_defenders_serial)
        /**
         * Read once at creation, before any bind changes the background, so convert can restore
         * it.
         */
        val defaultBackground: Drawable? = itemView.background
    }
}
