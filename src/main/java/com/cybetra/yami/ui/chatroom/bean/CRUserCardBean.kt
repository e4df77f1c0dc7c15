package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * A user's card in a room. isHost 1: the viewer hosts; isVoice 1 mic open, 2 closed; banSpeak 1 banned,
 * 2 may speak; isFollow 2 followed; isMicrophone 0 not on a seat, 1 on a seat, 2 may be invited;
 * right 2: the viewer manages the room; state 1 shows the gift area, 3 hides the seat action.
 */
class CRUserCardBean : Serializable {
    var customerId: String? = null
    var nickName: String? = null
    var headUrl: String? = null
    var headFrameUrl: String? = null
    var levelIcon: String? = null
    var customerSex: Int? = null
    var age: Int? = null
    var isHost: Int = 0
    var isVoice: Int = 0
    var banSpeak: Int = 0
    var isFollow: Int = 0
    var isMicrophone: Int = 0
    var inviteMicSeatNum: Int = 0
    var right: Int = 0
    var state: Int? = null
}
