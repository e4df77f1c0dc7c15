/*
 * Holds chat room mic data: a mic type and numbers, an income string, a sender id with its user
 * info, and target ids with their user infos. It is written to and rebuilt from a Parcel, and the
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.cybetra.yami.ui.chatroom.im.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 描述:(麦位列表)
 */
open class ChatRoomSweetTotalModel : Parcelable{

    var chatRoomId: String? = "" //房间id

    var micType = -1
    var micNumber: IntArray? = intArrayOf()
    var micIncome: String? = ""
    var customerId: String? = ""
    var targetCustomerId: Array<String>? = arrayOf()
    var customerInfo: ChatRoomSweetUserModel? = ChatRoomSweetUserModel()
    var targetCustomerInfo: List<ChatRoomSweetUserModel?>? = arrayListOf<ChatRoomSweetUserModel?>()

    constructor()

    constructor(micType: Int, micNumber: IntArray?, micIncome: String?, customerId: String?, targetCustomerId: Array<String>?, customerInfo: ChatRoomSweetUserModel?, chatRoomId: String?, targetCustomerInfo: List<ChatRoomSweetUserModel?>?) {
        this.micType = micType
        this.micNumber = micNumber
        this.micIncome = micIncome
        this.customerId = customerId
        this.targetCustomerId = targetCustomerId
        this.customerInfo = customerInfo
        this.chatRoomId = chatRoomId
        this.targetCustomerInfo = targetCustomerInfo
    }

    /**
     * Reads in write order, not declaration order, so chatRoomId comes seventh. Arrays and strings
     * that were written as null come back null here, replacing the non-null defaults.
     */
    protected constructor(`in`: Parcel) {
        micType = `in`.readInt()
        micNumber = `in`.createIntArray()
        micIncome = `in`.readString()
        customerId = `in`.readString()
        targetCustomerId = `in`.createStringArray()
        customerInfo = `in`.readParcelable(ChatRoomSweetUserModel::class.java.classLoader)
        chatRoomId = `in`.readString()
        targetCustomerInfo = `in`.createTypedArrayList(ChatRoomSweetUserModel.CREATOR)
    }

    /**
     * contentToString prints the array elements rather than the array identity.
     */
    override fun toString(): String {
        return "ChatRoomSweetTotalModel(chatRoomId=$chatRoomId, micType=$micType, micNumber=${micNumber?.contentToString()}, micIncome=$micIncome, customerId=$customerId, targetCustomerId=${targetCustomerId?.contentToString()}, customerInfo=$customerInfo, targetCustomerInfo=$targetCustomerInfo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(micType)
        dest.writeIntArray(micNumber)
        dest.writeString(micIncome)
        dest.writeString(customerId)
        dest.writeStringArray(targetCustomerId)
        dest.writeParcelable(customerInfo, flags)
        dest.writeString(chatRoomId)
        // Pairs with createTypedArrayList and ChatRoomSweetUserModel.CREATOR in the Parcel
        // constructor, which rebuilds the list as an ArrayList.
        dest.writeTypedList(targetCustomerInfo)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomSweetTotalModel?> = object : Parcelable.Creator<ChatRoomSweetTotalModel?> {
            override fun createFromParcel(parcel: Parcel): ChatRoomSweetTotalModel? {
                return ChatRoomSweetTotalModel(parcel)
            }

            override fun newArray(size: Int): Array<ChatRoomSweetTotalModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
