/*
 * Reacts to Zego engine events for the presenter's call, mostly by logging under the tag fu_fu.
 * When publishing starts, it adds the call bean's publishUrl as a CDN target, and remote camera
 * changes are passed to the view. A room state errorCode of 1002051, or a deleted remote stream,
 * ends the call. It does this either by sending a hangup through the presenter or by showing a
 * toast, logging out of the room and finishing the activity. All state it reads or changes comes
 * from the presenter and UserSession, and the handler keeps none of its own.
 */
package com.cybetra.yami.chat.message2

import com.garrolia.pick.core.util.JsonUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.msg.bean.ZeGoRoomStreamUpdateExtendedDataBean

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import org.json.JSONObject

import java.util.ArrayList

/**
 * Zego engine callbacks for an ongoing video call.
 */
class ZegoRoomEventHandler(private val presenter: VideoCallPresenter) : IZegoEventHandler() {

    override fun onDebugError(errorCode: Int, funcName: String, info: String) {
        LogUtils.info("fu_fu", "errorCode = $errorCode, funcName = $funcName, info = $info")
    }


    override fun onPlayerStateUpdate(streamID: String, state: ZegoPlayerState,
                                     errorCode: Int, extendedData: JSONObject) {
        LogUtils.info("fu_fu", "onPlayerStateUpdate: streamID = $streamID, state = $state, errCode = $errorCode")
    }

    override fun onPublisherStateUpdate(streamID: String,
                                        state: ZegoPublisherState,
                                        errorCode: Int,
                                        extendedData: JSONObject) {
        LogUtils.info("fu_fu", "onPublisherStateUpdate: streamID = $streamID, state = $state, errCode = $errorCode")
        if (state == ZegoPublisherState.PUBLISHING) {
            // This callback's errorCode becomes the CdnUrlUpdateCallback resultCode, so a non-zero
            // value shows up in that callback's failure log.
            presenter.engine?.addPublishCdnUrl(streamID, presenter.callBean?.publishUrl, CdnUrlUpdateCallback(errorCode))
        }
    }

    override fun onRemoteCameraStateUpdate(s: String?, state: ZegoRemoteDeviceState?) {
        super.onRemoteCameraStateUpdate(s, state)
        // With no view attached, the camera state is dropped.
        presenter.view?.onRemoteCameraStateUpdate(state)
    }

    override fun onRoomOnlineUserCountUpdate(s: String?, i: Int) {
        // Only delegates to the base handler, so user counts change nothing here.
        super.onRoomOnlineUserCountUpdate(s, i)
    }


    override fun onRoomStateUpdate(roomID: String, state: ZegoRoomState,
                                   errorCode: Int, extendedData: JSONObject) {
        LogUtils.info("fu_fu", "onRoomStateUpdate: roomID = $roomID, state = $state, errorCode = $errorCode")
        // Only this errorCode triggers any action, and every other room state update is just
        // logged.
        if (errorCode == 1002051) {
            ToastUtils.showToast(presenter.activity?.getString(R.string.call_video_network_error))
            // A null or empty roomId skips the logout, but the activity is still finished.
            if ((presenter.roomId?.length ?: 0) > 0) {
                presenter.engine?.logoutRoom(presenter.roomId)
            }
            presenter.activity?.finish()
        }
    }

    override fun onRoomStreamUpdate(roomID: String,
                                    updateType: ZegoUpdateType,
                                    streamList: ArrayList<ZegoStream>,
                                    extendedData: JSONObject) {
        LogUtils.info("fu_fu", "onRoomStreamUpdate: roomID = $roomID, updateType = $updateType")
        // Added streams are only logged, and only deletions can end the call.
        if (updateType == ZegoUpdateType.DELETE) {
            var reasonBean: ZeGoRoomStreamUpdateExtendedDataBean.ExtendedDataBean?
            if (extendedData.length() > 0) {
                // A parse failure is logged and treated the same as having no reason.
                try {
                    val bean = JsonUtils.fromJson(extendedData.toString(), ZeGoRoomStreamUpdateExtendedDataBean::class.java)
                    // Only the first delete reason is used, and a null or empty list gives no
                    // reason.
                    reasonBean = if (bean?.stream_delete_reason != null && bean.stream_delete_reason?.size ?: 0 > 0) {
                        bean.stream_delete_reason!![0]
                    } else null
                } catch (e: Exception) {
                    reasonBean = null
                    LogUtils.error(e.message)
                }

            } else reasonBean = null

            // The current user counts as caller when the call's initiativeId equals their customer
            // id; a missing call bean compares 0.0f instead.
            val isCaller = (presenter.callBean?.initiativeId ?: 0.0f) == UserSession.getCustomerId().toLong()
            // A user_offline reason sends hangup code 2 with isCaller, even when orderNumber is
            // missing.
            if (reasonBean?.description == "user_offline") {
                //用户网络掉线
                presenter.sendHangup(UserSession.getCustomerId(), presenter.callBean?.orderNumber, 2, isCaller)
            } else {
                // Without a non-empty orderNumber, a deletion for any other reason does nothing.
                if (presenter.callBean != null && presenter.callBean?.orderNumber != null && presenter.callBean?.orderNumber?.length ?: 0 > 0) {
                    // A caller with callType 2 sends hangup code 0 instead of closing the screen
                    // here, and everyone else gets the toast, logout and finish.
                    if (isCaller && presenter.callType == 2) {
                        presenter.sendHangup(UserSession.getCustomerId(), presenter.callBean?.orderNumber, 0, false)
                    } else {
                        ToastUtils.showToast(presenter.context.getString(R.string.call_video_hang_up_other))
                        if ((presenter.roomId?.length ?: 0) > 0) {
                            presenter.engine?.logoutRoom(presenter.roomId)
                        }
                        presenter.activity?.finish()
                    }
                }
            }
        }
    }

    override fun onRoomUserUpdate(roomID: String, updateType: ZegoUpdateType,
                                  userList: ArrayList<ZegoUser>) {
        LogUtils.info("fu_fu", "onRoomUserUpdate: roomID = $roomID, updateType = $updateType")
        // Each user's ID and name are logged, and the room's user list is not stored.
        for (index in userList.indices) {
            LogUtils.info("fu_fu", "userID = ${userList[index].userID}, userName = ${userList[index].userName}")
        }
    }

}
