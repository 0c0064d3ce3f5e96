/*
 * Promo button handler that opens the store link of `MainActivity.appList` entry 1, the second
 * entry. It acts only when the list exists and holds at least three entries, and it swallows
 * failures.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenAppOneListener implements View.OnClickListener {
	final MainActivity activity;

	OpenAppOneListener(MainActivity main) {
		this.activity = main;
	}

	public final void onClick(View view) {
		try {
			if (MainActivity.appList != null && MainActivity.appList.size() >= 3) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppInfo) MainActivity.appList.get(1)).getAppUrl())));
			}
		} catch (Exception exception) {
		}
	}
}
