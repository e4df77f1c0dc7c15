// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.c.GameRoleConfigs): role settings.
package com.data.plus.statistic.c;

public class GameRoleConfigs {
    public static class Holder {
        public static final Holder INSTANCE = new Holder();
        public String roleId;
        public String roleName;
        public String ssid;
        public String serverId;
        public String serverName;
    }
}
