package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.freetype.a_2;
import com.badlogic.gdx.graphics.m;

public class Fonts {

    private static a_2 generator;
    private static a_2.b parameters;
    private static b hugeFont;
    private static b largeFont;
    private static b mediumFont;
    private static b smallFont;

    public static b getHugeFont() {

        // Built once on the first call; a later screen size change does not resize a cached font.
        if (hugeFont == null) {

            a_2.b parameter = createParameters(65);

            hugeFont = getGenerator().a(parameter);
            hugeFont.a(new com.badlogic.gdx.graphics.b(0x428dccaa));
            applyLinearFilter(hugeFont);
        }

        return hugeFont;
    }

    private static a_2.b createParameters(Integer scale) {

        // This is the longer side, divided as integers first: 1920 / 65 = 29, then 29 * 5 / 4 =
        // 36.25, cast to 36.
        int size = (int)((Styles.isPortrait() ? GameConfig.screenHeight : GameConfig.screenWidth) / scale * 5f / 4);

        if (parameters == null) {
            parameters = new a_2.b();
        }

        // One shared object is overwritten on every call, so each result must be used before the
        // next createParameters call.
        a_2.b parameter = parameters;
        parameter.a = size;
        parameter.p =
            "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
            "абвгдежзийклмнопрстуфхцчшщъыьэюя" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789.,!'()<>/?-:\"%+";

        return parameter;
    }

    private static void applyLinearFilter(b font) {
        font.e().c().a(
            m.a_2.Linear, m.a_2.Linear
        );

        font.j().p = true;
    }

    public static b getLargeFont() {

        if (largeFont == null) {

            a_2.b parameter = createParameters(50);

            largeFont = getGenerator().a(parameter);
            largeFont.a(new com.badlogic.gdx.graphics.b(0x428dccaa));
            applyLinearFilter(largeFont);
        }

        return largeFont;
    }

    public static b getMediumFont() {

        if (mediumFont == null) {

            a_2.b parameter = createParameters(30);

            mediumFont = getGenerator().a(parameter);
            mediumFont.a(new com.badlogic.gdx.graphics.b(0x428dccaa));
            applyLinearFilter(mediumFont);
        }

        return mediumFont;
    }

    public static b getSmallFont() {

        if (smallFont == null) {

            a_2.b parameter = createParameters(25);

            smallFont = getGenerator().a(parameter);
            smallFont.a(new com.badlogic.gdx.graphics.b(0x428dccaa));
            applyLinearFilter(smallFont);
        }

        return smallFont;
    }

    private static a_2 getGenerator() {

        // Created on first use and kept for the life of the process.
        if (generator == null) {
            generator = new a_2(
                g.e.b("fonts/Droid.ttf")
            );
        }

        return generator;
    }
}
