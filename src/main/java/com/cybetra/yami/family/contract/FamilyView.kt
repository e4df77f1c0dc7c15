/*
 * Marker view contract that adds no methods beyond BaseView.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView

interface FamilyView : BaseView {
}
