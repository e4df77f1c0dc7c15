// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.LicenseManager): licence check. The
// licence file is read from the app's assets and checked by the SDK's native code
// (EffectsAuthorizeNative); a missing file or a missing native library means not licensed.
package com.ar.renrenix;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class LicenseManager {
    public static boolean checkLicense(Context context, String licFileName) {
        String licence;
        try (InputStream in = context.getAssets().open(licFileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            licence = out.toString("UTF-8");
        } catch (Exception e) {
            return false;
        }
        try {
            return EffectsAuthorizeNative.checkActiveCodeFromBuffer(context, licence, licence.length(), null, 0) == 0;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
