/*
 * Static helpers for copying streams and checking connectivity, plus four public static fields of
 * shared state.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public final class NetUtils {

	public static Bitmap sharedBitmap = null;
	public static int sharedCount = 0;
	/**
	 * Set once, when the class loads, to the wall-clock time in milliseconds.
	 */
	public static long startTimeMillis = new Date().getTime();
	public static int sharedFlag = 1;

	/**
	 * Copies in 1024-byte chunks until `read` returns -1. Neither stream is closed here, and an
	 * exception stops the copy silently, leaving the output partly written.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int bufferSize = 1024;
			byte[] bytes = new byte[bufferSize];
			for(;;) {
				int count = is.read(bytes, 0, bufferSize);
				if(count == -1)
					return;
				os.write(bytes, 0, count);
			}
		}catch(Exception e) {}
	}
	
	/**
	 * Returns true if any reported network is `CONNECTED`, and false when the manager or the
	 * network array is null. An exception returns the status found up to that point.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean networkStatus = false;
		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null) {
				NetworkInfo[] allNetwork = conManager.getAllNetworkInfo();
				if(allNetwork != null) {
					for (int i = 0; i < allNetwork.length; i++) {
						if (allNetwork[i].getState() == NetworkInfo.State.CONNECTED)
							networkStatus = true;
					}
					return networkStatus;
				}else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return networkStatus;
		}
	}
}
