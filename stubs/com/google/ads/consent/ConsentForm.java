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

    /** Loads the form; the listener hears a() once it is ready. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.a());
    }

    /** Shows the form. */
    public void b() {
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
        builder.listener.b();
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

        /** Offers personalised ads. */
        public Builder a() {
            personalized = true;
            return this;
        }

        /** Offers non-personalised ads. */
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        /** Builds the form. */
        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
