package com.cybetra.yami.chat.message2

import io.reactivex.functions.Consumer

class OrderStatusConsumer<T>(private val presenter: VideoCallPresenter) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean?) {
        // A true value starts the engine; otherwise the room is joined only when callType is
        // exactly 1.
        when {
            aBoolean == true -> {
                presenter.initEngine()
            }
            presenter.callType == 1 -> {
                val bean = presenter.callBean
                presenter.joinRoom(bean?.orderNumber)
            }
        }
    }
}
