// Stand-in for AdMob's mediation adapter class, which only keys a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
