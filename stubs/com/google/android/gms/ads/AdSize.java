// Stand-in for AdMob's AdSize: g is the standard 50 dp banner.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize g = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** Height in pixels on this display. */
    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
