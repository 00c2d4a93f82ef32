/*
 * Supplies the word, phrase and name lists that WordPicker draws from.
 */
package com.prirelio.tomatoapps.crocodile.events;

import java.util.ArrayList;

public interface WordSource {
    ArrayList<String> getWords();
    ArrayList<String> getPhrases();
    ArrayList<String> getNames();
}
