/*
 * Flips the vibration setting on each click and saves it under the "vibration" preference key. The
 * button image is then swapped to on or off to match.
 */
package com.elrotor.fakelover.lovecall;

import android.content.SharedPreferences;
import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
    final CallSetupActivity2 activity;

    VibrationToggleListener(CallSetupActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            if (this.activity.vibration) {
                this.activity.vibration = false;
                SharedPreferences.Editor editor = this.activity.prefs.edit();
                editor.putBoolean("vibration", this.activity.vibration);
                // commit writes synchronously, so the new value is stored before the button image
                // changes.
                editor.commit();
                this.activity.vibrationButton.setImageResource(R.drawable.off);
                // Returning here stops the code below, which turns vibration back on, from
                // running.
                return;
            }
            this.activity.vibration = true;
            SharedPreferences.Editor editor2 = this.activity.prefs.edit();
            editor2.putBoolean("vibration", this.activity.vibration);
            editor2.commit();
            this.activity.vibrationButton.setImageResource(R.drawable.on);
        } catch (Exception e) {
        }
    }
}
