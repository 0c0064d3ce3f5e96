/*
 * Delayed splash action: it starts `MainActivity` and finishes the splash, so back does not return
 * to it.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;

final class SplashRunnable implements Runnable {

	final SplashActivity splashActivity;

	SplashRunnable(SplashActivity splash) {
		splashActivity = splash;
	}
	@Override
	public final void run() {
		Intent mainIntent = new Intent(splashActivity,
				MainActivity.class);
		splashActivity.startActivity(mainIntent);
		splashActivity.finish();
	}
}
