// Stand-in for the NiuData SDK's account events (com.quatatec.niudataplus.DataPlusAccount),
// recorded in memory only (NiuDataClient).
package com.quatatec.niudataplus;

public class DataPlusAccount {
    public static void onNewUserLogin(String customerId) {
        NiuDataClient.onLogin(customerId, true);
    }

    public static void onUserLogin(String customerId) {
        NiuDataClient.onLogin(customerId, false);
    }
}
