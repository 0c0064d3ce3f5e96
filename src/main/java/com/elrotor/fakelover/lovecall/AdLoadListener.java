/*
 * Shows the interstitial ad when it finishes loading, if the activity still holds a loaded one,
 * then closes the loading dialog and increments a shared counter. Load failures are ignored.
 */
package com.elrotor.fakelover.lovecall;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final MainActivity activity;

    AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onAdLoaded() {
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
            this.activity.loadingDialog.dismiss();
            NetUtils.sharedFlag++;
        }
    }

    public final void onAdFailedToLoad(int errorCode) {
    }
}
