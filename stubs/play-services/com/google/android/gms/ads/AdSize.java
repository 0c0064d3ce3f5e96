/*
 * Stand-in for Google Play Services' ad size, which can't be had here: only the size that the app
 * asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Unlike the library's BANNER, which is 320 by 50 dp, this one has no size.
	 */
	public static final AdSize BANNER = new AdSize();
}
