/*
 * Static hub shared by the game: screen metrics set by setScreenSize, two fonts built by
 * loadFonts, and four hooks (word source, platform bridge, banner listener, dispatcher) that
 * platform code assigns. Every delegating method checks its hook for null. With no hook it does
 * nothing or returns "" or false, so the core runs with no platform attached. setScreenSize must
 * run before loadFonts and before Fonts or Styles.isPortrait read the size, since both sizes start
 * at 0.
 */
package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.prirelio.tomatoapps.crocodile.actors.FontSizes;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.enums.SmartState;
import com.prirelio.tomatoapps.crocodile.events.Action;
import com.prirelio.tomatoapps.crocodile.events.ActionDispatcher;
import com.prirelio.tomatoapps.crocodile.events.PlatformBridge;
import com.prirelio.tomatoapps.crocodile.events.TimerListener;
import com.prirelio.tomatoapps.crocodile.events.WordSource;

public class GameConfig {
    /**
     * These are boxed Integers, but arithmetic on them unboxes to int, so screenHeight / 10
     * truncates. Both stay 0 until setScreenSize runs.
     */
    public static Integer screenWidth = 0;
    public static Integer screenHeight = 0;
    public static float scale;
    public static float spacing;
    public static float largeTextSize;
    public static float halfWidth;

    public static WordSource wordSource;
    public static PlatformBridge controller;
    public static TimerListener timerListener;
    public static ActionDispatcher dispatcher;

    public static BitmapFont fontSmall;
    public static BitmapFont fontMicro;
    /**
     * Holds the value read by the latest updateDensity call; it stays 0 until setScreenSize has
     * run once.
     */
    private static float density;

    /**
     * Constant 150 / 57, about 2.632, independent of screen size.
     */
    public static float getFixedRatio(){
        return 150f / 57;
    }

    /**
     * With no controller this returns "", which Boolean.valueOf reads as false, so WordPicker then
     * treats every category as switched off.
     */
    public static String getPreference(PrefKey key) {
        if (controller != null) {
            return controller.getPreference(key);
        }

        return "";
    }

    /**
     * Density is refreshed first because largeTextSize reads it. scale is the shorter side over 50
     * and halfWidth is half the width. For 1080x1920 at density 3: scale = 21.6, largeTextSize =
     * 156, halfWidth = 540. Width and height are stored as given, so a rotation needs a new call.
     */
    public static void setScreenSize(int width, int height) {
        updateDensity();
        screenHeight = height;
        screenWidth = width;
        int sideMin = (screenHeight < screenWidth) ? screenHeight : screenWidth;
        scale = sideMin / 50f;
        largeTextSize = 52 * getDensity();
        halfWidth = screenWidth / 2f;
    }

    /**
     * Commands sent before a dispatcher is assigned are dropped, not queued.
     */
    public static void dispatch(SmartState command){
        if (dispatcher != null){
            dispatcher.dispatch(command);
        }
    }

    private static void dispatchMessage(SmartState key, String msg){
        if (dispatcher != null){
            dispatcher.dispatchMessage(key, msg);
        }
    }

    /**
     * The dispatcher receives the code, a space and the message, cut to 30 characters by
     * Styles.formatMessage; a null message appears as "null".
     */
    public static void reportError(LogCode code,  String message) {
        dispatchMessage(SmartState.ERROR, Styles.formatMessage(code, message));
    }

    public static void setPreference(PrefKey key, String value) {
        if (controller != null) {
            controller.setPreference(key, value);
        }
    }

    public static void askConsent(Action action) {
        if (controller != null) {
            controller.askConsent(action);
        }
    }

    public static void logMessage(String message) {
        if (controller != null) {
            controller.logMessage(message);
        }
    }


    /**
     * Generates seven white, linearly filtered fonts from one generator. The arguments come from
     * screenHeight by int division, so a height of 1920 gives 48 for fontSmall and 42 for
     * fontMicro (1920 / 45 = 42.67, truncated). Each call assigns new fonts to both fields.
     */
    public static void loadFonts() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal(getFontPath())
        );


        BitmapFont fontDefault = generator.generateFont(FontSizes.createParameters(screenHeight / 10));
        BitmapFont fontBig = generator.generateFont(FontSizes.createParameters(screenHeight / 15));
        BitmapFont fontLarge = generator.generateFont(FontSizes.createParameters(screenHeight / 20));
        BitmapFont fontHuge = generator.generateFont(FontSizes.createParameters(screenHeight / 25));
        fontSmall = generator.generateFont(FontSizes.createParameters(screenHeight / 40));
        fontMicro = generator.generateFont(FontSizes.createParameters(screenHeight / 45));
        BitmapFont fontTitle = generator.generateFont(FontSizes.createParameters(screenHeight / 50));

        fontDefault.setColor(Color.WHITE);
        fontBig.setColor(Color.WHITE);
        fontLarge.setColor(Color.WHITE);
        fontHuge.setColor(Color.WHITE);
        fontSmall.setColor(Color.WHITE);
        fontMicro.setColor(Color.WHITE);
        fontTitle.setColor(Color.WHITE);

        fontDefault.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontBig.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontLarge.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontHuge.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontSmall.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontMicro.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        fontTitle.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        // Freed only after all seven generateFont calls, since each one needs the open generator.
        generator.dispose();
        // Only fontSmall and fontMicro are kept; the other fonts and their textures are released.
        fontDefault.dispose();
        fontBig.dispose();
        fontLarge.dispose();
        fontHuge.dispose();
        fontTitle.dispose();
    }

    public static void openUrl(String url) {
        if (controller != null) {
            controller.openUrl(url);
        }
    }

    public static void hideBanner(){
        if (timerListener != null){
            timerListener.hideBanner();
        }
    }

    public static void showBanner(){
        if (timerListener != null){
            timerListener.showBanner();
        }
    }

    public static boolean isInEea(){
        if (controller != null){
            return controller.isInEea();
        }
        // False while no controller is set, so the ad consent row stays hidden.
        return false;
    }

    /**
     * Same fallback as isInEea: with no controller, ads count as not personalized.
     */
    public static boolean isAdPersonalized(){
        if (controller != null){
            return controller.isAdPersonalized();
        }
        return false;
    }

    private static String getFontPath() {
        return "fonts/Droid.ttf";
    }

    private static float getDensity() {
        return density;
    }

    private static void updateDensity() {
        density = Gdx.graphics.getDensity();
    }
}
