/*
 * Stand-in for Google Play Services' analytics tracker, which can't be had here. It sends nothing.
 */
package com.google.android.gms.analytics;

/**
 * Has no send or set methods, unlike the library's Tracker.
 */
public class Tracker {
}
