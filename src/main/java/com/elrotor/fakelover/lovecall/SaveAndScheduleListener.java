/*
 * Saves the text to be read aloud and marks setup as done under "isset". It then schedules
 * MyService to start after the chosen delay, closes the setup screen and ends the process. The
 * stored "readtext" value is what the call screen speaks once a call is accepted.
 */
package com.elrotor.fakelover.lovecall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;

final class SaveAndScheduleListener implements View.OnClickListener {
    final CallSetupActivity2 activity;

    SaveAndScheduleListener(CallSetupActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            this.activity.readText = this.activity.readTextEdit.getText().toString().trim();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putBoolean("isset", true);
            editor.putString("readtext", this.activity.readText);
            editor.commit();
            Intent intent = new Intent(this.activity, MyService.class);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
            // MyService. The cancel that follows drops an alarm already set, so only one scheduled
            // start stays pending.
            PendingIntent service = PendingIntent.getService(this.activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(service);
            // RTC_WAKEUP uses wall-clock time. For example, a time of 30000 fires about 30 s from
            // now.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + this.activity.time, service);
            this.activity.setResult(CallSetupActivity2.RESULT_OK, new Intent());
            this.activity.finish();
            // The alarm is held by the system, so it still fires after this process is killed.
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
        }
    }
}
