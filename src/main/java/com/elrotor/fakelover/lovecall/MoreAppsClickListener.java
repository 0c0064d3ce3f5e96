/*
 * Home-screen click handler that opens a store search for every app by the publisher named in
 * R.string.publisher. If no app can open the market link, nothing happens.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {
	final MainActivity activity;

	MoreAppsClickListener(MainActivity main) {
		this.activity = main;
	}

	/**
	 * Opens the store's list of the publisher's apps.
	 */
	public final void onClick(View view) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + activity.getResources().getString(R.string.publisher))));
		} catch (Exception exception) {
		}
	}
}
