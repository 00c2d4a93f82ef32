package com.prirelio.tomatoapps.crocodile.actors;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.prirelio.tomatoapps.crocodile.resources.Fonts;

/**
 * FreeType parameters for the fonts that GameConfig generates at a given pixel size.
 */
public class FontSizes {

    public static FreeTypeFontGenerator.FreeTypeFontParameter createParameters(int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.characters = Fonts.CHARACTERS;
        return parameter;
    }
}
