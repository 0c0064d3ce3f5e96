package com.elrotor.fakelover.lovecall;

import android.os.Process;
import android.view.View;

final class EndCallListener implements View.OnClickListener {
    final CallingActivity activity;

    EndCallListener(CallingActivity activity) {
        this.activity = activity;
    }

    /**
     * Releases speech, then closes the screen and ends the process.
     */
    public final void onClick(View view) {
        try {
            if (this.activity.callHelper != null) {
                this.activity.callHelper.stop();
                this.activity.callHelper.destroy();
            }
        } catch (Exception e) {
        }
        // This is a separate try, so the activity still finishes even if releasing callHelper
        // throws.
        try {
            this.activity.finish();
            Process.killProcess(Process.myPid());
        } catch (Exception e2) {
        }
    }
}
