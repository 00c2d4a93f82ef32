/*
 * States passed to GameConfig.dispatch; SmartBannerAd sends the three SMART_ values.
 */
package com.prirelio.tomatoapps.crocodile.enums;

public enum SmartState {
    start,
    next,
    LAUNCH,

    SMART_LOADING,
    SMART_ADMOB_LOADED,
    SMART_YANDEX_LOADED,

    ERROR
}
