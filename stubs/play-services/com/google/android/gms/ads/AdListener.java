/*
 * Stand-in for Google Play Services' ad listener, which can't be had here: the callbacks that the
 * app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
