/*
 * Click handler that only closes the main activity's TTS dialog.
 */
package com.elrotor.fakelover.lovecall;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.ttsDialog.dismiss();
    }
}
