// Stand-in for the Aliyun face verification SDK's loading screen
// (com.aliyun.aliyunface.ui.FaceLoadingActivity): an error message ends it with that code; 909
// (ready) moves on to the scan screen.
package com.aliyun.aliyunface.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class FaceLoadingActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper(), new FaceLoadingMessageHandler(this));

    public void onMessage909() {
        startActivity(new Intent(this, ToygerActivity.class));
        finish();
    }

    public static void access$12400(FaceLoadingActivity a, String code) {
        ToygerActivity.lastResultCode = code;
        a.finish();
    }
}
