/*
 * Button handler on `MainActivity`: it opens `CallSetupActivity` for a result with request code 1
 * and ignores any failure to start it.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.view.View;

final class StartCallSetupListener implements View.OnClickListener {

	StartCallSetupListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		try {
			Intent intent = new Intent(activity, CallSetupActivity.class);
			activity.startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}

	final MainActivity activity;
}
