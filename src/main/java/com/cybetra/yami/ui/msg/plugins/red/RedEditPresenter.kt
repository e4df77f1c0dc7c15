package com.cybetra.yami.ui.msg.plugins.red

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.SendRedPacketBean

class RedEditPresenter : BasePresenter<RedEditContract.View>() {

    /**
     * Sends a red packet (chat/red/packet/send): type 0 normal, 1 family; sort 0 group chat, 1 chat
     * square, 2 family recruitment; amount is the total of a normal packet, singleAmount the coins
     * of each family packet.
     */
    fun sendRedPacket(uid: String?, type: Int, sort: Int, blessing: String, count: Int, amount: Int, singleAmount: Int) {
        val params = HashMap<String, Any?>()
        params["uid"] = uid
        params["type"] = type
        params["sort"] = sort
        params["blessing"] = blessing
        params["totalPacket"] = count
        params["totalAmount"] = amount
        params["singleAmount"] = singleAmount
        subscribe2(ApiClient.getLiveApi().sendRedPacket(ApiClient.createObjectJsonBody(params)), object : HttpCallback<SendRedPacketBean?>() {
            override fun onSuccess(bean: SendRedPacketBean?) {
                bean?.let { view?.sendRedPackage(it) }
            }

            override fun onFailure(message: String?, code: Int) {
                view?.sendRedFail(message, code)
            }

            override fun onFinish() {
                view?.onComplete()
            }
        })
    }
}
