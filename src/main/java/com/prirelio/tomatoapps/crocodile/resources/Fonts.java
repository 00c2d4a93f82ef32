/*
 * Lazily builds four shared bitmap fonts from one FreeType generator. Each font is sized from the
 * longer screen side divided by its own divisor (65, 50, 30 or 25), then scaled by 5/4. Every
 * getter creates its font on the first call, colours it, enables linear filtering and colour
 * markup, and returns the cached instance afterwards. All four share one parameter object, which
 * createParameters overwrites before each generation. GameConfig's screen size must be set before
 * the first getter call, or the size computes to 0.
 */
package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;

public class Fonts {

    /** The Cyrillic and Latin letters, digits and signs that the game's texts use. */
    public static final String CHARACTERS =
            "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
            "абвгдежзийклмнопрстуфхцчшщъыьэюя" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789.,!'()<>/?-:\"%+";

    private static FreeTypeFontGenerator generator;
    private static FreeTypeFontGenerator.FreeTypeFontParameter parameters;
    private static BitmapFont hugeFont;
    private static BitmapFont largeFont;
    private static BitmapFont mediumFont;
    private static BitmapFont smallFont;

    /**
     * Divisor 65; later calls return the same instance, so a caller's setColor changes the font
     * for every user.
     */
    public static BitmapFont getHugeFont() {

        if (hugeFont == null) {

            hugeFont = getGenerator().generateFont(createParameters(65));
            hugeFont.setColor(new Color(0x428dccaa));
            applyLinearFilter(hugeFont);
        }

        return hugeFont;
    }

    /**
     * Both operands are Integers, so the first division truncates. A portrait 1080x1920 screen
     * with divisor 65 gives 1920 / 65 = 29, then 29 * 5 / 4 = 36.25, which is cast to 36. The
     * shared parameter object is changed in place, so its size holds only until the next call.
     */
    private static FreeTypeFontGenerator.FreeTypeFontParameter createParameters(Integer scale) {

        int size = (int)((Styles.isPortrait() ? GameConfig.screenHeight : GameConfig.screenWidth) / scale * 5f / 4);

        if (parameters == null) {
            parameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
        }

        parameters.size = size;
        parameters.characters = CHARACTERS;

        return parameters;
    }

    /**
     * Linear filtering smooths glyphs when scaled; markupEnabled lets drawn text switch colour
     * with bracketed colour tags.
     */
    private static void applyLinearFilter(BitmapFont font) {
        font.getRegion().getTexture().setFilter(
            Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        font.getData().markupEnabled = true;
    }

    public static BitmapFont getLargeFont() {

        if (largeFont == null) {

            largeFont = getGenerator().generateFont(createParameters(50));
            largeFont.setColor(new Color(0x428dccaa));
            applyLinearFilter(largeFont);
        }

        return largeFont;
    }

    public static BitmapFont getMediumFont() {

        if (mediumFont == null) {

            mediumFont = getGenerator().generateFont(createParameters(30));
            mediumFont.setColor(new Color(0x428dccaa));
            applyLinearFilter(mediumFont);
        }

        return mediumFont;
    }

    /**
     * Divisor 25 is the smallest of the four, so this font gets the largest pixel size: 1920 / 25
     * = 76, then 95.
     */
    public static BitmapFont getSmallFont() {

        if (smallFont == null) {

            smallFont = getGenerator().generateFont(createParameters(25));
            smallFont.setColor(new Color(0x428dccaa));
            applyLinearFilter(smallFont);
        }

        return smallFont;
    }

    /**
     * Shared by all four getters and never released here, so fonts created later reuse the same
     * loaded file.
     */
    private static FreeTypeFontGenerator getGenerator() {

        if (generator == null) {
            generator = new FreeTypeFontGenerator(
                Gdx.files.internal("fonts/Droid.ttf")
            );
        }

        return generator;
    }
}
