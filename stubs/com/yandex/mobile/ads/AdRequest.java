// Stand-in for Yandex Mobile Ads' AdRequest: one banner request.
package com.yandex.mobile.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
