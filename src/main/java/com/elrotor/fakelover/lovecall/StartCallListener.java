/*
 * Accepts the fake call and stops the ringtone if one is playing. It then calls acceptCall, swaps
 * the answer and reject buttons for the end button, records the start time and speaks the saved
 * text.
 */
package com.elrotor.fakelover.lovecall;

import android.os.SystemClock;
import android.view.View;

final class StartCallListener implements View.OnClickListener {
    final CallingActivity activity;

    StartCallListener(CallingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            if (this.activity.ringtoneEnabled && this.activity.ringtonePlayer != null) {
                this.activity.ringtonePlayer.stop();
            }
            this.activity.acceptCall();
            this.activity.acceptButton.setVisibility(View.GONE);
            this.activity.rejectButton.setVisibility(View.GONE);
            this.activity.endCallButton.setVisibility(View.VISIBLE);
            // The call timer subtracts this value from SystemClock.uptimeMillis, so both must come
            // from the same clock.
            this.activity.callStartTime = SystemClock.uptimeMillis();
            // When no text has been saved, the defaulttext string resource is spoken instead.
            this.activity.callHelper.speak(this.activity.prefs.getString("readtext", this.activity.getResources().getString(R.string.defaulttext)));
        } catch (Exception e) {
        }
    }
}
