/*
 * Confirms exit by closing the exit dialog first and then finishing the main activity.
 */
package com.elrotor.fakelover.lovecall;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.exitDialog.dismiss();
        this.activity.finish();
    }
}
