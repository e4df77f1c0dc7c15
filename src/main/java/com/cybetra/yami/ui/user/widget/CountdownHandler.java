/*
 * Runs one countdown tick per message for CountDownTextView. Each tick decrements
 * remainingSeconds, shows it, and re-posts itself after one second. At zero it restores the idle
 * label, re-enables the view when the phone number allows it, and notifies stopListener.
 */
package com.cybetra.yami.ui.user.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cybetra.yami.common.utils.ClickUtils;

class CountdownHandler extends Handler {

    final CountDownTextView view;

    CountdownHandler(CountDownTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after the count reached zero end here without re-posting.
        if (view.remainingSeconds <= 0) {
            return;
        }
        if (view.errorStyle) {
            view.setText((--view.remainingSeconds) + "s");
            view.setTextColor(Color.parseColor("#FE6767"));
        } else {
            view.setText("重新获取(" + String.format("%s", --view.remainingSeconds) + ")");
        }
        // With remainingSeconds 3 the ticks show 2, 1, 0, and the third reaches this branch. If
        // the view is enabled at zero, the else branch posts once more, and that message returns
        // early.
        if (view.remainingSeconds <= 0 && !view.isEnabled()) {

            view.counting = false;

            view.setEnabled((view.phoneNumber == null || ClickUtils.isValidPhone(view.phoneNumber))
                    && view.enabledByCaller);

            if (view.errorStyle) {
                view.setText("重新获取验证码");
                view.setTextColor(Color.parseColor("#41a7ed"));
            } else {
                view.setText("获取验证码");
                view.setTextColor(Color.parseColor("#788194"));
            }

            view.handler.removeMessages(0);

            if (view.stopListener != null) {
                view.stopListener.onCountDownStop();
            }

        } else {
            view.handler.sendMessageDelayed(view.handler.obtainMessage(0), 1000);
        }
    }

}
