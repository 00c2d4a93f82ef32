/*
 * Codes passed to GameConfig.reportError to tag where a caught exception occurred.
 */
package com.prirelio.tomatoapps.crocodile.enums;

public enum LogCode {
    add,
    rmv,
    trh,
    yld,
    cav,
    sta,
    cns,
    prv,
    eb,
    db,
    nxt
}
