/*
 * Checks the game rules on live entities. When a dog touches the stork, the outcome depends on
 * whether R is held to block, the left button kicks, or neither. A bite lands once per contact in
 * each of the three deliveries, and dogs eat kittens and grow fat. It also covers the stork's
 * movement limits, dog targeting and lunges, and the kitten's two wander timers. The player, dog
 * and kittens fields are refilled by dogOnTheStork, which starts a fresh level one on each call,
 * so several cases can run in turn inside one test.
 */
package com.ld53.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

import entities.EvilDog;
import entities.Kitten;
import entities.Player;

import java.util.List;
import java.util.function.Function;

import levels.Level2;
import levels.Level3;

import org.junit.jupiter.api.Test;

class RulesTest extends GameTest {
    private Player player;
    private EvilDog dog;
    private Array<Kitten> kittens;

    /** Level one at its intro, with the dog on the stork and the kitten far from both. */
    private void dogOnTheStork() {
        GameScreen level = startLevelOne();
        player = get(level, "player");
        dog = ((Array<EvilDog>) get(level, "evilDogs")).first();
        kittens = get(level, "kittens");
        // The kitten is moved far away so that only the stork can meet the dog.
        kittens.first().rect.setPosition(100, 800);
        // Putting the dog exactly on the stork's position guarantees that they overlap on the
        // first frame.
        dog.rect.setPosition(player.rect.x, player.rect.y);
    }

    @Test
    void aDogOnTheStorkIsBlockedKickedOrBites() {
        dogOnTheStork();
        // Holding R blocks, and a blocked dog gives 4 points and starts dying.
        held.add(Keys.R);
        press(Keys.ENTER);
        assertEquals(4, sds.Score);
        assertTrue(dog.isDying);
        // A dying dog is marked dead only after its dying animation has had frames to run; 40
        // frames are enough.
        frame();
        assertFalse(dog.isDead, "it shows its dying frame first");
        frames(40);
        assertTrue(dog.isDead);

        // R is released so the next case is a kick and not also a block.
        held.clear();
        dogOnTheStork();
        buttonsJustPressed.add(Buttons.LEFT);
        press(Keys.ENTER);
        assertEquals(505, sds.Score);
        assertTrue(dog.isDying);

        // With neither block nor kick, a lean dog bites for 1 health and 101 points and starts
        // eating the stork.
        dogOnTheStork();
        press(Keys.ENTER);
        assertEquals(1999, sds.Health);
        assertEquals(-101, sds.Score);
        assertTrue(player.isDying);
        assertTrue(dog.isEating);

        // Health is put back to 2000 so the 1999 check measures this bite alone.
        sds.Health = 2000;
        dogOnTheStork();
        dog.isFat = true;
        // A fat dog also takes 1 health but only 1 point, and the stork does not start dying.
        press(Keys.ENTER);
        assertEquals(1999, sds.Health);
        assertEquals(-1, sds.Score);
        assertFalse(player.isDying);
    }

    @Test
    void aDogBitesOncePerContactInEveryDelivery() {
        // The same rule is checked in all three levels, each built from its constructor.
        for (Function<sds, Screen> level : List.<Function<sds, Screen>>of(GameScreen::new, Level2::new, Level3::new)) {
            Screen delivery = startLevel(level);
            Player stork = get(delivery, "player");
            Array<EvilDog> dogs = get(delivery, "evilDogs");
            // Dogs and kittens are emptied so that the one placed fat dog is the only thing that
            // can touch the stork.
            dogs.clear();
            ((Array<?>) get(delivery, "kittens")).clear();
            // The dog is fat so its bite does not start the stork dying; contact then lasts
            // through all four frames, yet health must fall only once, from 2000 to 1999.
            EvilDog fat = new EvilDog((int) stork.rect.x, (int) stork.rect.y);
            fat.isFat = true;
            dogs.add(fat);
            sds.Health = 2000;
            press(Keys.ENTER);
            frames(4);
            // The level's class name labels a failure with the delivery that broke the rule.
            assertEquals(1999, sds.Health, delivery.getClass().getSimpleName());
        }
    }

    @Test
    void aDogEatsAKittenAndGrowsFat() {
        dogOnTheStork();
        // The dog now sits on the kitten placed at 100, 800.
        dog.rect.setPosition(100, 800);
        press(Keys.ENTER);
        assertEquals(0, kittens.size);
        assertEquals(-1, sds.Score);
        assertTrue(dog.isEating);
        // The loop is capped at 60 frames so the test ends even if the dog never grows fat.
        for (int i = 0; i < 60 && !dog.isFat; i++) {
            frame();
        }
        assertTrue(dog.isFat);
        assertFalse(dog.isEating);
    }

    @Test
    void theStorkMovesOnItsKeysInsideThePlayAreaAndNotWhileBlocking() {
        // create runs first, as it loads the key bindings.
        game.create();
        Player stork = new Player(800, 450);
        OrthographicCamera camera = new OrthographicCamera();
        held.add(Keys.RIGHT);
        stork.getFrame(1 / 60f, camera);
        // One frame of 1/60 s moves the stork 5 units right, from 800 to 805, which is 300 units a
        // second.
        assertEquals(805, stork.rect.x, 0.01f);

        // At x 1551 a right move is refused, so this is at or past the right edge.
        stork.rect.x = 1551;
        stork.getFrame(1 / 60f, camera);
        assertEquals(1551, stork.rect.x);

        held.clear();
        held.add(Keys.DOWN);
        // At y 41 a down move is refused, so this is at or past the bottom edge.
        stork.rect.y = 41;
        stork.getFrame(1 / 60f, camera);
        assertEquals(41, stork.rect.y);

        held.clear();
        held.add(Keys.R);
        // The first frame with R held starts the block, and LEFT is then added on top.
        stork.getFrame(1 / 60f, camera);
        held.add(Keys.LEFT);
        stork.getFrame(1 / 60f, camera);
        assertEquals(1551, stork.rect.x, "held still by its block");
    }

    @Test
    void aDogHuntsTheNearestLivingKittenOrTheStork() {
        game.create();
        OrthographicCamera camera = new OrthographicCamera();
        Player stork = new Player(100, 500);
        Kitten near = new Kitten(600, 500);
        Kitten nearerButDead = new Kitten(500, 560);
        nearerButDead.isDead = true;
        Array<Kitten> both = new Array<>();
        both.add(nearerButDead);
        both.add(near);
        // From 500, 500 the dead kitten is 60 away, the living one 100 away and the stork 400
        // away, so the dog heads right to the living kitten.
        assertArrayEquals(new float[] {1, 0}, hunt(500, 500, stork, both, camera), "the living kitten");
        // From 150, 500 the stork is 50 away and the kitten 450 away, so the dog heads left.
        assertArrayEquals(new float[] {-1, 0}, hunt(150, 500, stork, both, camera), "the stork, nearer");
        // With no kittens, the stork is straight below at 100, 500, so only y falls.
        assertArrayEquals(new float[] {0, -1}, hunt(100, 800, stork, new Array<Kitten>(), camera), "the stork, no kitten left");
    }

    @Test
    void aDogLungesNowAndThenAndSlowsDownAgain() {
        EvilDog hunter = new EvilDog(100, 100);
        Player stork = new Player(800, 450);
        OrthographicCamera camera = new OrthographicCamera();
        // 700 frames, nearly 12 s, bound the wait for a lunge, which starts after an unknown
        // number of frames.
        for (int i = 0; i < 700 && !hunter.isJumping; i++) {
            hunter.update(1 / 60f, camera, stork, new Array<Kitten>());
        }
        assertEquals(200f, hunter.speed, 0f);
        // After 21 more frames, 0.35 s, the lunge is over and the speed drops from 200 to 50.
        for (int i = 0; i < 21; i++) {
            hunter.update(1 / 60f, camera, stork, new Array<Kitten>());
        }
        assertFalse(hunter.isJumping);
        assertEquals(50f, hunter.speed, 0f);
    }

    @Test
    void aKittenWandersInTurnsOfItsTwoTimers() {
        Kitten kitten = new Kitten(800, 450);
        // Assumes the first timer is active at the start; each change of isTimer1Active counts as
        // a turn, and 3000 frames, 50 s, bound the wait.
        boolean firstTimer = true;
        int turns = 0;
        for (int i = 0; i < 3000 && turns < 3; i++) {
            kitten.getFrame(null, 1 / 60f);
            if ((boolean) get(kitten, "isTimer1Active") != firstTimer) {
                firstTimer = !firstTimer;
                turns++;
            }
        }
        assertEquals(3, turns, "the first timer, the second, then the first again");
    }

    /** Where one step of a dog standing at x, y goes: the sign of its move on each axis. */
    private static float[] hunt(int x, int y, Player stork, Array<Kitten> kittens, OrthographicCamera camera) {
        EvilDog hunter = new EvilDog(x, y);
        hunter.update(1 / 60f, camera, stork, kittens);
        // Rounding before signum turns any drift of less than half a unit into 0, so only a real
        // step shows on an axis.
        return new float[] {Math.signum(Math.round(hunter.rect.x - x)), Math.signum(Math.round(hunter.rect.y - y))};
    }
}
