/*
 * Holds app-wide config strings plus a splash ad and a tab list, and can be passed between Android
 * components as a Parcelable. Only the four string fields are written and read, so an instance
 * rebuilt from a Parcel has splashAd and appTabs left null.
 */
package com.cybetra.yami.ui.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigDictionary implements Parcelable {
    /**
     *审核的APP版本号
     */
    public String auditAppVersion;
    /**
     * 是否可以邀请
     */
    public String inviteStatus;
    /**
     *客服电话
     */
    public String customerServiceTel;
    /**
     *美颜证书
     */
    public String beautyLicense;
    /**
     * 启动页广告与首页底部Tab；只在启动时写入Hawk，不随Parcel保存
     */
    public com.cybetra.yami.ui.home.bean.BannerBean splashAd;
    public java.util.List<AppTabBean> appTabs;

    public AppConfigDictionary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order. Any new field has to go at the
        // same position in both methods, or every later string shifts by one.
        dest.writeString(this.auditAppVersion);
        dest.writeString(this.inviteStatus);
        dest.writeString(this.customerServiceTel);
        dest.writeString(this.beautyLicense);
    }

    protected AppConfigDictionary(Parcel in) {
        this.auditAppVersion = in.readString();
        this.inviteStatus = in.readString();
        this.customerServiceTel = in.readString();
        this.beautyLicense = in.readString();
    }

    public static final Creator<AppConfigDictionary> CREATOR = new Creator<AppConfigDictionary>() {
        @Override
        public AppConfigDictionary createFromParcel(Parcel source) {
            return new AppConfigDictionary(source);
        }

        @Override
        public AppConfigDictionary[] newArray(int size) {
            return new AppConfigDictionary[size];
        }
    };
}
