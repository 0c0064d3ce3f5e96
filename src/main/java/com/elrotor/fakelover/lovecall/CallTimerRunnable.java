package com.elrotor.fakelover.lovecall;

import android.os.SystemClock;

final class CallTimerRunnable implements Runnable {
    final CallingActivity activity;

    CallTimerRunnable(CallingActivity activity) {
        this.activity = activity;
    }

    /**
     * Reposts itself every 1000 ms in every branch, so it keeps running until its callbacks are
     * removed from the handler.
     */
    public final void run() {
        if (this.activity.accepted) {
            this.activity.updateTimeDelay = this.activity.secondsElapsed + this.activity.updateTimeDelay;
            this.activity.secondsElapsed = SystemClock.uptimeMillis() - this.activity.callDuration;
            // Elapsed time counts from callDuration, which is set when the call is accepted. For
            // example, 125000 ms gives 125 s and shows "2:05".
            int i2 = (int) (this.activity.secondsElapsed / 1000);
            int min = i2 / 60;
            int sec = i2 % 60;
            this.activity.callingText.setText(min + ":" + String.format("%02d", sec));
            this.activity.handler.postDelayed(this, 1000);
        } else if (this.activity.vibrationEnabled) {
            // A 750 ms buzz in each 1000 ms tick leaves a short pause between buzzes.
            this.activity.vibrator.vibrate(750);
            this.activity.handler.postDelayed(this, 1000);
        } else {
            this.activity.handler.postDelayed(this, 1000);
        }
    }
}
