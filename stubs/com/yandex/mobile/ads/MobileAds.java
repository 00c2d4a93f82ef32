// Stand-in for Yandex Mobile Ads' MobileAds: holds whether the user consented to personalised ads.
package com.yandex.mobile.ads;

public final class MobileAds {
    private static boolean userConsent;

    private MobileAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static boolean getUserConsent() {
        return userConsent;
    }
}
