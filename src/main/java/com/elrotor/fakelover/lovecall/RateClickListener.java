/*
 * Home-screen click handler that builds the store link from the running package name, so the link
 * follows whatever package the app is built as. Errors are ignored.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {
	final MainActivity activity;

	RateClickListener(MainActivity main) {
		this.activity = main;
	}

	/**
	 * Opens this app's page in the store.
	 */
	public final void onClick(View view) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception exception) {
		}
	}
}
