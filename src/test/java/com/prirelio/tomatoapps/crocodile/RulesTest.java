/*
 * Checks the rules behind the jobs, mostly without taps. round() writes the three category
 * settings through the launcher and clears WordPicker's singleton so that the next getInstance
 * builds a picker from them, then draws words until one comes back empty. Other tests preset
 * preferences before launch, make the Yandex banner stub report no ad, wait out the banner reload
 * in real time, or read the last analytics event.
 */
package com.prirelio.tomatoapps.crocodile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the jobs rest on: category choice, first-run defaults, banner fallback and reload, error reports. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * These are the forms the picker returns, in capitals.
     */
    private static final Set<String> NAMES = Set.of("АННА", "ИВАН", "МАРИЯ", "ПЁТР", "ОЛЬГА", "ДМИТРИЙ");
    private static final Set<String> PHRASES = Set.of("ЧИСТИТЬ ЗУБЫ", "ЛОВИТЬ РЫБУ", "ИГРАТЬ НА ГИТАРЕ",
            "КАТАТЬСЯ НА КОНЬКАХ", "ЗАБИТЬ ГОЛ", "ВАРИТЬ СУП");

    /** Turns the categories on or off as the settings store them, then draws every word of a fresh picker. */
    private static List<String> round(AndroidLauncher launcher, boolean words, boolean phrases, boolean names) throws Exception {
        launcher.setPreference(PrefKey.WORDS, String.valueOf(words));
        launcher.setPreference(PrefKey.PHRASES, String.valueOf(phrases));
        launcher.setPreference(PrefKey.NAMES, String.valueOf(names));
        // Without this reset, getInstance would keep returning the picker built under the earlier
        // settings.
        FramePump.reset(WordPicker.class, "instance", null);
        List<String> drawn = new ArrayList<>();
        for (String word = WordPicker.getInstance().nextWord(); !word.isEmpty(); word = WordPicker.getInstance().nextWord()) {
            drawn.add(word);
        }
        // Runs anything the picker posted to the main thread, such as the out-of-words toast,
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
        return drawn;
    }

    @Test
    public void pickerDrawsOnlyFromTheEnabledCategoriesWithoutRepeats() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        List<String> words = round(launcher, true, false, false);
        assertEquals(15, words.size());
        assertEquals(15, new HashSet<>(words).size());
        assertTrue(words.stream().noneMatch(word -> NAMES.contains(word) || PHRASES.contains(word)));

        List<String> phrases = round(launcher, false, true, false);
        assertEquals(6, phrases.size());
        assertEquals(PHRASES, new HashSet<>(phrases));

        List<String> names = round(launcher, false, false, true);
        assertEquals(6, names.size());
        assertEquals(NAMES, new HashSet<>(names));

        List<String> all = round(launcher, true, true, true);
        // 15 words, 6 phrases and 6 names make 27.
        assertEquals(27, all.size());
        Set<String> expected = new HashSet<>(words);
        expected.addAll(PHRASES);
        expected.addAll(NAMES);
        assertEquals(expected, new HashSet<>(all));
        // The used-words list holds the draws in the order they came.
        assertEquals(WordPicker.getInstance().getUsedWords(), all);

        // This clears earlier toasts, so the check below sees only the toast from the empty round.
        ShadowToast.reset();
        assertEquals(List.of(), round(launcher, false, false, false));
        assertEquals("Слова закончились!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunDefaultsLeaveLaterChoicesAlone() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously before launch. With INIT "1" the launch must leave WORDS
        // false and NAMES true, and must leave PHRASES unset.
        prefs.edit().putString("INIT", "1").putString("WORDS", "false").putString("NAMES", "true").commit();
        FramePump.startToMenu();
        assertEquals("false", prefs.getString("WORDS", null));
        assertEquals("true", prefs.getString("NAMES", null));
        assertEquals(null, prefs.getString("PHRASES", null));
        JobsTest.tapBackground();
        assertTrue(NAMES.contains(JobsTest.word()));
    }

    @Test
    public void bannerFallsBackToAdmobWhenYandexHasNoAd() throws Exception {
        // This is a static flag on the Yandex stub, so the finally block clears it even if an
        // assertion fails.
        com.yandex.mobile.ads.AdView.noFill = true;
        try {
            AndroidLauncher launcher = FramePump.startToMenu();
            ShadowLooper.idleMainLooper();
            ViewGroup root = JobsTest.root(launcher);
            assertEquals(2, root.getChildCount());
            // The AdMob view takes the second slot that the Yandex banner would fill.
            assertTrue(root.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
            assertTrue(FramePump.events().contains("SMART_ADMOB_LOADED"));
            assertFalse(FramePump.events().contains("SMART_YANDEX_LOADED"));
        } finally {
            com.yandex.mobile.ads.AdView.noFill = false;
        }
    }

    @Test
    public void yandexReloadsAfterThirtySecondsOnTheMainThreadAndOnlyWhileShown() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        ShadowLooper.idleMainLooper();
        // The startup banner, kept to check that it stays hidden.
        View hidden = JobsTest.root(launcher).getChildAt(1);
        launcher.hideBanner();
        int[] shows = {0};
        // The first callback counts each banner the ad reports.
        SmartBannerAd shown = new SmartBannerAd(view -> shows[0]++, view -> { });
        shown.init(launcher);
        shown.show();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shows[0]);
        long loads = JobsTest.count("SMART_LOADING");
        // This waits in real time, one second past the 30-second reload.
        Thread.sleep(31_000);
        // The reload is posted to the main looper, so no new load is logged until the looper is
        // idled.
        assertEquals("no load off the main thread", loads, JobsTest.count("SMART_LOADING"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, shows[0]);
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void errorReportsAreCutToThirtyCharacters() throws Exception {
        FramePump.startToMenu();
        // The report is the code, a space and the message, cut to 30 characters: "nxt " has 4, and
        // 26 more end after "for ".
        GameConfig.reportError(LogCode.nxt, "Index 5 out of bounds for length 5");
        List<android.util.Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        Bundle last = events.get(events.size() - 1).second;
        assertEquals("ERROR", last.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        assertEquals("nxt Index 5 out of bounds for ", last.getString(FirebaseAnalytics.Param.ITEM_NAME));
    }
}
