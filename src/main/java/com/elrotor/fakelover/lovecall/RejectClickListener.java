/*
 * Decline button of the incoming-call screen.
 */
package com.elrotor.fakelover.lovecall;

import android.os.Process;
import android.view.View;

final class RejectClickListener implements View.OnClickListener {
    final CallingActivity activity;

    RejectClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    /**
     * Declines the call: stops the ringtone, then closes the screen and ends the process.
     */
    public final void onClick(View view) {
        try {
            // The player is null when the ringer was silent, so both the setting and the player
            // are checked before stopping.
            if (this.activity.ringtoneEnabled && this.activity.ringtonePlayer != null) {
                this.activity.ringtonePlayer.stop();
            }
        } catch (Exception e) {
        }
        // This sits in its own try, so a failing stop still lets the screen close and the process
        // end.
        try {
            this.activity.finish();
            Process.killProcess(Process.myPid());
        } catch (Exception e2) {
        }
    }
}
