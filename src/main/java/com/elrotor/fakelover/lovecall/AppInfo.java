/*
 * Holds one catalog entry read from the app list XML: display name, store link, icon bitmap and
 * numeric id. The parsers fill it through the setters one field at a time, and `id` is stored but
 * has no getter.
 */
package com.elrotor.fakelover.lovecall;

import android.graphics.Bitmap;

public final class AppInfo {

	private String appName;
	private String appUrl;
	private Bitmap image;
	private int id;
	
	public final String getAppName() {
		return appName;
	}
	public final String getAppUrl() {
		return appUrl;
	}
	
	public final Bitmap getImage() {
		return image;
	}
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
}
