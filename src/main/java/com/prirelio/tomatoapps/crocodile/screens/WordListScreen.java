package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.n;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.actors.WordList;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

public class WordListScreen implements n {
    private final h stage;

    private final j backButton;
    private final WordList wordList;


    public WordListScreen(g batch) {
        // Create a stage with the specified viewport and batch
        this.stage = new h(new com.badlogic.gdx.utils.c.c(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c())  , batch ){
            @Override
            public boolean a(int keyCode){
                // Android back key
                if (keyCode == 4) {
                    goBack();
                }
                // The key still reaches the superclass after goBack().
                return super.a(keyCode);
            }
        };
        com.badlogic.gdx.g.d.a(true);

        TextureActor background = new TextureActor(Assets.getInstance().background);

        background.c(GameConfig.screenWidth, GameConfig.screenHeight);
        background.a(0, 0);
        background.a(0);
        stage.b(background);

        backButton = new j("НАЗАД", Styles.createBodyStyle());
        backButton.b(GameConfig.halfWidth);
        backButton.c(GameConfig.largeTextSize);

        backButton.a(new com.badlogic.gdx.f.a.b.d() {
            @Override
            public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                goBack();
            }
        });

        stage.b(backButton);
        wordList = new WordList();
        wordList.a(100);

        layoutList();
    }

    private void layoutList(){
        WordList control = wordList;
        Integer spacing = 10;
        Integer columns = 3;
        // Three columns with 10 units of spacing on both outer edges and between columns, e.g.
        // width 1080 gives (1080 − 40) / 3, about 346.
        Integer columnWidth = (GameConfig.screenWidth - spacing * (columns + 1)) / columns;

        // wordHeight is truncated to an int after dividing by the fixed ratio.
        int wordHeight = (int) (columnWidth / GameConfig.getFixedRatio());


        backButton.a((GameConfig.screenWidth - backButton.k()) / 2f, GameConfig.scale);
        backButton.a(100);

        // Keep this height equal to the scroll pane's height in buildList(). Both subtract
        // spacing, three scale units and one word height.
        control.c(GameConfig.screenWidth - GameConfig.scale, GameConfig.screenHeight - GameConfig.scale * 3 - wordHeight - GameConfig.spacing);
        control.a(GameConfig.scale, GameConfig.scale * 2 + wordHeight );
        control.a(1000);
    }

    private void goBack(){
        CrocodileGame.getInstance().showFirstScreen();
    }

    @Override
    public void a() {
        com.badlogic.gdx.g.d.a(stage);
    }

    @Override
    public void a(float delta) {
        // Clear the screen
        com.badlogic.gdx.g.g.glClear(16384);

        // Update and draw the stage
        stage.a(delta);
        stage.a();
    }

    @Override
    public void a(int width, int height) {
        // Only GameConfig's stored size is refreshed; the layout set up in the constructor is not
        // redone here.
        GameConfig.setScreenSize(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    /**
     * Refills the list from WordPicker's used words and wraps it in a new scroll pane that is
     * added to the stage.
     */
    public void buildList(){

        wordList.d();
        for (String word : WordPicker.getInstance().getUsedWords()){
            wordList.a(word);
        }
        wordList.layoutLabels();
        m t = new m(com.badlogic.gdx.g.e.b("Scroll9.png"));
        // The cast binds to scale before the multiplication, so scale 2.7 gives a 2 × 20 region,
        // not 2 × 27.
        i region = new i(t, (int)GameConfig.scale, (int) GameConfig.scale * 10);
        // Two-pixel insets on every side of the region.
        com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(region, 2, 2, 2, 2);

        com.badlogic.gdx.f.a.a.g.a_2 style = new com.badlogic.gdx.f.a.a.g.a_2();

        style.a = new k(Assets.getInstance().backgroundRegion);
        style.f = new com.badlogic.gdx.f.a.b.i(patch);

        Integer spacing = 10;
        Integer columns = 3;
        // Same column maths as layoutList(). The two must match so the pane and list heights
        // agree.
        Integer columnWidth = (GameConfig.screenWidth - spacing * (columns + 1)) / columns;

        int wordHeight = (int) (columnWidth / GameConfig.getFixedRatio());



        // Create a scrollable pane
        com.badlogic.gdx.f.a.a.g scrollPane = new com.badlogic.gdx.f.a.a.g(wordList, style);
        scrollPane.a(GameConfig.scale, GameConfig.scale * 3 + backButton.l());
        scrollPane.c(GameConfig.screenWidth - GameConfig.scale * 2, GameConfig.screenHeight - GameConfig.spacing - GameConfig.scale * 3 - wordHeight);

        // Add the scroll pane to the stage
        stage.b(scrollPane);

    }

}
