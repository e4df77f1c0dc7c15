package com.cybetra.yami.risk.sender;

import com.cybetra.yami.risk.callback.RiskCallback;
import com.cybetra.yami.risk.callback.RiskResultCallback;
import com.cybetra.yami.common.fengkong.enumbean.UserRoleEnum;

/**
 * The three overloads share their first five parameters and differ only in the trailing ones. uid
 * is typed UserRoleEnum and isFreeGift is a String. The final modifiers on these parameters do not
 * bind implementing classes.
 */
public interface RiskMessageSender {
    /**
     * Send a message to the server
     *
     * @param roomId room id
     * @param uid uid
     * @param nickname nickname
     * @param roomType room type
     * @param message message
     */
    void sendMessage(String roomId, final UserRoleEnum uid, String nickname, String roomType,final String message);

    /**
     * Send a message to the server
     *
     * @param roomId room id
     * @param uid uid
     * @param nickname nickname
     * @param roomType room type
     * @param message message
     * @param riskCallback  callback interface
     */
    void sendMessage(String roomId, final UserRoleEnum uid, String nickname, String roomType,final String message,RiskCallback riskCallback);

    /**
     * Send a message to the server
     *
     * @param roomId room id
     * @param uid uid
     * @param nickname nickname
     * @param roomType room type
     * @param message message
     * @param isFreeGift is freegift
     * @param riskResultCallback  callback interface
     */
    void sendMessage(String roomId,final UserRoleEnum uid, String nickname, String roomType,final String message, String isFreeGift, RiskResultCallback riskResultCallback);
}
