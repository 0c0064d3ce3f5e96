/*
 * Next button handler on `CallSetupActivity`. It trims the name and phone fields, keeps them on
 * the activity, saves them under `name` and `phno`, and then starts `CallSetupActivity2` for a
 * result with request code 0.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class SaveAndNextListener implements View.OnClickListener {
	
	SaveAndNextListener(CallSetupActivity callsetupactivity) {
		activity = callsetupactivity;
	}

	public final void onClick(View view) {
		try {
			activity.savedName = activity.nameEdit.getText().toString().trim();
			activity.savedPhone = activity.phoneEdit.getText().toString().trim();
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("name", activity.savedName);
			editor.putString("phno", activity.savedPhone);
			// The values are written before the next screen starts, so they are already stored
			// when it opens.
			editor.commit();
			Intent myIntent = new Intent(activity, CallSetupActivity2.class);
			activity.startActivityForResult(myIntent, 0);
		} catch (Exception ex) {}
	}

	final CallSetupActivity activity;
}
