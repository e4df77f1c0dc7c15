package com.cybetra.yami.ui.live.contract

import com.cybetra.yami.common.base.BasePresenter

/**
 * function: EmptyContract
 **/
class EmptyContractPresenter : BasePresenter<EmptyContract.View>(), EmptyContract.Presenter
