// Stand-in for the NiuData analytics SDK (com.quatatec.niudataplus.NiuDataPlus): the name one caller uses
// for the SDK's set-up; it starts collection in NiuDataClient (in memory only).
package com.quatatec.niudataplus;

import android.content.Context;

public class NiuDataPlus {
    public static void init(Context context) {
        NiuDataClient.start(context);
    }
}
