// Stand-in for Yandex Mobile Ads' AdView: an empty banner view that answers loadAd later on the
// main thread, loaded unless noFill is set.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Set by tests to make every request fail with no ad to show. */
    public static boolean noFill = false;

    private AdEventListener listener = new AdEventListener.SimpleAdEventListener() { };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setBlockId(String blockId) {
    }

    public void setAutoRefreshEnabled(boolean enabled) {
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                listener.onAdFailedToLoad(new AdRequestError("No ad to show"));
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
