/*
 * Stand-in for Google Play Services' ad request, which can't be had here: an empty request and its
 * builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
