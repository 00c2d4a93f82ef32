// Stand-in for AdMob's AdListener: a() when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }
}
