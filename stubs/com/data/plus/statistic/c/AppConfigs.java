// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.c.AppConfigs): app-wide settings.
package com.data.plus.statistic.c;

public class AppConfigs {
    public static class Common {
        public static final Common INSTANCE = new Common();
        public String appId;
        public String channelName;
        public String marketName;
        public String productName;
        public boolean debugLog;
    }
}
