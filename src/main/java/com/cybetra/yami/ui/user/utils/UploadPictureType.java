/*
 * Lists the kinds of picture or voice upload the app tells apart, from avatars and name cards to
 * room, family, friend-centre and voice-area uploads.
 */
package com.cybetra.yami.ui.user.utils;

public enum UploadPictureType {
    /**
     * 修改头像
     */
    UPDATEAVATAR,
    /**
     * 修改用户上传图片
     */
    UPDATEPICTURE,
    /**
     * 用户上传名片
     */
    UPDATECARD,
    /**
     * 编辑上传名片
     */
    UPDATECARD_EDIT,
    /**
     * 选择房间头像上传
     */
    SELECT_ROOM_IMG,
    /**
     * 修改家族头像
     */
    FAMILY_HEAD,
    /**
     * 交友中心-上传图片,
     */
    MAKEFRIENDPICTURE,
    /**
     * 语音配音师专区-上传图片,
     */
    SPECIFICPICTURE,
    /**
     * 语音配音师专区-上传语音,
     */
    VOICEPICTURE,

}
