/*
 * The kinds of entry: WORD, NAME and PHRASE, plus UNKNOWN.
 */
package com.prirelio.tomatoapps.crocodile.enums;

public enum WordType {
    WORD,
    NAME,
    PHRASE,

    UNKNOWN
}
