// Stand-in for the consent SDK's ConsentForm: a plain dialog that asks for personalised or
// non-personalised ads and reports the choice to its listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form; the listener hears onConsentFormLoaded() once it is ready. */
    public void load() {
        // Reports loaded on the next main-loop pass without loading anything; the real SDK loads
        // its web form first.
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.onConsentFormLoaded());
    }

    public void show() {
        // A native dialog stands in for the real SDK's web form, and the ad-free flag is always
        // false.
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Реклама")
                .setMessage(builder.privacyUrl == null ? "" : builder.privacyUrl.toString())
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Персонализированная",
                    (d, which) -> builder.listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Неперсонализированная",
                    (d, which) -> builder.listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() { };
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
