// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.h.UserInfoManager): holds the
// SDK's UserInfo and application; init marks the SDK initialised and tells the XNInitCallBacks.
package com.data.plus.statistic.h;

import android.app.Application;

import com.data.plus.statistic.g.XNInitCallBackManager;
import com.data.plus.statistic.observer.XNInitCallBack;
import com.data.plus.statistic.plus.XNPlusUploadMode;

import java.util.ArrayList;

public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final UserInfo userInfo = new UserInfo();
    public XNPlusUploadMode uploadMode;
    public boolean debugEnabled;
    public Application application;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserInfoManager preInit(Application application) {
        this.application = application;
        return this;
    }

    public void init(Application application) {
        this.application = application;
        userInfo.initialized = true;
        for (XNInitCallBack cb : new ArrayList<>(XNInitCallBackManager.getInstance().callBacks)) {
            cb.onSuccess();
        }
    }
}
