package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context

/**
 * The "come and chat" dialog the home-tab bubble turns into.
 */
class GuideDialog(context: Context, theme: Int, val widget: ChatRoomTabGuideWidget, val activity: Activity) : Dialog(context, theme)
