/*
 * Singleton that loads the game's textures once. It loads a standalone background texture, plus a
 * background region and two button nine-patches from an atlas that does not depend on screen
 * density, plus two checkbox regions from an atlas chosen by density. getInstance builds
 * everything on its first call, so that call must come after libGDX has created its graphics
 * context. Styles reads the nine-patches from here.
 */
package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Assets {

    private static Assets instance;

    public final Texture background;
    public final TextureRegion backgroundRegion;
    public final NinePatch buttonNormal;
    public final NinePatch buttonDown;
    public TextureRegion checkboxChecked;
    public TextureRegion checkboxUnchecked;

    private Assets() {

        TextureAtlas unscaledAtlas = new TextureAtlas("out/noScale/packName.atlas");

        TextureAtlas atlas = loadAtlas();

        background = new Texture("bck/screen-background.PNG");
        background.setFilter(
            Texture.TextureFilter.Linear, Texture.TextureFilter.Linear
        );

        backgroundRegion = unscaledAtlas.findRegion("background");

        buttonNormal = unscaledAtlas.createPatch("btn_normal");
        buttonDown = unscaledAtlas.createPatch("btn_down");
        checkboxChecked = atlas.findRegion("checkbox_checked");
        checkboxUnchecked = atlas.findRegion("checkbox_unchecked");
    }

    public static Assets getInstance() {

        if (instance == null) {
            instance = new Assets();
        }

        return instance;
    }

    /**
     * Picks the first threshold the density does not exceed: density 1.33 gives out_1_33, 2.5
     * gives out_3_0, and 4.0 falls through to out_3_5. The chosen path is printed to standard
     * output.
     */
    private TextureAtlas loadAtlas() {
        float density = Gdx.graphics.getDensity();
        String atlasPath;
        if (density <= 1.0f) atlasPath = "out/out_1_0/packName.atlas"; //карта текстур для плотностей экрана 1
        else if (density <= 1.34) atlasPath = "out/out_1_33/packName.atlas"; //карта текстур для плотностей экрана 1.33
        else if (density <= 1.5) atlasPath = "out/out_1_5/packName.atlas"; //карта текстур для плотностей экрана 1.5
        else if (density <= 2.0f) atlasPath = "out/out_2_0/packName.atlas"; //карта текстур для плотностей экрана 2
        else if (density <= 3.0f) atlasPath = "out/out_3_0/packName.atlas"; //карта текстур для плотностей экрана 3
        else atlasPath = "out/out_3_5/packName.atlas"; //карта текстур для плотностей экрана 3.5
        System.out.println("Atlas = " + atlasPath);
        return new TextureAtlas(atlasPath);
    }
}
