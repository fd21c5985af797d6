/*
 * A base for game tests that run the real sds game on libGDX's headless backend. Before each test
 * it installs fake graphics, audio, files, app, GL and input, so screens can be built and rendered
 * without a window. Keys are simulated through three sets that the mocked Input reads, and the
 * input processor the current screen installs is captured so press can send it events. Helpers
 * step frames, start the game at level one or on any level screen, run a level's staged loading,
 * and read or write private fields by reflection.
 */
package com.ld53.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import Global.Global_2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the game as the desktop does, on libGDX's headless backend with a mocked GL and mocked keys and mouse. */
public abstract class GameTest {
    /**
     * Each test gets a fresh folder for the preferences file, so saved settings do not carry over
     * between tests.
     */
    @TempDir
    Path home;
    protected sds game;
    protected HeadlessPreferences prefs;
    /**
     * The last processor passed to setInputProcessor. It becomes null once a screen's hide clears
     * it, and press needs it set.
     */
    protected InputProcessor processor;
    /**
     * Keys reported as held by isKeyPressed until the test removes them.
     */
    protected final Set<Integer> held = new HashSet<>();
    protected final Set<Integer> justPressed = new HashSet<>();
    protected final Set<Integer> buttonsJustPressed = new HashSet<>();

    @BeforeEach
    void startGdx() {
        // Loads libGDX's native library, which classes such as Pixmap call into.
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        // The window size equals the view size, and the delta matches the launcher's 60 frames a
        // second.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return sds.VW; }
            @Override public int getHeight() { return sds.VH; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Every shader query answers 1, so compile checks pass. Program queries answer 1 only for
        // link status and 0 otherwise, so a ShaderProgram (such as a SpriteBatch's) compiles and
        // links with no attributes or uniforms.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        // With no GL30, code takes its GL20 paths.
        Gdx.gl30 = null;
        prefs = new HeadlessPreferences(Gdx.files.absolute(new File(home.toFile(), "prefs").getPath()));
        Gdx.app = mock(Application.class);
        // Preferences opened under this name are written to the temp folder and can be read back
        // through prefs.
        when(Gdx.app.getPreferences("HD Preferences")).thenReturn(prefs);
        Input input = mock(Input.class);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> held.contains(i.getArgument(0)));
        // ANY_KEY counts as just pressed when any key is in the set.
        when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> (int) i.getArgument(0) == Input.Keys.ANY_KEY
                ? !justPressed.isEmpty() : justPressed.contains(i.getArgument(0)));
        when(input.isButtonJustPressed(anyInt())).thenAnswer(i -> buttonsJustPressed.contains(i.getArgument(0)));
        Gdx.input = input;
        // These statics outlive a test within the JVM, so they are reset here. The timer of 1000
        // becomes 3000 once Level3 tops it up.
        Global_2.SetVolumeToZero = Global_2.IsMusicPaused = Global_2.IsPaused = Global_2.IsKeyBindings = Global_2.IsSetKey = false;
        sds.Score = 0;
        sds.Health = 2000;
        sds.TruckArriveTimer = 1000;
        // The game is built but not created; the start helpers call create.
        game = new sds();
    }

    /** One frame of the game loop. */
    protected void frame() {
        game.render();
        // Clearing after render makes each press visible to polling for exactly one frame.
        justPressed.clear();
        buttonsJustPressed.clear();
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /** A key press: the screen's input processor hears it first, then the frame renders. */
    protected void press(int key) {
        justPressed.add(key);
        // The event goes first, so in the same frame both processor-driven code and code that
        // polls isKeyJustPressed see the key.
        processor.keyDown(key);
        frame();
    }

    protected Screen screen() {
        return game.getScreen();
    }

    /** Starts the game and loads level one up to its intro. */
    protected GameScreen startLevelOne() {
        game.create();
        press(Input.Keys.SPACE);
        loadLevel();
        // The cast fails unless the Space press has led to a GameScreen.
        return (GameScreen) screen();
    }

    /** Starts the game on a delivery's screen and loads it up to its intro. */
    protected Screen startLevel(Function<sds, Screen> level) {
        game.create();
        // Skips the menus by handing the level screen straight to the game.
        game.setScreen(level.apply(game));
        loadLevel();
        return screen();
    }

    /** Renders the loading steps of the current level and returns how many frames they took. */
    protected int loadLevel() {
        int n = 0;
        // Stops after 100 frames, so a level that never finishes returns 100 instead of hanging;
        // Level3 returns 9.
        while (!(boolean) get(screen(), "isEverythingLoaded") && n < 100) {
            frame();
            n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object o, String name) {
        try {
            // getDeclaredField only finds fields declared by the object's exact class, not
            // inherited ones. A missing field raises an AssertionError, which fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
