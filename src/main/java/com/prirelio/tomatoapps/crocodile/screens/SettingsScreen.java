package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.n;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.enums.PrefKey;
import com.prirelio.tomatoapps.crocodile.events.ActorClickAction;
import com.prirelio.tomatoapps.crocodile.events.DrawableClickAction;
import com.prirelio.tomatoapps.crocodile.events.ImageClickAction;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;

/**
 * Settings screen whose whole layout is rebuilt by buildUi() on every resize, after the new size
 * has been stored in GameConfig.
 */
public class SettingsScreen implements n {
    private final h stage;
    private f adLabel = null;
    private j backButton;

    public SettingsScreen(g batch) {
        // Create a stage with the specified viewport and batch
        this.stage = new h(new com.badlogic.gdx.utils.c.b()  , batch ){
            @Override
            public boolean a(int keyCode){
                // Android back key
                if (keyCode == 4) {
                    goBack();
                }
                // The key still reaches the superclass after goBack(), so handling the back key
                // here does not swallow it.
                return super.a(keyCode);
            }
        };
        com.badlogic.gdx.g.d.a(true);
    }
    /**
     * Every width and height here is read from GameConfig. This runs from the resize callback, so
     * the layout follows the latest stored screen size.
     */
    private void buildUi(){
        stage.i().z();
        TextureActor background = new TextureActor(Assets.getInstance().background);

        background.c(GameConfig.screenWidth, GameConfig.screenHeight);
        background.a(0, 0);
        background.a(0);
        stage.b(background);
        i table = new i();
        com.badlogic.gdx.f.a.a.g scrollPane = new com.badlogic.gdx.f.a.a.g(table);
        // Create label style
        f.a_2 linkStyle = new f.a_2(GameConfig.fontSmall, b.g);

        f.a_2 labelStyle = new f.a_2(GameConfig.fontSmall, b.b);

        // Create the link label
        String linkUrl = "https://privacy-policy.example/";
        f linkLabel = new f("Политика конфиденциальности", linkStyle);



        // Add a click listener to the label
        linkLabel.a(new ActorClickAction() {
            @Override
            public void action() { GameConfig.showMessage(linkUrl); }
        });

        table.d(linkLabel).a(2).c().c(GameConfig.scale * 4);
        table.N();
        // The ad row is built only when GameConfig.isSoundEnabled() is true at build time;
        // otherwise adLabel stays null.
        if (GameConfig.isSoundEnabled()) {
            adLabel = new f(adText(), labelStyle);
            // The label is two thirds of the screen minus three scale units wide, e.g. width 900
            // and scale 30 give (900 − 90) × 2 / 3 = 540.
            adLabel.b((GameConfig.screenWidth - GameConfig.scale * 3) * 2 / 3);
            adLabel.b(true);

            j adButton = new j("Изменить", Styles.createBodyStyle());
            // Takes the smaller of halfWidth and a third of the screen minus two scale units, e.g.
            // width 900, scale 30 and halfWidth 450 give 240.
            adButton.b(GameConfig.halfWidth < GameConfig.screenWidth / 3 - GameConfig.scale * 2 ? GameConfig.halfWidth : GameConfig.screenWidth / 3f - GameConfig.scale * 2 );
            adButton.c(GameConfig.largeTextSize);

            adButton.a(new com.badlogic.gdx.f.a.b.d() {
                @Override
                public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                    showAd();
                }
            });

            // The label cell gets two thirds and the button cell one third of the width left after
            // four scale units, e.g. 520 and 260 for width 900 and scale 30.
            table.d(adLabel).e().a((GameConfig.screenWidth - GameConfig.scale * 4) * 2 / 3).a(GameConfig.scale, GameConfig.scale, GameConfig.scale, GameConfig.scale);
            table.d(adButton).b(GameConfig.largeTextSize).a((GameConfig.screenWidth - GameConfig.scale * 4) / 3).c(GameConfig.scale).f();
            table.N();
        }

        // Create checkbox style
        d.a_2 checkBoxStyle = new d.a_2(new k(Assets.getInstance().checkboxUnchecked), new k(Assets.getInstance().checkboxChecked), GameConfig.fontSmall, b.b);

        // Words option
        f wordsLabel = new f("Слова", labelStyle);
        wordsLabel.b(true);

        d wordsCheckBox = new d("", checkBoxStyle);

        // Stored values are the strings written by String.valueOf in the listeners below, so this
        // reads back "true" or "false".
        wordsCheckBox.c(Boolean.valueOf(GameConfig.translate(PrefKey.WORDS)));
        table.d(wordsLabel).e().a(GameConfig.screenWidth - wordsCheckBox.k() - GameConfig.scale * 8).c(GameConfig.scale * 2);
        table.d(wordsCheckBox).d().c(GameConfig.scale * 2);
        table.N();

        wordsCheckBox.a(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setText(PrefKey.WORDS, String.valueOf(wordsCheckBox.d_()));
            }
        });

        wordsLabel.a(new ImageClickAction() {
            @Override
            public void action() {
                // Tapping the label flips the checkbox and saves the new state itself, so the text
                // acts as part of the toggle.
                wordsCheckBox.c(!wordsCheckBox.d_());
                GameConfig.setText(PrefKey.WORDS, String.valueOf(wordsCheckBox.d_()));
            }
        });

        // Phrases option
        f phrasesLabel = new f("Фразы", labelStyle);
        phrasesLabel.b(true);

        d phrasesCheckBox = new d("", checkBoxStyle);

        phrasesCheckBox.c(Boolean.valueOf(GameConfig.translate(PrefKey.PHRASES)));
        table.d(phrasesLabel).e().a(GameConfig.screenWidth - phrasesCheckBox.k() - GameConfig.scale * 8).c(GameConfig.scale * 2);
        table.d(phrasesCheckBox).d().c(GameConfig.scale * 2);
        table.N();

        phrasesCheckBox.a(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setText(PrefKey.PHRASES, String.valueOf(phrasesCheckBox.d_()));
            }
        });

        phrasesLabel.a(new ImageClickAction() {
            @Override
            public void action() {
                phrasesCheckBox.c(!phrasesCheckBox.d_());
                GameConfig.setText(PrefKey.PHRASES, String.valueOf(phrasesCheckBox.d_()));
            }
        });

        // Names option
        f namesLabel = new f("Имена", labelStyle);
        namesLabel.b(true);

        d namesCheckBox = new d("", checkBoxStyle);

        namesCheckBox.c(Boolean.valueOf(GameConfig.translate(PrefKey.NAMES)));
        table.d(namesLabel).e().a(GameConfig.screenWidth - namesCheckBox.k() - GameConfig.scale * 8).c(GameConfig.scale * 2);
        table.d(namesCheckBox).d().c(GameConfig.scale * 2);
        table.N();


        namesCheckBox.a(new DrawableClickAction() {
            @Override
            public void action() {
                GameConfig.setText(PrefKey.NAMES, String.valueOf(namesCheckBox.d_()));
            }
        });

        namesLabel.a(new ImageClickAction() {
            @Override
            public void action() {
                namesCheckBox.c(!namesCheckBox.d_());
                GameConfig.setText(PrefKey.NAMES, String.valueOf(namesCheckBox.d_()));
            }
        });

        i wrapper = new i();
        wrapper.d(scrollPane).d().g();

        stage.b(wrapper);
        // The pane's top edge ends largeTextSize below the screen top, since y + height =
        // screenHeight − largeTextSize.
        wrapper.c(GameConfig.screenWidth, GameConfig.screenHeight - GameConfig.largeTextSize - GameConfig.scale * 2 - GameConfig.spacing);
        wrapper.a(0, GameConfig.spacing + GameConfig.scale * 2);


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
        // Centres the back button horizontally, e.g. width 900 and button width 450 give x = 225.
        backButton.a((GameConfig.screenWidth - backButton.k()) / 2f, GameConfig.scale);
        backButton.a(100);
    }

    private void goBack(){
        CrocodileGame.getInstance().showFirstScreen();
    }


    private void showAd(){
        // Only the label text is refreshed after the dispatch; its wording depends on
        // GameConfig.isMusicEnabled().
        GameConfig.dispatch(() -> updateAdText());
    }
    private String adText(){
        return GameConfig.isMusicEnabled() ? "Реклама: персонализированная" : "Реклама: неперсонализированная";
    }
    private void updateAdText(){
        // adLabel is set only when the ad row was built; any exception here, including one from a
        // null label, is ignored.
        try {
            adLabel.a(adText());
        }
        catch (Exception e){

        }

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
        stage.f().a(width, height, true);
        // The size must be stored before buildUi(), because every layout value there is read from
        // GameConfig.
        GameConfig.setScreenSize(width, height);
        // Handle resize event
        buildUi();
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
}
