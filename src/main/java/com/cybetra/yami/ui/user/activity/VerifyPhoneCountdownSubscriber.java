/*
 * Drives the get-code countdown. Each tick from the observable is subtracted from totalSeconds,
 * and the remainder is shown in seconds until it reaches zero, when the activity resets the
 * button.
 */
package com.cybetra.yami.ui.user.activity;

import rx.Subscriber;

class VerifyPhoneCountdownSubscriber extends Subscriber<Long> {
    final VerifyPhoneActivity activity;
    final int totalSeconds;

    VerifyPhoneCountdownSubscriber(VerifyPhoneActivity activity, int totalSeconds) {
        this.activity = activity;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long aucationTime) {
        // With totalSeconds at 60, tick 59 shows "1s", and tick 60 or any later tick resets the
        // button.
        long auction = this.totalSeconds - aucationTime;
        if (auction <= 0L) {
            activity.resetGetCodeButton();
        } else {
            activity.mGetCode.setText(auction + "s");
        }
    }
}
