/*
 * Flips the ringtone setting on each click and saves it under the "ringtone" preference key. The
 * button image is then swapped to on or off to match.
 */
package com.elrotor.fakelover.lovecall;

import android.content.SharedPreferences;
import android.view.View;

final class RingtoneToggleListener implements View.OnClickListener {
    final CallSetupActivity2 activity;

    RingtoneToggleListener(CallSetupActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            if (this.activity.ringtone) {
                this.activity.ringtone = false;
                SharedPreferences.Editor editor = this.activity.prefs.edit();
                editor.putBoolean("ringtone", this.activity.ringtone);
                // commit writes synchronously, so the new value is stored before the button image
                // changes.
                editor.commit();
                this.activity.ringtoneButton.setImageResource(R.drawable.off);
                // Returning here stops the code below, which turns the setting back on, from
                // running.
                return;
            }
            this.activity.ringtone = true;
            SharedPreferences.Editor editor2 = this.activity.prefs.edit();
            editor2.putBoolean("ringtone", this.activity.ringtone);
            editor2.commit();
            this.activity.ringtoneButton.setImageResource(R.drawable.on);
        } catch (Exception e) {
        }
    }
}
