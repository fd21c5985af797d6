/*
 * Runs the third delivery as one screen whose render picks a stage each frame: the pause menu, a
 * staged load spread over several frames, an intro card that waits for Enter, and play. During
 * play each frame draws the truck, the player, the bars, the kittens, the dogs and the HUD. It
 * then checks dog hits on the player and dogs eating kittens, tests the end conditions in a fixed
 * order, and finally counts down sds.TruckArriveTimer. Score, Health and the timer are sds statics
 * shared with the other screens. Every exit disposes this screen's sounds and the player before
 * switching to a LoseScreen, a WinScreenFinal or a fresh Level3.
 */
package levels;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ld53.game.LoseScreen;
import com.ld53.game.WinScreenFinal;
import com.ld53.game.sds;

import entities.EvilDog;
import entities.Kitten;
import entities.PausePerson;
import entities.Player;

import java.util.Iterator;

import levelGen.DeliveryTruck;

import u.UsefulMethods;

public class Level3 implements Screen {
    final sds game;
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;
    private Player player;
    /**
     * The view size, used to build the FitViewport.
     */
    public int sw = sds.VW;
    public int sh = sds.VH;
    /**
     * The number of dying frames during which update shakes the camera.
     */
    private int cameraMoveTimer = 25;
    private Array<EvilDog> evilDogs;
    private Array<Kitten> kittens;
    private PausePerson pp;
    private DeliveryTruck deliveryTruck;
    // sound effects
    private Sound enter;
    private Sound enter2;
    private Sound death;
    /**
     * Counts down once per frame while Health is at or below 0. The death screen appears on the
     * 41st such frame.
     */
    private int isDeadTimer = 40;
    // is everything loaded? or loading
    private boolean isEverythingLoaded;
    private String whatIsLoading;
    /**
     * Frames left before the next loading stage may run. It starts at 0, so the first stage runs
     * on the very first frame.
     */
    private int delayTimer;
    /**
     * Each loading stage resets delayTimer to this, leaving a gap of two frames.
     */
    private int DTSpd = 2;
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    private Sound reverseSlide;
    private Sound click;
    /**
     * Set by the kitten stage; the dog stage only runs once it is true.
     */
    private boolean evilDogLoop;
    private boolean isEvilDogsAdded;
    private boolean kittenLoop;
    private boolean isKittensAdded;
    /**
     * Set by Enter or a touch. If that happens during loading, the intro is skipped once loading
     * ends.
     */
    private boolean isMessageDelivered;

    public Level3(final sds game){
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");

        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMUSICNOT.ogg"));
        levelMusic.setLooping(true);
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
        // The score starts from 0 on every construction, including a Q restart, so the win
        // multiplier applies only to this level's points.
        sds.Score = 0;
        // set sound effects
        reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        // pause menu
        pp = new PausePerson(((Gdx.graphics.getWidth() / 2) - 210), (Gdx.graphics.getHeight() - 235f));
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        //initialize the arrays
        kittens = new Array<Kitten>();
        evilDogs = new Array<EvilDog>();
        // Tops the timer up instead of setting it: 1000 becomes 3000, 0 becomes 2000, and 2500
        // stays. At one tick per play frame and 60 frames a second, 2000 is about 33 seconds.
        if (sds.TruckArriveTimer < 2000) {
            sds.TruckArriveTimer += 2000;
        }
    }

    public void update(float runTime) {
        // player only exists after loading; update is reached only from the play branch.
        if (player.isDying) {
            if (cameraMoveTimer > 0) {
                cameraMoveTimer--;
                // Each call nudges the camera by up to 10 units on each axis and updates it. After
                // 25 frames the camera stays where the shake left it.
                UsefulMethods.MoveCameraAroundRandomly(camera);
            }
        } else {
            // keep the camera centered on the player
            camera.position.x = (int) Math.floor(player.rect.x);
            camera.position.y = (int) Math.floor(player.rect.y);
        }
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                // Escape handling follows the same order as the lose screen: pause, then cancel a
                // key wait, then leave the key bindings menu, then unpause.
                if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == false) {
                    if (Global_2.SetVolumeToZero == false) {
                        enter.play(2f);
                    }
                    Global_2.IsPaused = true;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == true && Global_2.IsKeyBindings == true && Global_2.IsSetKey == true) {
                    if (Global_2.SetVolumeToZero == false) {
                        enter2.play(2f);
                    }
                    Global_2.IsSetKey = false;
                } else if (keyCode == Input.Keys.ESCAPE  && Global_2.IsPaused == true && Global_2.IsKeyBindings == true) {
                    if (Global_2.SetVolumeToZero == false) {
                        enter2.play(2f);
                    }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == true) {
                    if (Global_2.SetVolumeToZero == false) {
                        enter2.play(2f);
                    }
                    Global_2.IsPaused = false;
                } else if ((keyCode == Input.Keys.ENTER && Global_2.IsPaused == false) || Gdx.input.isTouched() && Global_2.IsPaused == false) {
                    //start the game
                    isMessageDelivered = true;
                }
                // Unlike the lose screen, the key is recorded whenever a binding waits, without
                // checking IsPaused.
                if (Global_2.IsSetKey == true) {
                    Global_2.KeycodeSet = keyCode; // sets the current key
                }
                return true;
            }
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // A mouse button is recorded only while paused and waiting for a key; otherwise an
                // unpaused click acts like Enter.
                if (Global_2.IsSetKey == true && Global_2.IsPaused == true) {
                    Global_2.KeycodeSet = button;
                } else if (Global_2.IsPaused == false) {
                    keyDown(Input.Keys.ENTER);
                }
                return true;
            }
        });
        levelMusic.setVolume(0.7f);
        // Music stays silent when the player has paused it in the menu.
        if (Global_2.IsMusicPaused == false) {
            levelMusic.play();
        }
    }

    @Override
    public void render(float runTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0.1f, 0.5f, 0.1f, 1);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        if (Global_2.IsPaused) {
            // While paused, the black clear replaces the green one made above.
            ScreenUtils.clear(0f, 0f, 0f, 1f);
            // put the camera back in the centered position
            camera.position.y =  (Gdx.graphics.getHeight() * 0.5f);
            camera.position.x = (Gdx.graphics.getWidth() * 0.5f);
            camera.update();
            // renders the entire pause menu
            pp.RenderEntirePauseMenu(runTime, game, game.font, levelMusic, camera);
        } else if (!isEverythingLoaded) { // this loads the entire map it's enemies and everything else
            game.font.setColor(Color.GRAY);
            // Both copies are placed relative to the camera, so the text stays visible wherever
            // the camera sits. The gray copy is offset two units to act as a shadow. The text
            // shown is whatever the last stage set; on the first frame no stage has set it yet.
            game.font.draw(game.batch, "Loading: " + whatIsLoading, (camera.position.x - 800) + 420, (camera.position.y + 450) - 247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch, "Loading: " + whatIsLoading, (camera.position.x - 800) + 418, (camera.position.y + 450) - 245);
            // load map and various objects
            if (!isLevelAdded && delayTimer <= 0) {
                System.out.println("doing the level");
                whatIsLoading = "leveling the entire world into a flat 2d plain actually there is no world you are in a void nothing exists";
                deliveryTruck = new DeliveryTruck(0, 0);
                isLevelAdded = true;
                delayTimer = DTSpd;
            } else if (!isPlayerAdded && delayTimer <= 0) {
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                player = new Player(800, 450);
                delayTimer = DTSpd;
                isPlayerAdded = true;
                // Arms the kitten stage for its turn.
                kittenLoop = true;
            } else if (!isKittensAdded && delayTimer <= 0) {
                //load the kittens
                System.out.println("doing the Kittens");
                if (kittenLoop && delayTimer <= 0) {
                    whatIsLoading = "Those Kittens meeeeeeeeeeeeeeeeeeeeeeows!";
                    System.out.println("Kittens added (at least one!)");
                    kittens = new Array<Kitten>();
                    // Creates 30 kittens at random whole positions, x from 54 to 1550 and y from
                    // 42 to 814 inclusive. The flags are set on the first pass (x == 0), but the
                    // loop still adds all 30 in the same frame.
                    for (int x = 0; x < 30; x++) {
                        kittens.add(new Kitten((MathUtils.random(54, 1550)), (MathUtils.random(42, 814))));
                        if (x + 1 == 1) {
                            isKittensAdded = true;
                            evilDogLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isKittensAdded = true;
                }
            } else if (!isEvilDogsAdded && delayTimer <= 0) {
                //load the evil dogs
                System.out.println("doing the evilDogs");
                if (evilDogLoop && delayTimer <= 0) {
                    whatIsLoading = "Those evilDogs, they descended from the rafters!";
                    System.out.println("evilDogs added (at least one!)");
                    evilDogs = new Array<EvilDog>();
                    for (int x = 0; x < 15; x++) {
                        // Creates 15 dogs in the same spawn area as the kittens.
                        evilDogs.add(new EvilDog((MathUtils.random(54, 1550)), (MathUtils.random(42, 814))));
                        if (x + 1 == 1) {
                            isEvilDogsAdded = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isEvilDogsAdded = true;
                }
            }

            // Checked on every loading frame after the stages. It waits for delayTimer to reach 0,
            // so the dog stage also gets its two-frame pause.
            if (isEvilDogsAdded && delayTimer <= 0) {
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }

            if (delayTimer > 0) {
                delayTimer--;
            }
            // The loading and intro branches each end the batch they drew in.
            game.batch.end();
        } else if (!isMessageDelivered) {
            // Each intro line is drawn twice: white, then a colored copy one unit higher, so the
            // white shows as an edge.
            game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
            //message telling the player to press Enter to start
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "DELIVERY: :THREE: ", (Gdx.graphics.getWidth() / 2) - 150, 688);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "DELIVERY: :THREE: ", (Gdx.graphics.getWidth() / 2) - 150, 689);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Congrats, you ... *cough* ... made it this far.", (Gdx.graphics.getWidth() / 2) - 150, 648);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Congrats, you ... *cough* ... made it this far.", (Gdx.graphics.getWidth() / 2) - 150, 649);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Told you it'd be easy.", (Gdx.graphics.getWidth() / 2) - 200, 598);
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "Told you it'd be easy.", (Gdx.graphics.getWidth() / 2) - 200, 599);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "You might need your shield. Use R to block.", (Gdx.graphics.getWidth() / 2) - 250, 548);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "You might need your shield. Use R to block.", (Gdx.graphics.getWidth() / 2) - 250, 549);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "still                                                don't die.", (Gdx.graphics.getWidth() / 2) - 375, 528);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "still                                                don't die.", (Gdx.graphics.getWidth() / 2) - 375, 529);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Press Enter To start!", (Gdx.graphics.getWidth() / 2) - 150, 488);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Press Enter To start!", (Gdx.graphics.getWidth() / 2) - 150, 489);
            game.batch.end();
        } else {
            // shows the delivery truck
            game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
            game.batch.setColor(player.color);
            // The frame is drawn 24 units left of and 4 units below the collision rectangle, so
            // the sprite lines up around it.
            game.batch.draw(player.getFrame(runTime, camera), player.rect.x - 24, player.rect.y - 4);
            game.batch.setColor(player.healthBar.color);
            // The health bar reads the shared sds Health and HealthMax; the power bar sits higher,
            // above it.
            player.healthBar.render(game, camera, runTime, player.rect, sds.Health, sds.HealthMax);
            player.powerBar.render(game, camera, runTime, player.rect, player.powerBarNumber, player.powerBarMax);
            for (int d = 0; d < kittens.size; d++) {
                // Each entity's own tint is set on the batch before it renders.
                game.batch.setColor(kittens.get(d).color);
                kittens.get(d).render(game, player, runTime);
            }
            for (int d = 0; d < evilDogs.size; d++) {
                game.batch.setColor(evilDogs.get(d).color);
                evilDogs.get(d).render(game, camera, runTime, player, kittens);
            }
            // render the font
            game.font.setColor(Color.WHITE);
            game.batch.setColor(Color.WHITE);
            game.font.getData().setScale(1.0f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Score: " + sds.Score, 12, 888);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Score: " + sds.Score, 13, 889);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Delivery in: " + sds.TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 100, 888);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Delivery in: " + sds.TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 100, 889);
            game.font.setColor(Color.MAGENTA);
            // render the number of kittens
            game.font.draw(game.batch, "# of Kittens: " + kittens.size, 1360, 884);
            // The kitten count turns red once 3 or fewer are left.
            if (kittens.size <= 3) {
                game.font.setColor(Color.RED);
            } else {
                game.font.setColor(Color.WHITE);
            }
            // The colored copy lands one unit up and to the right of the magenta one.
            game.font.draw(game.batch, "# of Kittens: " + kittens.size, 1361, 885);
            game.font.setColor(Color.BLACK);
            game.font.getData().setScale(1.0f);
            game.batch.end();
            // collision detection
            checkPlayerCollisions(player);
            checkEvilDogCollisions(evilDogs);
            checkKittyCollisions(kittens);
            // restart the level
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                game.setScreen(new Level3(game));
                return;
            }
            // Falling below -2000 sets the timer to 0, so this frame's checks below pick the
            // eaten, all-kittens-dead or win outcome.
            if (player.rect.y < -2000) {
                sds.TruckArriveTimer = 0;
            }
            //if the player got eaten
            if (sds.TruckArriveTimer <= 0 && kittens.size > 0 && player.isDying) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game, "You got EATEN"));
                return;
            }
            // Fires only after the isDeadTimer countdown below has run out, which leaves time for
            // the dying shake.
            if (sds.Health <= 0 && isDeadTimer <= 0) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game, "i'm sorry, but you died!"));
                return;
            }
            if (sds.TruckArriveTimer <= 0 && kittens.size <= 0) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game, "You let ALL the kittens die?"));
                return;
            }
            // The death sound plays only on the frame the player first becomes dying. A player
            // already caught by a dog gets no death sound.
            if (sds.Health <= 0 && isDeadTimer > 0) {
                isDeadTimer--;
                if (!player.isDying && !Global_2.SetVolumeToZero) {
                    death.play();
                }
                player.isDying = true;
            }
            //if they escape in time
            if (sds.TruckArriveTimer <= 0 && kittens.size > 0 && !player.isDying) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                sds.Score = sds.Score * kittens.size;
                Global_2.WhatLevel = 3;
                // save the player's level progress
                sds.GameSettings.putInteger("whatLevel", 3);
                sds.GameSettings.flush();
                // excitement sfx
                if (Global_2.SetVolumeToZero == false) {
                    // reverseSlide is not among the sounds dispose frees, so it can still play
                    // after dispose.
                    reverseSlide.play();
                }
                game.setScreen(new WinScreenFinal(game));
                return;
            }
            // update the countdown till the next truck arrives
            if (sds.TruckArriveTimer > 0) {
                sds.TruckArriveTimer--;
            }
            // update the camera and other settings method
            update(runTime);
        }
    }

    public void checkPlayerCollisions(Player player) {
    }

    //collision detection for the evil dogs
    public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
        for (Iterator<EvilDog> iter = evilDogs.iterator(); iter.hasNext(); ) {
            EvilDog d = iter.next();
            // An unblocked contact while the player is not jumping or kicking costs 1 Health and 1
            // point. canHit makes this happen once per contact. It re-arms only after the dog and
            // the player separate, and no damage is done once Health is 0.
            if (sds.Health > 0 && d.rect.overlaps(player.rect) && player.isJumping == false && player.isKicking == false && player.isBlocked == false && d.canHit && !d.isDying) {
                d.canHit = false;
                sds.Health--;
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                sds.Score--;
                // The first such hit by a dog that is neither eating nor fat means the player is
                // caught. That costs 100 more points and sets player.isDying, which starts the
                // camera shake and later leads to the "EATEN" screen.
                if (!player.isDying && !d.isEating && !d.isFat) {
                    sds.Score -= 100;
                    if (Global_2.SetVolumeToZero == false) {
                        click.play();
                    }
                    player.isDying = true;
                    d.isEating = true;
                    d.isJumping = false;
                }
            } else if (!d.rect.overlaps(player.rect)) {
                d.canHit = true;
            }
            // Block is checked before kick. A dog touched while the player both blocks and kicks
            // is already dying by the kick check, so it gives 4 points, not 505. isDying makes
            // each dog score only once.
            if (sds.Health > 0 && d.rect.overlaps(player.rect) && player.isBlocked == true && !d.isDying) {
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                sds.Score += 4;
                d.isDying = true;
            }
            if (sds.Health > 0 && d.rect.overlaps(player.rect) && player.isKicking == true && !d.isDying) {
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                sds.Score += 505;
                d.isDying = true;
            }
        }
    }

    //check if the evil dogs eat the kittens
    public void checkKittyCollisions(Array<Kitten> kittens) {
        // Every kitten is checked against every dog in the evilDogs field, not a passed list. A
        // live kitten touching a dog that is neither eating nor dead is eaten and costs a point.
        // The dog switches to eating, so it takes no second kitten while it eats.
        for (Iterator<Kitten> iter1 = kittens.iterator(); iter1.hasNext(); ) {
            Kitten k = iter1.next();
            for (Iterator<EvilDog> iter = evilDogs.iterator(); iter.hasNext(); ) {
                EvilDog e = iter.next();
                if (k.rect.overlaps(e.rect)) {
                    if (k.isDead == false && e.isEating == false && e.isDead == false) {
                        sds.Score--;
                        if (Global_2.SetVolumeToZero == false) {
                            click.play();
                        }
                        k.isDead = true;
                        e.isEating = true;
                        e.isJumping = false;
                        //stop rendering the dead kitten and delete
                        iter1.remove();
                    }
                }
            }
        }
    }

    // just disposes
    public void dispose(){
        // Touches player, so it must only run once loading has built one. Every exit from the play
        // branch calls it before setScreen.
        enter.dispose();
        enter2.dispose();
        levelMusic.dispose();
        player.dispose();
        click.dispose();
        death.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera on the view.
        vport.update(width, height, true);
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
}
