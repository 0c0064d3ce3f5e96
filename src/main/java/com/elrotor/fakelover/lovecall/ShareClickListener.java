/*
 * Home-screen click handler that shares the same market link the rate button opens. It sends it as
 * plain text through a system chooser titled "Tell a friend", so the user picks the target app.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final MainActivity activity;

	ShareClickListener(MainActivity main) {
		this.activity = main;
	}

	/**
	 * Offers this app's store link to other apps as plain text.
	 */
	public final void onClick(View view) {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
			activity.startActivity(Intent.createChooser(shareIntent, "Tell a friend"));
		} catch (Exception exception) {
		}
	}
}
