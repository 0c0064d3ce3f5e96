/*
 * Runnable that closes the main activity's loading dialog each time it runs.
 */
package com.elrotor.fakelover.lovecall;

final class DismissRunnable implements Runnable {
    final MainActivity activity;

    DismissRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.loadingDialog.dismiss();
    }
}
