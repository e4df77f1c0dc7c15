/*
 * Runnable that checks each row of the container's giftView. It asks the container's handler to
 * handle every row that has been shown for four seconds or more.
 */
package com.cybetra.yami.ui.msg.widget

import android.os.Message
import android.widget.TextView
import com.cybetra.yami.R

internal class TipsTimeoutChecker(private val container: LeftGiftView) : Runnable {

    override fun run() {
        val count = container.giftView?.childCount?:1;
        for (i in 0 until count) {
            val view = container.giftView?.getChildAt(i);
            val sender = view?.findViewById<TextView>(R.id.tv_sender);
            val time = System.currentTimeMillis();
            // tag 中存放的是显示时间，超过4秒的条目通知handler处理
            val tips_time:Long = sender?.tag as Long;
            if (time - tips_time >= 4000) {
                val message = Message();
                // obj carries the row index, and what is 2, the code the handler must match.
                message.obj = i;
                message.what = 2;
                container.handler?.sendMessage(message);
            }
        }
    }

}
