// Stand-in for AdMob's AdView: an empty banner view that answers loadAd later on the main
// thread, loaded unless noFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** AdMob's "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Set by tests to make every request fail with no fill. */
    public static boolean noFill = false;

    private AdListener listener = new AdListener() { };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }
}
