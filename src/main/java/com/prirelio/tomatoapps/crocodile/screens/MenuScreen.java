package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.n;
import com.badlogic.gdx.utils.c.c;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.actors.TriggerListener;
import com.prirelio.tomatoapps.crocodile.enums.GameEvent;
import com.prirelio.tomatoapps.crocodile.enums.SettingKey;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.Fonts;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

/**
 * Main menu with four buttons along the bottom. Taps on the background start a round, then move on
 * to the next word.
 */
public class MenuScreen implements n {

    /**
     * Stays false until the first background tap. It is only ever set to true and never reset in
     * this class.
     */
    private boolean started = false;

    private final h stage;

    private final j wordsButton;
    private final j helpButton;
    private final j settingsButton;
    private final j exitButton;

    private final f startLabel;
    private final f promptLabel;
    private final f wordLabel;
    private final f nextLabel;

    public MenuScreen(g batch)
    {
        stage = new h(new c(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c()), batch)
        {
            @Override
            public boolean a (int keyCode)
            {
                // 4 is the Android back key
                if (keyCode == 4)
                    exitGame();
                // With keyCode 4 this line is not reached, because System.exit in exitGame() does
                // not return normally.
                return super.a(keyCode);
            }
        };
        com.badlogic.gdx.g.d.a(true);

        TextureActor backgroundActor = new TextureActor(Assets.getInstance().background);
        backgroundActor.c(GameConfig.screenWidth, GameConfig.screenHeight);
        backgroundActor.a(0, 0);
        backgroundActor.a(0);
        backgroundActor.setTriggerListener(new TriggerListener() {
            @Override
            public void onTrigger() {
                startRound();
            }
        });
        stage.b(backgroundActor);

        helpButton = new j("ПОМОЩЬ", Styles.getMenuButtonStyle());
        // All four buttons get an equal width after five scale-sized gaps are reserved. For
        // example, screenWidth 720 and scale 20 give (720 - 100) / 4 = 155.
        helpButton.b((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        helpButton.c(GameConfig.largeTextSize);
        helpButton.a(new com.badlogic.gdx.f.a.b.d()
        {
            @Override
            public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                openHelp();
            }
        });
        stage.b(helpButton);

        exitButton = new j("ВЫХОД", Styles.getMenuButtonStyle());
        exitButton.b((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        exitButton.c(GameConfig.largeTextSize);
        exitButton.a(new com.badlogic.gdx.f.a.b.d()
        {
            @Override
            public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                exitGame();
            }
        });
        stage.b(exitButton);

        settingsButton = new j("НАСТРОЙКИ", Styles.getMenuButtonStyle());
        settingsButton.b((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        settingsButton.c(GameConfig.largeTextSize);
        settingsButton.a(new com.badlogic.gdx.f.a.b.d()
        {
            @Override
            public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                openSettings();
            }
        });
        stage.b(settingsButton);

        wordsButton = new j("СЛОВА", Styles.getMenuButtonStyle());
        wordsButton.b((GameConfig.screenWidth - GameConfig.scale * 5) / 4);
        wordsButton.c(GameConfig.largeTextSize);
        wordsButton.a(new com.badlogic.gdx.f.a.b.d()
        {
            @Override
            public void b(com.badlogic.gdx.f.a.f actor, float x, float y) {
                openWords();
            }
        });
        stage.b(wordsButton);

        f.a_2 style = new f.a_2(Fonts.getMediumFont(),
                new com.badlogic.gdx.graphics.b(com.badlogic.gdx.graphics.b.b));
        f.a_2 styleSmaller = new f.a_2(Fonts.getSmallFont(),
                new com.badlogic.gdx.graphics.b(com.badlogic.gdx.graphics.b.b));

        // Only startLabel is added to the stage here. The other three labels are laid out now but
        // handed to the stage in startRound().
        startLabel = new f("Нажмите, чтобы начать игру", style);
        startLabel.b(true);
        startLabel.b(1);
        startLabel.a(i.disabled);
        stage.b(startLabel);

        promptLabel = new f("Вы показываете слово:", style);
        promptLabel.b(true);
        promptLabel.b(1);
        promptLabel.a(i.disabled);

        wordLabel = new f("", styleSmaller);
        wordLabel.b(true);
        wordLabel.b(1);
        wordLabel.a(i.disabled);

        nextLabel = new f("Нажмите, чтобы перейти к следующему слову", style);
        nextLabel.b(true);
        nextLabel.b(1);
        nextLabel.a(i.disabled);

        layoutMenu();

        // LAUNCH is dispatched before initDefaults(), so on the first run its listeners see the
        // settings before any defaults are written.
        GameConfig.dispatch(GameEvent.LAUNCH);

        initDefaults();
    }

    private void initDefaults()
    {
        // This runs only while INIT translates to "", then INIT becomes "1", so later launches
        // keep whatever the user changed. The flags are stored as the strings "true" and "false".
        if(GameConfig.translate(SettingKey.INIT).equals(""))
        {
            // set some defaults here
            GameConfig.setText(SettingKey.WORDS, Boolean.valueOf(true).toString());
            GameConfig.setText(SettingKey.NAMES, Boolean.valueOf(false).toString());
            GameConfig.setText(SettingKey.PHRASES, Boolean.valueOf(false).toString());

            GameConfig.setText(SettingKey.INIT, "1");
        }
    }

    private void layoutMenu()
    {
        wordsButton.a(GameConfig.scale, GameConfig.scale);
        wordsButton.a(100);
        // Each button's x reads the previous button's m(), so this left-to-right order must be
        // kept.
        helpButton.a(wordsButton.m() + GameConfig.scale, GameConfig.scale);
        helpButton.a(100);
        settingsButton.a(helpButton.m() + GameConfig.scale, GameConfig.scale);
        settingsButton.a(100);
        exitButton.a(settingsButton.m() + GameConfig.scale, GameConfig.scale);
        exitButton.a(100);

        startLabel.b(GameConfig.screenWidth - GameConfig.scale * 2);
        startLabel.c(startLabel.I());
        // The y value is cut to a whole number. For example, screenHeight 1280 and l() 60 give
        // 610.
        startLabel.a(GameConfig.scale, (int)((GameConfig.screenHeight - startLabel.l()) / 2));
        startLabel.a(100);

        promptLabel.b(GameConfig.screenWidth - GameConfig.scale * 2);
        promptLabel.c(promptLabel.I());
        // The label is anchored at 8/10 of screenHeight minus half of l(). wordLabel and nextLabel
        // use 5/10 and 3/10, giving anchors of 1024, 640 and 384 for a height of 1280.
        promptLabel.a(GameConfig.scale, GameConfig.screenHeight / 10.0F * 8.0F - (int)(promptLabel.l() / 2));
        promptLabel.a(100);

        wordLabel.b(GameConfig.screenWidth - GameConfig.scale * 2);
        wordLabel.c(wordLabel.I());
        wordLabel.a(GameConfig.scale, GameConfig.screenHeight / 10.0F * 5.0F - (int)(wordLabel.l() / 2));
        wordLabel.a(100);

        nextLabel.b(GameConfig.screenWidth - GameConfig.scale * 2);
        nextLabel.c(nextLabel.I());
        nextLabel.a(GameConfig.scale, GameConfig.screenHeight / 10.0F * 3.0F - (int)(nextLabel.l() / 2));
        nextLabel.a(100);
    }

    private void exitGame()
    {
        System.exit(0);
    }

    private void openHelp()
    {
        CrocodileGame.getInstance().showFourthScreen();
    }

    private void openWords()
    {
        CrocodileGame.getInstance().showThirdScreen();
    }

    private void openSettings()
    {
        CrocodileGame.getInstance().showSecondScreen();
    }

    private void startRound()
    {
        // The three labels are passed to stage.b only here, once. The started flag keeps a second
        // tap from adding them again.
        if (!started)
        {
            GameConfig.dispatcher.dispatchMessage(GameEvent.start, "1");
            stage.i().c(startLabel);
            stage.b(promptLabel);
            stage.b(wordLabel);
            stage.b(nextLabel);
            wordLabel.a(WordPicker.getInstance().nextWord());

            started = true;
        }
        else
        {
            // Later taps dispatch next instead of start. Both branches take a fresh word from
            // WordPicker.
            GameConfig.dispatcher.dispatchMessage(GameEvent.next, "1");
            wordLabel.a(WordPicker.getInstance().nextWord());
        }
    }

    @Override
    public void a ()
    {
        com.badlogic.gdx.g.d.a(stage);
    }

    @Override
    public void a (float deltaTime)
    {
        // 16384 is the color buffer bit
        com.badlogic.gdx.g.g.glClear(16384);
        stage.a(deltaTime);
        stage.a();
    }

    @Override
    public void a (int width, int height)
    {
        // The arguments are ignored and layoutMenu() is not rerun, so the menu keeps its first
        // layout after a resize.
        GameConfig.setScreenSize(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
    }

    @Override
    public void b ()
    {

    }

    @Override
    public void c ()
    {

    }

    @Override
    public void d ()
    {

    }
}
