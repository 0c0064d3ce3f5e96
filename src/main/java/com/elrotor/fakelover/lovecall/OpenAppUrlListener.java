/*
 * Opens the first entry of the shared app list by sending its URL in an ACTION_VIEW intent.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenAppUrlListener implements View.OnClickListener {
    final MainActivity activity;

    OpenAppUrlListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            // The list must hold at least three entries before index 0 is opened. With fewer
            // entries or a null list, the click does nothing, and any parse or launch failure is
            // swallowed.
            if (MainActivity.appList != null && MainActivity.appList.size() >= 3) {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppInfo) MainActivity.appList.get(0)).getAppUrl())));
            }
        } catch (Exception e) {
        }
    }
}
