package com.prirelio.tomatoapps.crocodile.actors;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * FreeType parameters for the fonts that GameConfig generates at a given pixel size.
 */
public class FontSizes {

    public static FreeTypeFontGenerator.FreeTypeFontParameter createParameters(int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.characters =
            "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
            "абвгдежзийклмнопрстуфхцчшщъыьэюя" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz" +
            "0123456789.,!'()<>/?-:\"%+";
        return parameter;
    }
}
