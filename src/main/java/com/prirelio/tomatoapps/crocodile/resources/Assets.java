package com.prirelio.tomatoapps.crocodile.resources;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.m;

/**
 * Lazy singleton without locking; all textures load in the constructor on the first getInstance
 * call.
 */
public class Assets {

    private static Assets instance;

    public final m background;
    public final i backgroundRegion;
    public final e buttonNormal;
    public final e buttonDown;
    public i checkboxChecked;
    public i checkboxUnchecked;

    private Assets() {

        h newAtlas = new h("out/noScale/packName.atlas");

        // The background region and buttons come from the unscaled atlas; the checkboxes come from
        // the atlas chosen by density.
        h atlas = loadAtlas();

        background = new m("bck/screen-background.PNG");
        background.a(
            m.a_2.Linear, m.a_2.Linear
        );

        backgroundRegion = newAtlas.a("background");

        buttonNormal = newAtlas.b("btn_normal");
        buttonDown = newAtlas.b("btn_down");
        checkboxChecked = atlas.a("checkbox_checked");
        checkboxUnchecked = atlas.a("checkbox_unchecked");
    }

    public static Assets getInstance() {

        if (instance == null) {
            instance = new Assets();
        }

        return instance;
    }

    private h loadAtlas() {
        float density = g.b.g();
        String atlasPath;
        // Upper bounds are checked in order: a density of 1.4 picks out_1_5, 2.5 picks out_3_0,
        // and anything above 3 picks out_3_5.
        if (density <= 1.0f) atlasPath = "out/out_1_0/packName.atlas"; //карта текстур для плотностей экрана 1
        else if (density <= 1.34) atlasPath = "out/out_1_33/packName.atlas"; //карта текстур для плотностей экрана 1.33
        else if (density <= 1.5) atlasPath = "out/out_1_5/packName.atlas"; //карта текстур для плотностей экрана 1.5
        else if (density <= 2.0f) atlasPath = "out/out_2_0/packName.atlas"; //карта текстур для плотностей экрана 2
        else if (density <= 3.0f) atlasPath = "out/out_3_0/packName.atlas"; //карта текстур для плотностей экрана 3
        else atlasPath = "out/out_3_5/packName.atlas"; //карта текстур для плотностей экрана 3.5
        System.out.println("Atlas = " + atlasPath);
        return new h(atlasPath);
    }
}
