/*
 * Spinner listener on `CallSetupActivity2`. It turns the chosen delay entry into milliseconds,
 * keeps both the index and the delay on the activity, and saves them to its preferences under
 * `position` and `time`.
 */
package com.elrotor.fakelover.lovecall;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class DelaySelectListener implements AdapterView.OnItemSelectedListener {
	
	final CallSetupActivity2 activity;
	
	DelaySelectListener(CallSetupActivity2 callsetupactivity) {
		activity = callsetupactivity;
	}
	
	@Override
	public final void onItemSelected(AdapterView adapterview, View view,
			int position, long id) {
		activity.position = position;
		switch (position) {
		// Indexes 0 to 8 map to 5 s, 10 s, 15 s, 30 s, 1 min, 2 min, 3 min, 4 min and 5 min. Any
		// other index falls through `default` into case 0 and gives 5000 ms, while `position`
		// still stores the raw index.
		default:
		case 0:
			activity.time = 5000L;
			break;
		case 1:
			activity.time = 10000L;
			break;
		case 2:
			activity.time = 15000L;
			break;
		case 3:
			activity.time = 30000L;
			break;
		case 4:
			activity.time = 60000L;
			break;
		case 5:
			activity.time = 120000L;
			break;
		case 6:
			activity.time = 180000L;
			break;
		case 7:
			activity.time = 240000L;
			break;
		case 8:
			activity.time = 300000L;
			break;
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("position", activity.position);
		editor.putLong("time", activity.time);
		// `commit` writes synchronously, so both values are stored before this handler returns.
		editor.commit();
	}
	
	@Override
	public final void onNothingSelected(AdapterView adapterview) {
		
	}
	
}
