/*
 * Single game instance that shows a splash screen, loads fonts, screens and the word picker, then
 * moves to the menu. initialize stores the platform callbacks in GameConfig on its first call
 * only. create starts a thread that only posts finishLoading back to the render thread, where GL
 * objects such as SpriteBatch can be made. finishLoading keeps the splash up for at least two
 * seconds, and static flags make screen creation and word loading happen once per process.
 */
package com.prirelio.tomatoapps.crocodile;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;
import com.prirelio.tomatoapps.crocodile.events.ActionDispatcher;
import com.prirelio.tomatoapps.crocodile.events.PlatformBridge;
import com.prirelio.tomatoapps.crocodile.events.TimerListener;
import com.prirelio.tomatoapps.crocodile.events.WordSource;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;
import com.prirelio.tomatoapps.crocodile.screens.MenuScreen;
import com.prirelio.tomatoapps.crocodile.screens.RulesScreen;
import com.prirelio.tomatoapps.crocodile.screens.SettingsScreen;
import com.prirelio.tomatoapps.crocodile.screens.SplashScreen;
import com.prirelio.tomatoapps.crocodile.screens.WordListScreen;

public class CrocodileGame extends Game {

    private static CrocodileGame instance = null;

    /**
     * Static flags checked under the class lock, so screen creation and word loading each run once
     * per process.
     */
    private static Boolean screensCreated = false;
    private static Boolean wordsLoaded = false;

    private SpriteBatch batch;
    private MenuScreen menuScreen;
    private WordListScreen wordListScreen;
    private SettingsScreen settingsScreen;
    private RulesScreen rulesScreen;

    private CrocodileGame() { }

    /**
     * Later calls ignore their arguments and return the existing instance; spacing is the banner
     * height passed by the launcher.
     */
    public static CrocodileGame initialize(PlatformBridge controller, WordSource source, TimerListener timerListener, ActionDispatcher dispatcher, int spacing) {
        if (instance == null) {
            instance = new CrocodileGame();
            GameConfig.wordSource = source;
            GameConfig.controller = controller;
            GameConfig.dispatcher = dispatcher;
            GameConfig.timerListener = timerListener;
            GameConfig.spacing = spacing;
        }
        return instance;
    }

    private void startLoading(long start) {
        // The new thread does no loading itself; postRunnable queues finishLoading on the render
        // thread.
        Gdx.app.postRunnable(() -> finishLoading(start));
    }

    private void finishLoading(long start) {
        // Runs through Gdx.app.postRunnable from the loader thread started in create().
        batch = new SpriteBatch();
        // The banner is hidden while the splash is visible and requested again by showMenuScreen.
        GameConfig.hideBanner();
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        GameConfig.loadFonts();
        createScreens();
        loadWords();
        long duration = System.currentTimeMillis() - start;
        long minDuration = 2000;
        // Pads the splash to 2000 ms: if loading took 500 ms, the menu appears after (2000 - 500)
        // / 1000 = 1.5 seconds.
        if (duration < minDuration) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    showMenuScreen();
                }
            }, (minDuration - duration) / 1000f);
        } else {
            showMenuScreen();
        }
    }

    public static CrocodileGame getInstance() {
        return instance;
    }

    /**
     * All four screens share the batch created just before in finishLoading.
     */
    private static synchronized void createScreens() {
        if (!screensCreated) {
            screensCreated = true;
            instance.menuScreen = new MenuScreen(instance.batch);
            instance.wordListScreen = new WordListScreen(instance.batch);
            instance.settingsScreen = new SettingsScreen(instance.batch);
            instance.rulesScreen = new RulesScreen(instance.batch);
        }
    }

    private static synchronized void loadWords() {
        if (!wordsLoaded) {
            wordsLoaded = true;
            WordPicker.getInstance();
        }
    }

    @Override
    public void create() {
        setScreen(new SplashScreen());
        // Timed before the thread starts, so the two-second minimum counts from when the splash
        // was set.
        long start = System.currentTimeMillis();
        new Thread(() -> {
            startLoading(start);
        }).start();
    }

    public void showMenuScreen() {
        // Every screen switch calls GameConfig.showBanner first.
        GameConfig.showBanner();
        setScreen(menuScreen);
    }

    public void showWordListScreen() {
        GameConfig.showBanner();
        // The list is rebuilt on every visit, before the screen is shown.
        wordListScreen.buildList();
        setScreen(wordListScreen);
    }

    public void showSettingsScreen() {
        GameConfig.showBanner();
        setScreen(settingsScreen);
    }

    public void showRulesScreen() {
        GameConfig.showBanner();
        setScreen(rulesScreen);
    }

}
