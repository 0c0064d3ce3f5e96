/*
 * The service does all its work in `onCreate`. If the `isset` preference is true, it launches
 * `CallingActivity` in a new task and then clears the flag, so one armed call starts once. It
 * supports no binding.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class MyService extends Service{

	private SharedPreferences prefs;

		@Override
		public void onCreate() {
			super.onCreate();
			try {
				Log.i("appdebug", "Notification created");
				prefs = this.getBaseContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
				if(prefs.getBoolean("isset", false)) {
					Intent callingIntent = new Intent(this.getBaseContext(), CallingActivity.class);
					// `NEW_TASK` is needed because the activity is started from the application
					// context rather than from an activity.
					callingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplication().startActivity(callingIntent);
					// Clearing the flag after launching means a later service start opens nothing
					// until the flag is set again.
					SharedPreferences.Editor editor=prefs.edit();
					editor.putBoolean("isset", false);
					editor.commit();
				}
				Log.i("appdebug", "Notification created2");
			}catch(Exception e) {
				Log.i("appdebug", "Notification created3." + e.toString());
			}
		}
	

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
