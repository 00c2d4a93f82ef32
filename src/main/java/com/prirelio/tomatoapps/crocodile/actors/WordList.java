/*
 * A Group that stores words through addWord and turns them into stacked, left-aligned labels only
 * when layoutLabels is called. clear() empties both the list and the labels.
 */
package com.prirelio.tomatoapps.crocodile.actors;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;

public class WordList extends Group {

    private ArrayList<String> words = null;

    public WordList() {
        super();
        // Calling clear() here is what creates the list that addWord and layoutLabels use.
        clear();
    }

    /**
     * Each row's y is scale*2 + i*(lineHeight + scale*3/4). With scale 8 and line height 20, rows
     * sit at 16 and 42. height is an int, so each 26 is truncated as it is added, and two rows
     * give 52 + 48 = 100.
     */
    public void layoutLabels() {
        int height = 0;

        for (int i = 0; i < words.size(); i++) {
            TextLabel label = new TextLabel(words.get(i), GameConfig.fontMicro, Align.left);
            label.setupText();

            // layout
            float left = 0F;
            float right = GameConfig.screenWidth - GameConfig.scale * 3;

            float top = GameConfig.scale * 2 + (i * (label.getHeight() + GameConfig.scale * 3/4) );
            float bottom = top + 0F;

            // The width spans from 0 to the screen width minus scale*3, replacing the text width
            // that setupText measured.
            label.setWidth(right - left);
            label.setPosition(left, bottom);

            label.setZIndex(200);
            addActor(label);

            // total list height
            height += label.getHeight() + GameConfig.scale * 3/4;
        }

        setHeight(height + GameConfig.scale * 6);
        setWidth(GameConfig.screenWidth - GameConfig.scale * 4);
    }

    public void addWord(String word) {
        words.add(word);
    }

    @Override
    public void clear() {
        words = new ArrayList<String>();

        clearChildren();
    }
}
