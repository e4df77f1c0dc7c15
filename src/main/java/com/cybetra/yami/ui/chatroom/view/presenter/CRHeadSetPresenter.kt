/*
 * Adds nothing to BasePresenter beyond typing it to the head-set contract's view.
 */
package com.cybetra.yami.ui.chatroom.view.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.ui.chatroom.view.contract.CRHeadSetContract

class CRHeadSetPresenter : BasePresenter<CRHeadSetContract.View>()
