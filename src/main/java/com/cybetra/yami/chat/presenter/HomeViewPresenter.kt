/*
 * A presenter for LivingCertificationContract that adds no members beyond what BasePresenter
 * provides.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.chat.voice.LivingCertificationContract
import com.cybetra.yami.common.base.BasePresenter

class HomeViewPresenter : BasePresenter<LivingCertificationContract.View2>(), LivingCertificationContract.Presenter
