/*
 * Runs each app job end to end under Robolectric. Every test starts the launcher through
 * FramePump, which clears the game's singletons and draws frames until the menu shows. The test
 * then taps labels, actors or screen points, or sends keys, and checks the visible texts, stored
 * preferences, analytics content types, toasts, dialogs and started intents. The helpers here read
 * the shown word, tap empty background and fetch the preferences the launcher writes, and
 * RulesTest reuses some of them.
 */
package com.prirelio.tomatoapps.crocodile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.yandex.mobile.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** One test a job, run through the launcher as the host starts it, with taps on the screen. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final String PROMPT = "Вы показываете слово:";

    /**
     * texts() lists labels in drawing order, so the word is the text right after the prompt;
     * without the prompt, indexOf gives -1 and this returns the first text. The round test treats
     * an empty word as no words left.
     */
    static String word() {
        List<String> texts = FramePump.texts();
        return texts.get(texts.indexOf(PROMPT) + 1);
    }

    /**
     * Taps at (240, 266.67), a third of the way down the 480x800 surface. On the menu this starts
     * a round, and during a round it moves to the next word.
     */
    static void tapBackground() {
        FramePump.tap(FramePump.WIDTH / 2f, FramePump.HEIGHT / 3f);
    }

    /**
     * Passes when every given text is visible, in any order; on failure the message lists what the
     * screen showed.
     */
    static void shows(String... texts) {
        assertTrue(FramePump.texts().toString(), FramePump.texts().containsAll(List.of(texts)));
    }

    /**
     * The launcher stores every setting as a string here, so tests read them with getString.
     */
    static SharedPreferences prefs(AndroidLauncher launcher) {
        return PreferenceManager.getDefaultSharedPreferences(launcher);
    }

    @Test
    public void launchCopiesTheDatabaseAndShowsTheMenu() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        assertTrue(launcher.getDatabasePath("CROCDB.db").exists());
        // An exact list in drawing order, so any extra visible menu label or any reordering fails
        // this.
        assertEquals(List.of("СЛОВА", "ПОМОЩЬ", "НАСТРОЙКИ", "ВЫХОД", "Нажмите, чтобы начать игру"), FramePump.texts());
    }

    @Test
    public void firstRunWritesDefaults() throws Exception {
        SharedPreferences prefs = prefs(FramePump.startToMenu());
        assertEquals("true", prefs.getString("WORDS", null));
        assertEquals("false", prefs.getString("NAMES", null));
        assertEquals("false", prefs.getString("PHRASES", null));
        // Categories are stored as the strings "true" and "false". INIT "1" marks that the
        // defaults were written, which RulesTest relies on to keep later choices.
        assertEquals("1", prefs.getString("INIT", null));
    }

    @Test
    public void roundShowsAnotherWordOnEachTapUntilNoneAreLeft() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        tapBackground();
        shows("Нажмите, чтобы перейти к следующему слову");
        List<String> words = new ArrayList<>();
        // Each pass records the current word and then taps, so the last tap is the one that leaves
        // the word empty.
        while (!word().isEmpty()) {
            words.add(word());
            tapBackground();
        }
        // 15 enabled rows in WORDS, the only category on by default; none repeats.
        assertEquals(15, words.size());
        assertEquals(15, new HashSet<>(words).size());
        assertTrue(words.contains("КРОКОДИЛ"));
        assertEquals("Слова закончились!", ShadowToast.getTextOfLatestToast());
        List<String> events = FramePump.events();
        assertEquals(1, events.stream().filter("start"::equals).count());
        // The first tap logged start. The loop then tapped once per recorded word, 15 times, and
        // each tap logged next, including the last one, which found none left.
        assertEquals(15, events.stream().filter("next"::equals).count());
        assertTrue(events.indexOf("start") < events.indexOf("next"));
    }

    @Test
    public void wordsComeFromTheEnabledRowsOfEachTable() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        // The first count is of enabled rows, whatever the settings say. Phrases and names come
        // back in table order and in lower case, while a round shows them in capitals, as the
        // settings test expects.
        assertEquals(15, CrocodileDatabaseHelper.getWords(launcher).size());
        assertEquals(List.of("чистить зубы", "ловить рыбу", "играть на гитаре", "кататься на коньках", "забить гол", "варить суп"),
                CrocodileDatabaseHelper.getPhrases(launcher));
        assertEquals(List.of("Анна", "Иван", "Мария", "Пётр", "Ольга", "Дмитрий"), CrocodileDatabaseHelper.getNames(launcher));
    }

    @Test
    public void settingsToggleCategoriesByBoxOrLabelAndOpenThePrivacyLink() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        FramePump.tap("НАСТРОЙКИ");
        shows("Слова", "Фразы", "Имена", "НАЗАД");
        // Изменить belongs to the ad-consent row, which the default locale here, outside the EEA,
        // does not show.
        assertFalse(FramePump.texts().contains("Изменить"));
        // The boxes are in drawing order: words, phrases, names. The taps below rely on that
        // order.
        List<CheckBox> boxes = FramePump.visible(CheckBox.class);
        // Tapping the label rather than its box toggles the category too.
        FramePump.tap("Фразы");
        assertEquals("true", prefs(launcher).getString("PHRASES", null));
        assertTrue(boxes.get(1).isChecked());
        FramePump.tap(boxes.get(0));
        assertEquals("false", prefs(launcher).getString("WORDS", null));
        FramePump.tap(boxes.get(1));
        assertEquals("false", prefs(launcher).getString("PHRASES", null));
        FramePump.tap("Имена");
        assertEquals("true", prefs(launcher).getString("NAMES", null));

        FramePump.tap("Политика конфиденциальности");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy-policy.example/", intent.getDataString());

        // Words and phrases are now off and names are on, so the next round's first word has to be
        // a name in capitals.
        FramePump.tap("НАЗАД");
        tapBackground();
        assertTrue(List.of("АННА", "ИВАН", "МАРИЯ", "ПЁТР", "ОЛЬГА", "ДМИТРИЙ").contains(word()));
        FramePump.tap("НАСТРОЙКИ");
        // BACK leads to the menu, just as НАЗАД does.
        FramePump.key(Input.Keys.BACK);
        shows("ВЫХОД");
    }

    @Test
    public void wordListShowsTheWordsShownSoFar() throws Exception {
        FramePump.startToMenu();
        tapBackground();
        // Two taps give the round's first two words, and the word list has to show both.
        String first = word();
        tapBackground();
        String second = word();
        FramePump.tap("СЛОВА");
        shows(first, second, "НАЗАД");
        FramePump.tap("НАЗАД");
        shows("ВЫХОД");
        FramePump.tap("СЛОВА");
        FramePump.key(Input.Keys.BACK);
        shows("ВЫХОД");
    }

    @Test
    public void helpShowsTheRules() throws Exception {
        FramePump.startToMenu();
        FramePump.tap("ПОМОЩЬ");
        // The rules are one long label, so the check looks for a fragment.
        assertTrue(FramePump.texts().stream().anyMatch(text -> text.contains("Правила игры:")));
        FramePump.tap("НАЗАД");
        shows("ВЫХОД");
        FramePump.tap("ПОМОЩЬ");
        FramePump.key(Input.Keys.BACK);
        shows("ВЫХОД");
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentInTheEeaAsksStoresAndAppliesTheChoice() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        assertTrue(prefs(launcher).getBoolean("IN_EEA", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // This count is taken before the choice, so the check below proves the banner began
        // loading again after it.
        long loads = count("SMART_LOADING");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The listener's work is posted to the main thread and only runs once the looper is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(prefs(launcher).getBoolean("CONSENT_STATUS", true));
        assertFalse(MobileAds.getUserConsent());
        assertEquals("NON_PERSONALIZED", launcher.getSharedPreferences("consent_information", 0).getString("status", null));
        assertTrue(count("SMART_LOADING") > loads);

        FramePump.tap("НАСТРОЙКИ");
        shows("Реклама: неперсонализированная", "Изменить");
        // The ad row is wider than the screen, as the settings layout sizes it: scroll the pane sideways first.
        ScrollPane pane = FramePump.label("Изменить").firstAscendant(ScrollPane.class);
        pane.setScrollPercentX(1);
        // updateVisualScroll moves the pane to the target at once instead of easing over frames,
        // so the label is at its final screen spot before the tap.
        pane.updateVisualScroll();
        FramePump.frame();
        FramePump.tap("Изменить");
        FramePump.frame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Frames are drawn for 100 ms so that the new choice reaches the settings label.
        FramePump.frames(100);
        shows("Реклама: персонализированная");
        assertTrue(prefs(launcher).getBoolean("CONSENT_STATUS", false));
    }

    /** The launcher's layout: the game's view, then the banner while one shows. */
    static ViewGroup root(AndroidLauncher launcher) {
        // The content view's first child is the launcher's own layout, with the game view first.
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    static long count(String type) {
        return FramePump.events().stream().filter(type::equals).count();
    }

    @Test
    public void consentOutsideTheEeaAppliesUnknownAsPersonalized() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        assertFalse(prefs(launcher).getBoolean("IN_EEA", true));
        // Outside the EEA no dialog opens, and an unknown status is applied and stored as
        // personalized.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(MobileAds.getUserConsent());
        assertEquals("PERSONALIZED", launcher.getSharedPreferences("consent_information", 0).getString("status", null));
    }

    @Test
    public void bannerShowsOverTheGameOnAScreenSwitchAndHidesWhenLoadingStarts() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        ViewGroup root = root(launcher);
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof com.yandex.mobile.ads.AdView);
        // hideBanner posts its work to the main thread, so the child count only drops after
        // idling.
        launcher.hideBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(1, root.getChildCount());
        // Switching screens shows the banner again as the second child.
        FramePump.tap("ПОМОЩЬ");
        assertEquals(2, root.getChildCount());
        assertTrue(FramePump.events().contains("SMART_YANDEX_LOADED"));
    }

    @Test
    public void platformCallbacksReachAnalyticsToastsAndTheBrowser() throws Exception {
        AndroidLauncher launcher = FramePump.startToMenu();
        launcher.logMessage("Привет");
        ShadowLooper.idleMainLooper();
        assertEquals("Привет", ShadowToast.getTextOfLatestToast());
        launcher.openUrl("https://example.org/");
        assertEquals("https://example.org/", shadowOf(launcher).getNextStartedActivity().getDataString());
        // LAUNCH was logged during startup.
        assertNotEquals(-1, FramePump.events().indexOf("LAUNCH"));
    }
}
