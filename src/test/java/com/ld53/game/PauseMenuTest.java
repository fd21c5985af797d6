/*
 * Drives the pause menu through key presses on a running game and checks the global flags and
 * saved preferences that each menu row changes. Rows are reached by counting DOWN presses from the
 * top, so the counts in these tests are tied to the menu's row order; the second test also follows
 * a rebound key from the key-bindings page into the stork's movement.
 */
package com.ld53.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;

import entities.Player;

import org.junit.jupiter.api.Test;

import u.Uinput;

class PauseMenuTest extends GameTest {

    /**
     * Moves the menu cursor down by the given number of rows, one DOWN press each.
     */
    private void down(int rows) {
        for (int i = 0; i < rows; i++) {
            press(Keys.DOWN);
        }
    }

    @Test
    void escapePausesAndTheMenuMutesGoesBackAndExits() {
        game.create();
        press(Keys.ESCAPE);
        assertTrue(Global_2.IsPaused);
        down(2);
        press(Keys.ENTER);
        assertTrue(Global_2.SetVolumeToZero);
        assertTrue(prefs.getBoolean("isSoundMuted"));
        down(1);
        press(Keys.ENTER);
        assertTrue(Global_2.IsMusicPaused);
        assertTrue(prefs.getBoolean("isMusicPaused"));
        press(Keys.ENTER);
        assertFalse(Global_2.IsMusicPaused, "a second Enter unmutes");
        down(2);
        press(Keys.ENTER);
        assertFalse(Global_2.IsPaused, "Back");

        // Escape reopens the menu, and six rows down is Exit; verify needs Gdx.app to be a Mockito
        // mock.
        press(Keys.ESCAPE);
        down(6);
        press(Keys.ENTER);
        verify(Gdx.app).exit();
    }

    @Test
    void aReboundKeyIsSavedAndMovesTheStorkAndEscapeCancelsAChoice() {
        GameScreen level = startLevelOne();
        ((Array<?>) get(level, "evilDogs")).clear();
        // The level's intro waits for Enter before play starts.
        press(Keys.ENTER);
        press(Keys.ESCAPE);
        down(4);
        press(Keys.ENTER);
        assertTrue(Global_2.IsKeyBindings);
        press(Keys.ENTER);
        assertTrue(Global_2.IsSetKey, "waits for the key for Left");
        press(Keys.A);
        // The new key is both saved under left_key and applied at once through Uinput.
        assertEquals(Keys.A, prefs.getInteger("left_key"));
        assertEquals(Keys.A, Uinput.Left());

        down(1);
        press(Keys.ENTER);
        press(Keys.ESCAPE);
        assertFalse(Global_2.IsSetKey);
        // Moving on proves the menu left its waiting state; Right keeps its arrow-key default.
        down(1);
        assertFalse(prefs.contains("right_key"), "Escape set no key for Right");
        assertEquals(Keys.RIGHT, Uinput.Right());

        // The first Escape leaves the key-bindings page and the second leaves the pause menu.
        press(Keys.ESCAPE);
        press(Keys.ESCAPE);
        assertFalse(Global_2.IsPaused);
        Player stork = get(level, "player");
        float x = stork.rect.x;
        // A held key counts as pressed on every frame until it is cleared.
        held.add(Keys.A);
        frames(3);
        assertTrue(stork.rect.x < x, "A moves the stork left");
    }
}
