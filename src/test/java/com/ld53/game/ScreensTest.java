/*
 * Walks the game from screen to screen. Start-up reads the saved settings and shows the title, and
 * Space goes from the title into level one. Level one loads, counts down and is won. Each losing
 * rule ends on its message, and Enter returns to the title. The death sound plays once unless
 * muted, and levels two and three lead to the final win. The current screen is read through
 * screen() after each step, and private fields such as dogs, kittens, the message and the death
 * sound are reached by name.
 */
package com.ld53.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.EvilDog;
import entities.Kitten;
import entities.Player;

import levels.Level2;
import levels.Level3;
import levels.WinScreen2;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import u.Uinput;

class ScreensTest extends GameTest {

    @Test
    void startReadsTheSettingsAndShowsTheTitle() {
        // The settings are written and flushed before create so that create finds them already
        // saved.
        prefs.putBoolean("isSoundMuted", true).putBoolean("isMusicPaused", true).putInteger("whatLevel", 3)
                .putInteger("jump_key", Keys.J).flush();
        game.create();
        assertTrue(Global_2.SetVolumeToZero);
        assertTrue(Global_2.IsMusicPaused);
        assertEquals(3, Global_2.WhatLevel);
        assertEquals(Keys.J, Uinput.Jump());
        // A key with no saved binding keeps its arrow-key default.
        assertEquals(Keys.LEFT, Uinput.Left());
        assertInstanceOf(TitleScreen.class, screen());
        game.resize(800, 450);
        assertEquals(800, ((Viewport) get(screen(), "vport")).getScreenWidth(), "the screen hears the resize");
    }

    @Test
    void spaceOnTheTitleStartsLevelOneWithFullHealthAndNoScore() {
        game.create();
        frames(3);
        // Odd values prove that Space resets health to 2000 and score to 0.
        sds.Health = 5;
        sds.Score = 77;
        press(Keys.SPACE);
        assertInstanceOf(GameScreen.class, screen());
        assertEquals(2000, sds.Health);
        assertEquals(0, sds.Score);
    }

    @Test
    void levelOneLoadsStartsCountsDownAndIsWon() {
        game.create();
        press(Keys.SPACE);
        // loadLevel returns the number of frames that loading took.
        assertTrue(loadLevel() <= 12, "loading takes a few frames");
        Array<EvilDog> dogs = get(screen(), "evilDogs");
        // Dogs are removed so no bite can end the level early.
        dogs.clear();
        frame();
        assertEquals(1000, sds.TruckArriveTimer, "the timer waits for Enter");
        press(Keys.ENTER);
        frame();
        // Once Enter is pressed the timer counts down, from 1000 to 998.
        assertEquals(998, sds.TruckArriveTimer);
        Array<Kitten> kittens = get(screen(), "kittens");
        // The added kitten keeps the kitten-loss rule from firing when the timer runs out.
        kittens.add(new Kitten(300, 300));
        sds.Score = 7;
        // With the timer at 1, two frames run it out and reach the win screen, where the score of
        // 7 ends as 14 and level 1 is saved as reached.
        sds.TruckArriveTimer = 1;
        frames(2);
        assertInstanceOf(WinScreen.class, screen());
        assertEquals(14, sds.Score);
        assertEquals(1, prefs.getInteger("whatLevel"));
    }

    @Test
    void eachLosingRuleShowsItsMessageAndEnterReturnsToTheTitle() {
        GameScreen level = startLevelOne();
        press(Keys.ENTER);
        ((Player) get(level, "player")).isDying = true;
        sds.TruckArriveTimer = 0;
        frame();
        assertEquals("You got EATEN", get(screen(), "message"));

        level = startLevelOne();
        press(Keys.ENTER);
        sds.Health = 0;
        // With health at 0 the screen changes within a few frames, and 60 frames bound the wait.
        for (int i = 0; i < 60 && screen() == level; i++) {
            frame();
        }
        assertEquals("i'm sorry, but you died!", get(screen(), "message"));

        sds.Health = 2000;
        level = startLevelOne();
        press(Keys.ENTER);
        ((Array<?>) get(level, "kittens")).clear();
        sds.TruckArriveTimer = 0;
        frame();
        assertEquals("You let ALL the kittens die?", get(screen(), "message"));

        press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, screen());
    }

    @Test
    void theDeathSoundPlaysOnceAndNotWhenMuted() {
        // Levels one and three are each run once with sound on and once muted.
        for (Function<sds, Screen> level : List.<Function<sds, Screen>>of(GameScreen::new, Level3::new)) {
            for (boolean muted : new boolean[] {false, true}) {
                Screen delivery = startLevel(level);
                Global_2.SetVolumeToZero = muted;
                Sound death = mock(Sound.class);
                set(delivery, "death", death);
                ((Array<?>) get(delivery, "evilDogs")).clear();
                press(Keys.ENTER);
                sds.Health = 0;
                for (int i = 0; i < 60 && screen() == delivery; i++) {
                    frame();
                }
                assertInstanceOf(LoseScreen.class, screen());
                // Play must be called exactly once while the level runs on until it switches
                // screens, and never when muted.
                verify(death, times(muted ? 0 : 1)).play();
            }
        }
    }

    @Test
    void laterDeliveriesPlayAndLeadToTheFinalWin() {
        game.create();
        // Level two is set directly, skipping the title and level one.
        game.setScreen(new Level2(game));
        winLevel();
        assertInstanceOf(WinScreen2.class, screen());
        press(Keys.ENTER);
        assertInstanceOf(Level3.class, screen());
        // Level three's timer starts at 2000, not level one's 1000.
        assertEquals(2000, sds.TruckArriveTimer);
        winLevel();
        assertInstanceOf(WinScreenFinal.class, screen());
        assertEquals(3, prefs.getInteger("whatLevel"));
        press(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, screen());
    }

    /**
     * Plays a delivery to its win: load it, remove the dogs, start it, run 10 frames, then set the
     * timer to 0 so the next frame ends it.
     */
    private void winLevel() {
        loadLevel();
        ((Array<?>) get(screen(), "evilDogs")).clear();
        press(Keys.ENTER);
        frames(10);
        sds.TruckArriveTimer = 0;
        frame();
    }
}
