// Stand-in for AdMob's AdListener: onAdLoaded() when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
