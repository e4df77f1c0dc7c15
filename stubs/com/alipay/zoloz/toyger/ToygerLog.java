// Stand-in for the face SDK's log helper (com.alipay.zoloz.toyger.ToygerLog): warnings go to
// logcat.
package com.alipay.zoloz.toyger;

import android.util.Log;

public class ToygerLog {
    public static void w(Throwable t) {
        Log.w("Toyger", t);
    }
}
