// Stand-in for the NiuData SDK's event tracker (com.quatatec.niudataplus.DataTracker), recorded
// in memory only (NiuDataClient).
package com.quatatec.niudataplus;

public class DataTracker {
    public static void onFirstLogin(String customerId) {
        NiuDataClient.onLogin(customerId, true);
    }

    public static void onLogin(String customerId) {
        NiuDataClient.onLogin(customerId, false);
    }
}
