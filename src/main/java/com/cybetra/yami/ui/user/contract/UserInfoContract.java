/*
 * Declares the edit-profile page's view, the listener that receives single-field edits and a save
 * request, and the UserInfoData holder that carries the form's values between them. The view shows
 * appearance fields, user info and a UserInfoData snapshot, as well as loading and save outcomes.
 * UserInfoData is a plain mutable class of public fields with no checks, so any int or null string
 * passes through as is.
 */
package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.user.bean.UserAppearanceBean;

import java.util.List;

/**
 * 编辑资料页契约
 */
public interface UserInfoContract {

    /**
     * 编辑资料视图
     */
    interface UserInfoView extends BaseView {

        /**
         * 展示保存失败
         */
        void showSaveError(String errorMsg);

        /**
         * 展示加载中
         */
        void showLoading();

        /**
         * 展示保存成功
         */
        void showSaveSuccess();

        /**
         * 展示外貌字段
         *
         * @param dataList 外貌字段
         */
        void showAppearance(List<UserAppearanceBean> dataList);

        /**
         * 展示用户信息
         */
        void showUserInfo(UserInfoBean bean);

        /**
         * 展示资料数据
         *
         * @param data 资料数据
         */
        void showInfo(UserInfoData data);
    }

    /**
     * 编辑资料回调
     */
    interface UserInfoListener {

        /**
         * 生日变更
         */
        void onBirthdayChanged(String birthday);

        /**
         * 城市变更
         */
        void onCityChanged(String city);

        /**
         * 签名变更
         */
        void onSignatureChanged(String signature);

        /**
         * 昵称变更
         */
        void onNicknameChanged(String nickname);

        /**
         * 保存资料
         */
        void onSave(UserInfoData data);
    }

    /**
     * 资料数据
     */
    class UserInfoData {

        /**
         * In a freshly built holder the int fields are 0 and the String fields are null, so an
         * unset field looks the same as one set to 0.
         */
        public int maritalStatus;
        public int height;
        public int weight;
        public int educationLevel;
        public int occupationCode;
        public int income;
        public String nickname;
        public String signature;
        public int age;
        public int userStatus;
    }
}
