package com.prirelio.tomatoapps.crocodile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirelio.tomatoapps.crocodile.actors.TextLabel;
import com.prirelio.tomatoapps.crocodile.resources.Assets;
import com.prirelio.tomatoapps.crocodile.resources.WordPicker;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Test-tree stand-in for the device's renderer and GL thread, which Robolectric lacks. GL is a
 * GL20 that accepts every call, reports shaders compiled and programs linked, hands out ids and
 * draws no pixels. The pump gives it to the launcher's own AndroidGraphics, reports the surface
 * size so the game is created and resized, then draws frames so that posted runnables, libGDX's
 * Timer and input run. Never part of the app.
 */
public final class FramePump {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private static final AtomicInteger ids = new AtomicInteger(1);

    public static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
            ((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), 1);
        }
        if (type == int.class) return name.equals("glGetError") ? 0 : ids.getAndIncrement();
        if (type == boolean.class) return true;
        if (type == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
        return null;
    });
    private static final GL10 GL10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    private FramePump() { }

    /** Builds the launcher through its real onCreate, with the game's singletons fresh, and creates the game. */
    public static AndroidLauncher start() throws Exception {
        reset(CrocodileGame.class, "instance", null);
        reset(CrocodileGame.class, "screensCreated", false);
        reset(CrocodileGame.class, "wordsLoaded", false);
        reset(WordPicker.class, "instance", null);
        reset(Assets.class, "instance", null);
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        FirebaseAnalytics.getInstance(launcher).events.clear();
        AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(GL);
        Gdx.gl = Gdx.gl20 = GL;
        graphics.onSurfaceChanged(GL10, WIDTH, HEIGHT);
        return launcher;
    }

    /** Starts the launcher and draws frames until the menu shows. */
    public static AndroidLauncher startToMenu() throws Exception {
        AndroidLauncher launcher = start();
        until(() -> texts().contains("ВЫХОД"), 10000);
        return launcher;
    }

    static void reset(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Draws one frame, then runs what the main thread has queued. */
    public static void frame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL10);
        ShadowLooper.idleMainLooper();
    }

    /** Draws frames until the condition holds; fails after timeoutMs. */
    public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; the screen shows " + texts());
            frame();
            Thread.sleep(10);
        }
    }

    /** Draws frames for the given time. */
    public static void frames(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        until(() -> System.currentTimeMillis() > end, ms + 1000);
    }

    /** A tap at screen coordinates (y down from the top), then a frame. */
    public static void tap(float x, float y) {
        Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, 0);
        frame();
    }

    /** A tap on the middle of the visible label that shows the text. */
    public static void tap(String text) {
        Label label = label(text);
        if (label == null) throw new AssertionError(text + " is not on the screen " + texts());
        tap(label);
    }

    /** A tap on the middle of the actor. */
    public static void tap(Actor actor) {
        Vector2 p = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(p.x, p.y);
    }

    /** The content types of the analytics events logged since the start, in order. */
    public static List<String> events() {
        List<String> types = new ArrayList<>();
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        synchronized (events) {
            for (android.util.Pair<String, android.os.Bundle> event : events)
                types.add(event.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        }
        return types;
    }

    public static void key(int keyCode) {
        Gdx.input.getInputProcessor().keyDown(keyCode);
        frame();
    }

    public static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The texts of the visible labels and buttons on the current screen, in drawing order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Actor actor : visible(Actor.class)) {
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
            if (actor instanceof TextLabel) texts.add(textOf((TextLabel) actor));
        }
        return texts;
    }

    public static Label label(String text) {
        for (Label label : visible(Label.class)) if (label.getText().toString().equals(text)) return label;
        return null;
    }

    /** The visible actors of the type on the current screen, in drawing order. */
    public static <T extends Actor> List<T> visible(Class<T> type) {
        List<T> found = new ArrayList<>();
        if (Gdx.input.getInputProcessor() instanceof Stage) collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (!actor.isVisible()) return;
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
    }

    private static String textOf(TextLabel label) {
        try {
            Field text = TextLabel.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(label);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
