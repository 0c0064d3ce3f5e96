/*
 * Click handler for one row of the more-apps list. It reads the entry at its fixed position in
 * `MainActivity.moreAppsList` when the click happens and opens that entry's store link with an
 * `ACTION_VIEW` intent, started from the adapter's activity.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppItemClickListener implements View.OnClickListener {

	final AppListAdapter adapter;
	private final int position;

	AppItemClickListener(AppListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(((AppInfo) MainActivity.moreAppsList.get(position)).getAppUrl()));
		adapter.activity.startActivity(appIntent);
	}
}
