/*
 * The ad networks SmartBannerAd requests from; loadAd treats null as YANDEX.
 */
package com.prirelio.tomatoapps.crocodile.enums;

public enum AdNetwork {
    YANDEX,
    ADMOB
}
