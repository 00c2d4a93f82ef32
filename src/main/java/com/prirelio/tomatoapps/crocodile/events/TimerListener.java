package com.prirelio.tomatoapps.crocodile.events;

/**
 * Called through GameConfig.showBanner and hideBanner, which do nothing while no listener is set.
 */
public interface TimerListener {
    void showBanner();
    void hideBanner();
}
