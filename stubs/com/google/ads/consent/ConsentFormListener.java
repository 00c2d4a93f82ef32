// Stand-in for the consent SDK's ConsentFormListener: a() when the form is loaded, b() when it
// opens, then the user's choice or an error.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a() {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
