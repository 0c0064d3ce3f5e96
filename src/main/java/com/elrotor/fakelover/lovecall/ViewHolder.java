/*
 * Carries the icon and name views of the row `AppListAdapter` is building, along with the activity
 * that owns them.
 */
package com.elrotor.fakelover.lovecall;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

	ImageView icon;
	TextView name;
	final MainActivity activity;

	public ViewHolder(MainActivity main) {
		activity = main;
	}
}
