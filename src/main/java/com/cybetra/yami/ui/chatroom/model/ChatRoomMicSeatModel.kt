/*
 * Holds the room's current mic-seat list and answers queries over it: the first free seat, a seat
 * by index or by voice user id, the current user's own seat, whether that user holds the room, and
 * the numbers of free or locked seats. setMicSeatInfoList must be called first, and until then
 * every query returns null, false or an empty array. The list is kept by reference, so later
 * changes the caller makes to it show up here.
 */
package com.cybetra.yami.ui.chatroom.model

import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.chatroom.bean.ChatRoomMicItemBean

class ChatRoomMicSeatModel {

    /**
     * Null until setMicSeatInfoList is first called, then the same list object the caller passed.
     */
    private var mMicSeatInfoList: MutableList<ChatRoomMicItemBean>? = null

    // 设置麦位数据
    fun setMicSeatInfoList(chatRoomMicItemBeanList: MutableList<ChatRoomMicItemBean>) {
        mMicSeatInfoList = chatRoomMicItemBeanList
        LogUtils.infoAndUpload("live","设置麦位信息:${chatRoomMicItemBeanList.toString()}")
    }

    // 找到第一个空麦位
    fun getFristEmptyMicSeat(): ChatRoomMicItemBean? {
        if (mMicSeatInfoList == null) {
            return null
        } else {
            for (chatRoomMicItemBean in mMicSeatInfoList!!) {
                // Skips the host seat even when its micStatus is 0, so the host seat is never
                // returned as free.
                if (chatRoomMicItemBean.micStatus!=null && chatRoomMicItemBean.micStatus == 0
                        && !(chatRoomMicItemBean.isHost!=null && chatRoomMicItemBean.isHost == 1)) {
                    return chatRoomMicItemBean
                }
            }
        }
        return null
    }

    fun getMicSeatInfoList(): MutableList<ChatRoomMicItemBean>? {
        return mMicSeatInfoList
    }

    fun getMicSeatInfo(position: Int): ChatRoomMicItemBean? {
        // A negative index, or one at or past the size, returns null instead of throwing; with a
        // null list every index does. For example, with 8 seats, position 8 returns null.
        return if (position >= (mMicSeatInfoList?.size ?: 0) || position < 0) {
            null
        } else mMicSeatInfoList?.get(position)

    }


    // 根据声网id查询用户信息
    fun getMicSeatInfoByAgoraUserId(agoraUserId: String?): ChatRoomMicItemBean? {
        if (mMicSeatInfoList != null) {
            for (chatRoomMicItemBean in mMicSeatInfoList!!) {
                // A null agoraUserId matches the first seat whose agoraUserId is also null.
                if (chatRoomMicItemBean.agoraUserId == agoraUserId) {
                    return chatRoomMicItemBean
                }
            }
        }
        return null
    }

    // 是否在麦位上
    fun isOnMicSeat(): Boolean {
        if (mMicSeatInfoList != null) {
            for (chatRoomMicItemBean in mMicSeatInfoList!!) {
                // Only a seat with micStatus 1 counts, so a seat that names this user with any
                // other status does not.
                if (chatRoomMicItemBean.customerId == UserUtils.getCustomerId() &&
                        chatRoomMicItemBean.micStatus!=null && chatRoomMicItemBean.micStatus == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取自己的麦位信息,没上麦返回null
     */
    fun getMyselfMicSeat(): ChatRoomMicItemBean? {
        if (mMicSeatInfoList != null) {
            for (chatRoomMicItemBean in mMicSeatInfoList!!) {
                if (chatRoomMicItemBean.customerId == UserUtils.getCustomerId() &&
                        chatRoomMicItemBean.micStatus!=null && chatRoomMicItemBean.micStatus == 1) {
                    return chatRoomMicItemBean
                }
            }
        }
        return null
    }

    /**
     * 是否是房主
     */
    fun isRoomHolder(): Boolean {
        return if (mMicSeatInfoList.isNullOrEmpty()) {
            false
        } else {
            // The room holder is taken to be whoever sits at index 0.
            mMicSeatInfoList?.get(0)?.customerId == UserUtils.getCustomerId()
        }
    }




    fun getAllEmptyMicSeatNumber(): IntArray? {
        val temp = ArrayList<Int>()
        // Seats without a micNumber are dropped, and with no list the result is an empty array,
        // not null.
        mMicSeatInfoList
                ?.filter { it.micStatus == 0 && !(it.isHost==1) &&it.micNumber!=null }
                ?.mapTo(temp) { it.micNumber!! }//过滤空麦
        return temp.toIntArray()
    }

    fun getAllLockMicSeatNumber(): IntArray? {
        val seatIntList = ArrayList<Int>()
        mMicSeatInfoList
                ?.filter { it.micStatus == 2 && !(it.isHost==1) &&it.micNumber!=null }
                ?.mapTo(seatIntList) { it.micNumber!! }//过滤锁麦

        return seatIntList.toIntArray()
    }


}
