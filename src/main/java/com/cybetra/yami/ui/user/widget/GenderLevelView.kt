/*
 * Combines a gender and age badge and a level badge, inflated from one layout, into a single row.
 * The row is set up once from XML attributes and then filled through the setData overloads. Each
 * data path ends in applyGenderView, which passes sex and age on to the GenderView, and in
 * setLevelData, which either hides the LevelView or fills it with a grade. A level background type
 * of 3, or null, always hides the level badge.
 */
package com.cybetra.yami.ui.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.UserRankListBean

class GenderLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gender_level, this)

        // Values are read by their index in the GenderLevelView styleable array, and the finally
        // block recycles the TypedArray even if a view lookup throws.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.GenderLevelView, 0, 0)

        try {
            //获取配置属性
            val genderVisible = attr.getBoolean(2, true)
            val levelVisible = attr.getBoolean(1, true)
            // This one size, 10.5 when the attribute is absent, is applied to both the level text
            // and the age text below.
            val levelSize = attr.getFloat(0, 10.5f)

            //手动配置显示
            val containerView = this.findViewById<ConstraintLayout>(R.id.cl_gender_level_view)
            containerView?.visibility = if (genderVisible) View.VISIBLE else View.GONE

            val levelView = this.findViewById<LevelView>(R.id.anchor_level_view)
            levelView?.visibility = if (levelVisible) View.VISIBLE else View.GONE

            // 设置大小
            this.findViewById<LevelView>(R.id.anchor_level_view)?.setLevelSize(levelSize)
            this.findViewById<GenderView>(R.id.gender_view)?.setAgeSize(levelSize)

        } finally {
            attr.recycle()
        }

    }

    fun setLevelTextStyle() {
    }

    private fun applyGenderView(sex: Int, age: Int) {
        this.findViewById<GenderView>(R.id.gender_view)?.setGenderView(sex, age)
    }

    fun setLevelData(levelBgType: Int?, grade: Int?) {
        // levelBgType 为 3（或为空）时不显示等级
        val layout = this.findViewById<LevelView>(R.id.anchor_level_view)
        // For example, setLevelData(null, 5) hides the badge, while setLevelData(1, null) shows it
        // with level 0.
        if ((levelBgType ?: 3) == 3) {
            layout?.visibility = View.GONE
        } else {
            layout?.setAnchorLevelIcon(grade ?: 0)
            layout?.visibility = View.VISIBLE
        }
    }

    fun setData(rankType: Int?, user: UserRankListBean?) {
        // rankType 用于显示等级榜单 不需要显示等级
        applyGenderView(user?.sex ?: 0, user?.age ?: 0)
        // rankType is passed on as the level background type, so a rank type of 3 shows only the
        // gender badge.
        setLevelData(rankType, user?.grade ?: 0)
    }

    fun setContainerVisibility(type: Int?) {
        // The argument is used directly as a View visibility constant; null falls back to
        // INVISIBLE, which keeps the row's space, unlike GONE.
        this.findViewById<ConstraintLayout>(R.id.cl_gender_level_view)?.visibility = type ?: View.INVISIBLE
    }

    fun setData(levelBgType: Int, sex: Int?, age: Int?, level: Int?) {
        applyGenderView(sex ?: 0, age ?: 0)
        setLevelData(levelBgType, level)
    }

    fun setData(sex: Int?, age: Int?, level: Int?) {
        // The fixed type 3 means this overload always hides the level badge.
        setData(3, sex, age, level)
    }

    fun setGenderData(sex: Int?, age: Int?) {
        // Forces the container visible even when the gender attribute turned it off, and leaves
        // the level badge untouched.
        this.findViewById<ConstraintLayout>(R.id.cl_gender_level_view)?.visibility = View.VISIBLE
        applyGenderView(sex ?: 0, age ?: 0)
    }
}
