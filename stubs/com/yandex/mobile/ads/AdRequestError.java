// Stand-in for Yandex Mobile Ads' AdRequestError: why a banner did not load.
package com.yandex.mobile.ads;

public final class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
