// Stand-in for Yandex Mobile Ads' AdSize: the 320x50 banner.
package com.yandex.mobile.ads;

public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize();

    private AdSize() {
    }
}
