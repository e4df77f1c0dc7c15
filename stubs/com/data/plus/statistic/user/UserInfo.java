// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.user.UserInfo): the SDK's settings
// and user.
package com.data.plus.statistic.user;

import java.util.List;

public class UserInfo {
    public String appId;
    public String userId;
    public String marketName;
    public String latitude;
    public String longitude;
    public String ua;
    public String smAppId;
    public String smOrganization;
    public String smPublicKey;
    public List<Class> blacklistActivity;
    public boolean initialized;
    public boolean logEnabled;

    public String getUserId() {
        return userId;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
