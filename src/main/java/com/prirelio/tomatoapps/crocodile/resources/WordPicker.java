/*
 * Hands out random words, phrases or names and never returns the same list entry twice, because
 * each pick is removed from its list and appended to usedWords. The three lists come from
 * GameConfig.wordSource when getInstance first runs, so that source must be assigned beforehand.
 * On each nextWord call, chooseCategory reads three preferences and the remaining list sizes to
 * pick a list, weighting words five times as heavily as each other kind. An empty string from
 * nextWord means nothing was picked.
 */
package com.prirelio.tomatoapps.crocodile.resources;

import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.enums.WordType;
import java.util.ArrayList;
import java.util.Random;

public class WordPicker {
    private static WordPicker instance;
    private ArrayList<String> words = new ArrayList<>();
    private ArrayList<String> phrases = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    private final ArrayList<String> usedWords = new ArrayList<>();

    private WordPicker() {
        this.words = GameConfig.wordSource.getWords();
        this.phrases = GameConfig.wordSource.getPhrases();
        this.names = GameConfig.wordSource.getNames();
    }

    public static WordPicker getInstance() {
        if (instance == null) {
            instance = new WordPicker();
        }
        return instance;
    }

    /**
     * A preference counts as on only when its text is "true" in any letter case; "" or any other
     * text is off. A category also drops out once its list is empty, so an exhausted list is no
     * longer chosen.
     */
    private WordType chooseCategory() {
        Boolean w = Boolean.valueOf(GameConfig.getPreference(PrefKey.WORDS));
        Boolean n = Boolean.valueOf(GameConfig.getPreference(PrefKey.NAMES));
        Boolean p = Boolean.valueOf(GameConfig.getPreference(PrefKey.PHRASES));

        boolean useWords = w && words.size() > 0;
        boolean useNames = n && names.size() > 0;
        boolean usePhrases = p && phrases.size() > 0;
        WordType res;
        int k = 0;
        if (!useWords && !useNames && !usePhrases) {
            return WordType.UNKNOWN;
        }

        if (useWords && !useNames && !usePhrases) {
            return WordType.WORD;
        } else if (!useWords && useNames && !usePhrases) {
            return WordType.NAME;
        } else if (!useWords && !useNames) {
            return WordType.PHRASE;
        }

        // если включено хотя бы 2 ключа из 3ех
        k += useWords ? 5 : 0;
        k += usePhrases ? 1 : 0;
        k += useNames ? 1 : 0;

        // k is the total weight: 5 for words plus 1 each for phrases and names. With all three on,
        // k = 7 and rand in 0..6 picks words 5/7 of the time. Words with one other kind gives 5/6,
        // and phrases with names gives 1/2 each.
        int rand = new Random().nextInt(k);

        // Each branch maps rand onto the enabled categories in the order words, phrases, names.
        if (useWords && usePhrases && useNames) {
              /*
              0-4: word, 5 - phrase, 6 - name
              */
            if (rand <= 4) {
                res = WordType.WORD;
            } else if (rand == 5) {
                res = WordType.PHRASE;
            } else if (rand == 6) {
                res = WordType.NAME;
            } else {//формально невозможно
                res = WordType.UNKNOWN;
            }
        } else if (useWords && !usePhrases && useNames) {
              /*
              0-4: word, 5 - name
              */
            if (rand <= 4) {
                res = WordType.WORD;
            } else if (rand == 5) {
                res = WordType.NAME;
            } else {//формально невозможно
                res = WordType.UNKNOWN;
            }
        } else if (useWords && usePhrases && !useNames) {
              /*
              0-4: word, 5 - phrase
              */
            if (rand <= 4) {
                res = WordType.WORD;
            } else if (rand == 5) {
                res = WordType.PHRASE;
            } else {//формально невозможно
                res = WordType.UNKNOWN;
            }
        } else if (!useWords && usePhrases && useNames) {
              /*
              0 - phrase 1 - name
              */
            if (rand == 0) {
                res = WordType.PHRASE;
            } else if (rand == 1) {
                res = WordType.NAME;
            } else {//формально невозможно
                res = WordType.UNKNOWN;
            }
        } else {
            res = WordType.UNKNOWN; //формально невозможно
        }

        return res;
    }

    /**
     * Returns the chosen entry upper-cased in the default locale. It returns "" when every enabled
     * list is empty (after logging) or when anything throws; in that case the exception message is
     * reported through GameConfig.reportError with code nxt.
     */
    public String nextWord() {
        String res = "";
        try {
            WordType type = chooseCategory();
            Random rand = new Random();
            switch (type) {
                case WORD:
                    // The entry is removed right after the pick, so a list of n entries is used up
                    // after n picks from it.
                    int index = rand.nextInt(this.words.size());
                    res = this.words.get(index);
                    res = res.toUpperCase();
                    usedWords.add(res); // ведем список уже использованных слов
                    words.remove(index);
                    break;
                case NAME:
                    index = rand.nextInt(names.size());
                    res = names.get(index).toUpperCase();
                    usedWords.add(res);
                    names.remove(index);
                    break;
                case PHRASE:
                    index = rand.nextInt(phrases.size());
                    res = phrases.get(index).toUpperCase();
                    usedWords.add(res);  // ведем список уже использованных слов
                    phrases.remove(index);
                    break;
                case UNKNOWN:
                    GameConfig.logMessage("Слова закончились!");
                    break;
            }
        } catch (Exception e) {
            GameConfig.reportError(LogCode.nxt, e.getMessage());
            res = "";
        }
        return res;
    }

    /**
     * Returns the live list, not a copy: entries added later appear in it, and changes by the
     * caller affect the picker.
     */
    public ArrayList<String> getUsedWords() {
        return this.usedWords;
    }
}
