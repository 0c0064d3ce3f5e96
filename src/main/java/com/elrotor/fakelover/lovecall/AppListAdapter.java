/*
 * Shows `MainActivity.moreAppsList` as item views. Each `getView` inflates `app_item`, makes the
 * icon a square a third of the activity's screen width, places the name below it, fills both from
 * the `AppInfo` at that position and attaches an `AppItemClickListener`. Count and items read the
 * shared static list on every call, so that list must be set before the adapter is queried.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AppListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * One holder is shared by all rows; it only carries the two views of the row that `getView` is
	 * building right now.
	 */
	private ViewHolder holder;
	final MainActivity activity;

	public AppListAdapter(MainActivity main, Context context) {
		super();
		activity = main;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		holder = new ViewHolder(main);
	}

	public final int getCount() {
		return MainActivity.moreAppsList.size();
	}

	public final Object getItem(int position) {
		return MainActivity.moreAppsList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id names the same entry only while the list order
		// is unchanged.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call, and the `convertView` passed in is replaced rather
		// than reused.
		convertView = inflater.inflate(R.layout.app_item, null);

		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.name = (TextView) convertView.findViewById(R.id.name);

		holder.icon.setAnimation(activity.pulseAnimation);
		// The icon is square with each side `screenWidth / 3`; for example, a width of 720 gives a
		// 240 by 240 icon, centred at the top.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				activity.screenWidth / 3, activity.screenWidth / 3);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		holder.icon.setLayoutParams(iconParams);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.BELOW, R.id.icon);
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		holder.name.setLayoutParams(textParams);

		holder.icon.setImageBitmap(((AppInfo) MainActivity.moreAppsList.get(position)).getImage());
		holder.name.setText(((AppInfo) MainActivity.moreAppsList.get(position)).getAppName());
		// The listener keeps the index, not the entry, so a click opens whatever entry sits at
		// that index in the list at click time.
		convertView.setOnClickListener(new AppItemClickListener(this, position));

		return convertView;
	}
}
