/*
 * Click handler that closes the exit dialog and leaves the main activity running.
 */
package com.elrotor.fakelover.lovecall;

import android.view.View;

final class DismissOnlyClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissOnlyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}
