/*
 * Shows the list of words already used, inside a scrollable pane with a back button under it. The
 * constructor builds the background, the back button and the WordList actor and positions them
 * through layoutList, but the list reaches the stage only when buildList wraps it in a ScrollPane
 * and adds that pane. buildList refills the list from WordPicker's used words each time it is
 * called, so callers run it whenever the list should reflect the current words. BACK and the back
 * button both lead to the menu screen.
 */
package com.prirelio.tomatoapps.crocodile.screens;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.prirelio.tomatoapps.crocodile.CrocodileGame;
import com.prirelio.tomatoapps.crocodile.actors.TextureActor;
import com.prirelio.tomatoapps.crocodile.actors.WordList;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.GameConfig;
import com.prirelio.tomatoapps.crocodile.resources.Styles;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

public class WordListScreen implements Screen {
    private final Stage stage;

    private final TextButton backButton;
    private final WordList wordList;
    /**
     * Created on the first buildList call and kept for all later calls.
     */
    private Texture scrollTexture;


    public WordListScreen(SpriteBatch batch) {
        // Create a stage with the specified viewport and batch
        this.stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())  , batch ){
            @Override
            public boolean keyDown(int keyCode){
                if (keyCode == Input.Keys.BACK) {
                    goBack();
                }
                return super.keyDown(keyCode);
            }
        };
        Gdx.input.setCatchBackKey(true);

        TextureActor background = new TextureActor(Assets.getInstance().background);

        background.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        background.setPosition(0, 0);
        background.setZIndex(0);
        stage.addActor(background);

        backButton = new TextButton("НАЗАД", Styles.createBodyStyle());
        backButton.setWidth(GameConfig.halfWidth);
        backButton.setHeight(GameConfig.largeTextSize);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });

        stage.addActor(backButton);
        // The list is not added to the stage here; it becomes visible only through the scroll pane
        // built in buildList.
        wordList = new WordList();
        wordList.setZIndex(100);

        layoutList();
    }

    private void layoutList(){
        Integer spacing = 10;
        Integer columns = 3;
        // Three columns with four 10-pixel gaps; integer division truncates, e.g. screenWidth 1080
        // gives (1080-40)/3 = 346.
        Integer columnWidth = (GameConfig.screenWidth - spacing * (columns + 1)) / columns;

        // Row height derived from the column width and GameConfig's fixed ratio, truncated to int;
        // it is reserved below the list area.
        int wordHeight = (int) (columnWidth / GameConfig.getFixedRatio());


        backButton.setPosition((GameConfig.screenWidth - backButton.getWidth()) / 2f, GameConfig.scale);
        backButton.setZIndex(100);

        // Height leaves space at the bottom for the back button row plus the spacing margin.
        wordList.setSize(GameConfig.screenWidth - GameConfig.scale, GameConfig.screenHeight - GameConfig.scale * 3 - wordHeight - GameConfig.spacing);
        wordList.setPosition(GameConfig.scale, GameConfig.scale * 2 + wordHeight );
        wordList.setZIndex(1000);
    }

    private void goBack(){
        CrocodileGame.getInstance().showMenuScreen();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update and draw the stage
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Only GameConfig's sizes are updated here; the actors already placed keep their
        // positions.
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Must be called for the list to appear; each call clears and refills the list from the
     * current used words.
     */
    public void buildList(){

        wordList.clear();
        for (String word : WordPicker.getInstance().getUsedWords()){
            wordList.addWord(word);
        }
        wordList.layoutLabels();
        // Loaded once and shared by every rebuilt list.
        if (scrollTexture == null) scrollTexture = new Texture(Gdx.files.internal("Scroll9.png"));
        // The cast applies to scale before the multiply, so for scale 2.5 the height is 2*10 = 20,
        // not 25; the region starts at the texture's top-left corner.
        TextureRegion region = new TextureRegion(scrollTexture, (int)GameConfig.scale, (int) GameConfig.scale * 10);
        // Keeps a 2-pixel border on each side unscaled, so the scroll knob stretches only through
        // its middle.
        NinePatch patch = new NinePatch(region, 2, 2, 2, 2);

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();

        style.background = new TextureRegionDrawable(Assets.getInstance().backgroundRegion);
        style.vScrollKnob = new NinePatchDrawable(patch);

        Integer spacing = 10;
        Integer columns = 3;
        // Same column arithmetic as layoutList, so the pane leaves the same bottom strip as the
        // list size set there.
        Integer columnWidth = (GameConfig.screenWidth - spacing * (columns + 1)) / columns;

        int wordHeight = (int) (columnWidth / GameConfig.getFixedRatio());



        // Create a scrollable pane
        ScrollPane scrollPane = new ScrollPane(wordList, style);
        // Placed above the back button, which sits at y = scale, with a further 2*scale gap.
        scrollPane.setPosition(GameConfig.scale, GameConfig.scale * 3 + backButton.getHeight());
        scrollPane.setSize(GameConfig.screenWidth - GameConfig.scale * 2, GameConfig.screenHeight - GameConfig.spacing - GameConfig.scale * 3 - wordHeight);

        // Add the scroll pane to the stage
        stage.addActor(scrollPane);

    }

}
