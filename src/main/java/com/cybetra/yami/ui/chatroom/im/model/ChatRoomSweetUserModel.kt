/*
 * Holds one chat room user's profile, voice ID, mic switch and host flag, and lets it travel
 * through an Android Parcel. writeToParcel and the protected Parcel constructor handle the same
 * ten fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.cybetra.yami.ui.chatroom.im.model

import android.os.Parcel
import android.os.Parcelable

open class ChatRoomSweetUserModel(
    var customerId: String? = "",
    var headUrl: String? = "",
    var nickName: String? = "",
    var customerSex: Int = -1,
    var headFrameUrl: String? = "",
    var agoraUserId: String? = "", //声网ID
    var micVoiceStatus: Int? = 0, //指定房间内的语音开关
    var isHost: Int? = 2
) : Parcelable {
    /**
     * Body properties, so they are not constructor arguments, but they are still parceled after
     * isHost.
     */
    var charmLevel: String? = ""
    var wealthLevel: String? = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(headUrl)
        dest.writeString(nickName)
        dest.writeInt(customerSex)
        dest.writeString(headFrameUrl)
        dest.writeString(agoraUserId)
        // A null is written as 0, so it comes back as 0 after unparceling.
        dest.writeInt(micVoiceStatus ?: 0)
        // A null is written as 2, the same value as the default.
        dest.writeInt(isHost ?: 2)
        dest.writeString(charmLevel)
        dest.writeString(wealthLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from the defaults of this(), then reads fields in exactly the write order; any
     * mismatch shifts every later value.
     */
    protected constructor(`in`: Parcel) : this() {
        customerId = `in`.readString()
        headUrl = `in`.readString()
        nickName = `in`.readString()
        customerSex = `in`.readInt()
        headFrameUrl = `in`.readString()
        agoraUserId = `in`.readString()
        micVoiceStatus = `in`.readInt()
        isHost = `in`.readInt()
        charmLevel = `in`.readString()
        wealthLevel = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomSweetUserModel?> = object : Parcelable.Creator<ChatRoomSweetUserModel?> {
            override fun createFromParcel(`in`: Parcel): ChatRoomSweetUserModel? {
                return ChatRoomSweetUserModel(`in`)
            }

            override fun newArray(size: Int): Array<ChatRoomSweetUserModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
