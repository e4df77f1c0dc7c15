package com.cybetra.yami.ui.user.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import com.cybetra.yami.ui.app.ActivityStack

/**
 * The beauty preview needs the camera: task asks for it from the screen on top.
 */
object CameraPermissionTasks {
    val task = Runnable {
        val activity = ActivityStack.getInstance().topActivity ?: return@Runnable
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), BeautySettingActivity.REQUEST_CODE_PERMISSION)
    }
}
