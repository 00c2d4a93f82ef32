package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.freetype.a_2;
import com.badlogic.gdx.graphics.m;
import com.prirelio.tomatoapps.crocodile.actors.FontSizes;
import com.prirelio.tomatoapps.crocodile.enums.LogCode;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.enums.SmartState;
import com.prirelio.tomatoapps.crocodile.events.Action;
import com.prirelio.tomatoapps.crocodile.events.ActionDispatcher;
import com.prirelio.tomatoapps.crocodile.events.PlatformBridge;
import com.prirelio.tomatoapps.crocodile.events.TimerListener;
import com.prirelio.tomatoapps.crocodile.events.WordSource;

/**
 * Static global state. The forwarding methods below do nothing, or return "" or false, while their
 * target is null.
 */
public class GameConfig {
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

    public static b fontSmall;
    public static b fontMicro;
    private static float density;

    public static float getFixedRatio(){
        // Float division, about 2.63.
        return (float)Integer.valueOf(150)/ 57;
    }

    public static String translate(PrefKey key) {
        if (controller != null) {
            return controller.translate(key);
        }

        return "";
    }

    public static void setScreenSize(int width, int height) {
        // Must run before largeTextSize is computed, because that reads the density.
        updateDensity();
        screenHeight = height;
        screenWidth = width;
        int sideMin = (screenHeight < screenWidth) ? screenHeight : screenWidth;
        // Shorter side over 50, for example 1080x1920 gives 21.6.
        scale = ((float) sideMin) / 50f;
        largeTextSize = 52 * getDensity();
        // Float division keeps odd widths exact: 1081 gives 540.5.
        halfWidth = (screenWidth) / 2f;
    }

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

    public static void reportError(LogCode code,  String message) {
        // The message is cut to 30 characters and dropped if no dispatcher is set.
        dispatchMessage(SmartState.ERROR, Styles.formatMessage(code, message));
    }

    public static void setText(PrefKey key, String str) {
        if (controller != null) {
            controller.setText(key, str);
        }
    }

    public static void dispatch(Action action) {
        if (controller != null) {
            controller.dispatch(action);
        }
    }

    public static void logMessage(String message) {
        if (controller != null) {
            controller.logMessage(message);
        }
    }


    public static void loadFonts() {
        a_2 generator = new a_2(
                g.e.b(getFontPath())
        );


        // Call after setScreenSize, or every size is 0. Sizes use integer division; a height of
        // 1920 gives 192, 128, 96, 76, 48, 42 and 38.
        b fontDefault = generator.a(FontSizes.createParameters(screenHeight / 10));
        b fontBig = generator.a(FontSizes.createParameters(screenHeight / 15));
        b fontLarge = generator.a(FontSizes.createParameters(screenHeight / 20));
        b fontHuge = generator.a(FontSizes.createParameters(screenHeight / 25));
        fontSmall = generator.a(FontSizes.createParameters(screenHeight / 40));
        fontMicro = generator.a(FontSizes.createParameters(screenHeight / 45));
        b fontTitle = generator.a(FontSizes.createParameters(screenHeight / 50));

        fontDefault.a(com.badlogic.gdx.graphics.b.b);
        fontBig.a(com.badlogic.gdx.graphics.b.b);
        fontLarge.a(com.badlogic.gdx.graphics.b.b);
        fontHuge.a(com.badlogic.gdx.graphics.b.b);
        fontSmall.a(com.badlogic.gdx.graphics.b.b);
        fontMicro.a(com.badlogic.gdx.graphics.b.b);
        fontTitle.a(com.badlogic.gdx.graphics.b.b);

        fontDefault.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontBig.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontLarge.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontHuge.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontSmall.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontMicro.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        fontTitle.e().c().a(
                m.a_2.Linear, m.a_2.Linear
        );

        generator.c();
    }

    public static void showMessage(String msg) {
        if (controller != null) {
            controller.showMessage(msg);
        }
    }

    public static void startTimer(){
        if (timerListener != null){
            timerListener.startTimer();
        }
    }

    public static void stopTimer(){
        if (timerListener != null){
            timerListener.stopTimer();
        }
    }

    public static boolean isSoundEnabled(){
        if (controller != null){
            return controller.isSoundEnabled();
        }
        // False while no controller is set, so sound stays off.
        return false;
    }

    public static boolean isMusicEnabled(){
        if (controller != null){
            return controller.isMusicEnabled();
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
        density = g.b.g();
    }
}
