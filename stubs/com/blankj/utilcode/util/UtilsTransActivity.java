// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.UtilsTransActivity): the transparent activity through
// which PermissionUtils asks the user for permissions; it answers the pending request and closes.
// It must be declared in the manifest.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Bundle;

public class UtilsTransActivity extends Activity {
    static PermissionUtils pending;

    private PermissionUtils request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            finish();
            return;
        }
        requestPermissions(request.permissions(), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils done = request;
        request = null;
        finish();
        if (done != null) {
            done.finish();
        }
    }
}
