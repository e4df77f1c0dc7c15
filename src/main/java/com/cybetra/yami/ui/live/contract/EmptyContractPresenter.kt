package com.cybetra.yami.ui.live.contract

import com.cybetra.yami.common.base.BasePresenter

/**
 * function: EmptyContract
 **/
class EmptyPresenter : BasePresenter<EmptyContract.View>(), EmptyContract.Presenter
