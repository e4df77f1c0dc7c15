package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Dialog
import android.content.Context

/**
 * The debug-info dialog of the room's long-press view.
 */
class CustomerLongKeyDialog(val debugView: CustomerLongKeyDebugView, context: Context, theme: Int) : Dialog(context, theme)
