/*
 * Ticks once a second on the calling activity's handler. Before the call is accepted, each tick
 * vibrates for 750 ms if vibration is enabled. After acceptance, each tick writes the elapsed call
 * time as minutes and zero-padded seconds. Every branch reposts this runnable, so once it is
 * posted it keeps repeating every second.
 */
package com.elrotor.fakelover.lovecall;

import android.os.SystemClock;

final class CallTimerRunnable implements Runnable {
    final CallingActivity activity;

    CallTimerRunnable(CallingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.accepted) {
            this.activity.updateTimeDelay = this.activity.elapsedMillis + this.activity.updateTimeDelay;
            this.activity.elapsedMillis = SystemClock.uptimeMillis() - this.activity.callStartTime;
            // Elapsed time counts from callStartTime, which is set when the call is accepted. For
            // example, 125000 ms gives 125 s and shows "2:05".
            int totalSeconds = (int) (this.activity.elapsedMillis / 1000);
            int min = totalSeconds / 60;
            int sec = totalSeconds % 60;
            this.activity.callingText.setText(min + ":" + String.format("%02d", sec));
            this.activity.handler.postDelayed(this, 1000);
        } else if (this.activity.vibrationEnabled) {
            this.activity.vibrator.vibrate(750);
            this.activity.handler.postDelayed(this, 1000);
        } else {
            this.activity.handler.postDelayed(this, 1000);
        }
    }
}
