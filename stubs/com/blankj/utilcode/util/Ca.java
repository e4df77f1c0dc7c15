// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ProcessUtils, obfuscated Ca): b() = the name of the
// current process (from ActivityManager by pid, else Application.getProcessName(), else the
// application's declared process).
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class Ca {
    private Ca() {
    }

    public static String b() {
        Application app = sb.a();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        String name = Application.getProcessName();
        if (name == null || name.isEmpty()) {
            // the process the manifest declares for the application (its package name by default)
            name = app.getApplicationInfo().processName;
        }
        return name == null ? "" : name;
    }
}
