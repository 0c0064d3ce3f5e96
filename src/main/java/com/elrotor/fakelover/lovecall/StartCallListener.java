package com.elrotor.fakelover.lovecall;

import android.os.SystemClock;
import android.view.View;

final class StartCallListener implements View.OnClickListener {
    final CallingActivity activity;

    StartCallListener(CallingActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts the fake call. The ringtone stops before the stored text is spoken.
     */
    public final void onClick(View view) {
        try {
            if (this.activity.ringtoneEnabled && this.activity.ringtonePlayer != null) {
                this.activity.ringtonePlayer.stop();
            }
            this.activity.acceptCall();
            // 8 is GONE and 0 is VISIBLE, so only the end button stays shown.
            this.activity.acceptButton.setVisibility(8);
            this.activity.rejectButton.setVisibility(8);
            this.activity.endCallButton.setVisibility(0);
            CallingActivity activity = this.activity;
            // Resetting the start time here makes the call timer count from 0:00.
            activity.callDuration = SystemClock.uptimeMillis();
            activity.callTimer.speak(activity.prefs.getString("readtext", activity.getResources().getString(R.string.defaulttext)));
        } catch (Exception e) {
        }
    }
}
