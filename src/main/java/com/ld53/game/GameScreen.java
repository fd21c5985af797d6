/*
 * Runs one level of a libGDX game as a Screen: it loads the level's pieces over several frames,
 * shows a briefing until Enter or a touch, then each frame draws the player, kittens and evil
 * dogs, checks their collisions and counts the truck timer down. Static flags from the game's
 * globals carry state between this screen, the pause menu and the next screen. Pause, key-capture
 * and briefing state are set by the input handler installed in show and read by render. Every exit
 * path disposes this screen's assets and then hands control to a new GameScreen, a LoseScreen or a
 * WinScreen.
 */
package com.ld53.game;

import static Global.Global_2.IsKeyBindings;
import static Global.Global_2.IsMusicPaused;
import static Global.Global_2.IsPaused;
import static Global.Global_2.IsSetKey;
import static Global.Global_2.KeycodeSet;
import static Global.Global_2.SetVolumeToZero;
import static Global.Global_2.WhatLevel;
import static com.ld53.game.sds.GameSettings;
import static com.ld53.game.sds.Health;
import static com.ld53.game.sds.HealthMax;
import static com.ld53.game.sds.Score;
import static com.ld53.game.sds.TruckArriveTimer;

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

import entities.EvilDog;
import entities.Kitten;
import entities.PausePerson;
import entities.Player;

import java.util.Iterator;

import levelGen.DeliveryTruck;

import u.UsefulMethods;

public class GameScreen implements Screen {
    final sds game;

    private Music levelMusic;

    private OrthographicCamera camera;
    private Viewport vport;
    private Player player;
    int currentFrame = 1;
    int MAX_FRAMES = 5;
    /**
     * The world size the viewport fits to and that centred text positions are measured from.
     */
    public int sw = sds.VW;
    public int sh = sds.VH;
    /**
     * Number of frames the camera shakes once the player starts dying; update counts it down and
     * then leaves the camera where it stopped.
     */
    private int cameraMoveTimer = 25;
    private Array<EvilDog> evilDogs;
    private Array<Kitten> kittens;
    private PausePerson pp;
    private DeliveryTruck deliveryTruck;
    private Sound enter;
    private Sound enter2;
    private Sound death;
    /**
     * Frames that pass after Health reaches zero before the death LoseScreen is shown, so the
     * death sound and shake can play out.
     */
    private int isDeadTimer = 40;
    private boolean isEverythingLoaded;
    private String whatIsLoading;
    /**
     * Frames still to wait before the next loading stage; each stage sets it to DTSpd and render
     * lowers it by one per frame.
     */
    private int delayTimer;
    private int DTSpd = 2;
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    private Sound reverseSlide;
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private boolean evilDogLoop;
    private boolean isEvilDogsAdded;
    private boolean kittenLoop;
    private boolean isKittensAdded;
    /**
     * Set by Enter or a touch while unpaused; until then render shows the briefing and the level
     * clock does not run.
     */
    private boolean isMessageDelivered;

    /**
     * Only loads assets and sets up the camera; the truck, player, kittens and dogs are built
     * later by render's loading stages, so player stays null until then.
     */
    public GameScreen(final sds game) {
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMUSICNOT.ogg"));
        levelMusic.setLooping(true);

        // Centres the camera on the world before the player exists; update later makes it follow
        // the player.
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);


        Score = 0;
        reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
        click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
        click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        pp = new PausePerson((Gdx.graphics.getWidth() / 2) - 210f, Gdx.graphics.getHeight() - 235f);

        // Both pause-toggle sounds are separate Sound instances from the click sounds, so dispose
        // releases each once.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        kittens = new Array<Kitten>();
        evilDogs = new Array<EvilDog>();
        // Tops up the shared truck countdown so each level runs at least 1000 ticks: a leftover 0
        // becomes 1000 and 999 becomes 1999, while 1000 or more is kept.
        if(TruckArriveTimer<1000){
            TruckArriveTimer+=1000;
        }
    }

    /**
     * Called at the end of a gameplay frame; needs player to be set, which only happens after
     * loading. While dying the camera shakes for cameraMoveTimer frames, otherwise it snaps to
     * whole-pixel player coordinates.
     */
    public void update(float dt) {
        if (player.isDying) {
            if (cameraMoveTimer > 0) {
                cameraMoveTimer--;
                UsefulMethods.MoveCameraAroundRandomly(camera);
            }
        } else {
            camera.position.x = (int) Math.floor(player.rect.x);
            camera.position.y = (int) Math.floor(player.rect.y);

        }
    }

    @Override
    public void show() {
        // The handler's branches are ordered from most to least specific, so Escape first leaves
        // key capture, then the key-bindings view, and only then unpauses.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.ESCAPE && !IsPaused) {
                    if(!SetVolumeToZero) {
                        enter.play(2);
                    }
                    IsPaused = true;
                } else if (keyCode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings && IsSetKey) {
                    if(!SetVolumeToZero) {
                        enter2.play(2);
                    }
                    IsSetKey = false;
                } else if (keyCode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings) {
                    if(!SetVolumeToZero) {
                        enter2.play(2);
                    }
                    IsKeyBindings = false;
                    // Tells the pause menu to switch its view back from key bindings.
                    pp.IsSwitchingToKeyBindings = true;

                } else if (keyCode == Input.Keys.ESCAPE && IsPaused) {
                    if(!SetVolumeToZero) {
                        enter2.play(2);
                    }
                    IsPaused = false;
                }else if((keyCode == Input.Keys.ENTER || Gdx.input.isTouched() ) && !IsPaused){
                    isMessageDelivered = true;
                }

                // Runs after the Escape branches, so an Escape that cancels key capture has
                // already cleared IsSetKey and is not recorded as the new binding.
                if (IsSetKey) {
                    KeycodeSet = keyCode;
                }

                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // While capturing a binding the mouse button number is stored as the code; when
                // unpaused a touch acts like Enter. A touch while paused without capture does
                // nothing.
                if (IsSetKey && IsPaused) {
                    KeycodeSet = button;
                } else if (!IsPaused) {
                    keyDown(Input.Keys.ENTER);
                }
                return true;
            }
        });
        levelMusic.setVolume(.7f);
        if(!IsMusicPaused) {
            levelMusic.play();
        }
    }

    /**
     * Each frame takes one of three paths: the pause menu, the staged loader, or the level itself,
     * which is the briefing until isMessageDelivered is set and gameplay afterwards.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0.1f, 0.5f, 0.1f, 1f);

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        if (IsPaused) {
            ScreenUtils.clear(0, 0, 0, 1);
            // Recentres the camera on the window so the pause menu draws in screen space; gameplay
            // moves it back to the player on the next update.
            camera.position.y = Gdx.graphics.getHeight() * .5f;
            camera.position.x = Gdx.graphics.getWidth() * .5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        }else if(!isEverythingLoaded){
            game.font.setColor(Color.GRAY);
            // Each line is drawn twice with a two-pixel offset in two greys so the text has a
            // shadow.
            game.font.draw(game.batch, "Loading: "+ whatIsLoading, camera.position.x - sw/2+420, camera.position.y + sh/2 -50-200+3);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch, "Loading: "+ whatIsLoading, camera.position.x - sw/2+418, camera.position.y + sh/2 -50-200+5);

            // Builds one part of the scene per step, waiting DTSpd frames between steps
            if(!isLevelAdded && delayTimer<=0) {
                System.out.println("doing the level");
                whatIsLoading = "leveling the entire world into a flat 2d plain actually there is no world you are in a void nothing exists";
                deliveryTruck = new DeliveryTruck(0,0);
                isLevelAdded=true;
                // Worked timing with DTSpd 2: the truck is built on frame 1, the player on 3,
                // kittens on 5, dogs on 7, and isEverythingLoaded is set on frame 9, because the
                // end-of-frame decrement leaves one idle frame between stages.
                delayTimer = DTSpd;
            }else if(!isPlayerAdded && delayTimer<=0){
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                player = new Player(800,450);
                delayTimer = DTSpd;
                isPlayerAdded = true;
                // Arms the kitten stage; the dog stage is armed in turn by the kitten stage
                // through evilDogLoop.
                kittenLoop = true;
            }else if(!isKittensAdded && delayTimer<=0){
                System.out.println("doing the Kittens");
                if(kittenLoop && delayTimer<=0) {
                    whatIsLoading = "Those Kittens meeeeeeeeeeeeeeeeeeeeeeows!";
                    System.out.println("Kittens added (at least one!)");
                    kittens = new Array<Kitten>();
                    // Runs once, placing one kitten at a random whole-number position with x from
                    // 54 to 1550 and y from 42 to 814; the x + 1 == 1 test is true on that single
                    // pass and arms the next stage.
                    for (int x = 0; x < 1; x++) {
                        kittens.add(new Kitten(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
                        if (x + 1 == 1) {
                            isKittensAdded=true;
                            evilDogLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isKittensAdded = true;
                }
            }else if(!isEvilDogsAdded &&  delayTimer<=0){
                System.out.println("doing the evilDogs");
                if(evilDogLoop && delayTimer<=0) {
                    whatIsLoading = "Those evilDogs, they descended from the rafters!";
                    System.out.println("evilDogs added (at least one!)");
                    evilDogs = new Array<EvilDog>();
                    for (int x = 0; x < 1; x++) {
                        evilDogs.add(new EvilDog(MathUtils.random(54, 1550), MathUtils.random(42, 814)));
                        if (x + 1 == 1) {
                            isEvilDogsAdded=true;
                            delayTimer = DTSpd;
                        }
                    }
                    isEvilDogsAdded = true;
                }
            }
            // Checked before the decrement below, so loading completes on the first frame the dog
            // stage's delay has fully run out.
            if(isEvilDogsAdded && delayTimer<=0){
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }
            if(delayTimer>0){
                delayTimer--;
            }

            game.batch.end();
        }else{
            if(!isMessageDelivered){
                // Briefing: each message is drawn in white and then in colour one pixel higher,
                // giving an outline effect; the batch is ended here because this branch returns
                // nothing else to draw.
                game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "DELIVERY: :ONE: ", (Gdx.graphics.getWidth() /2) -150, 688);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "DELIVERY: :ONE: ", (Gdx.graphics.getWidth() /2) -150, 689);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "You got this, it's easy.", (Gdx.graphics.getWidth() /2) -150, 588);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "You got this, it's easy.", (Gdx.graphics.getWidth() /2) -150, 589);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Just make it to the next place with at least one critter alive.", (Gdx.graphics.getWidth() /2) -350, 548);
                game.font.setColor(Color.PURPLE);
                game.font.draw(game.batch, "Just make it to the next place with at least one critter alive.", (Gdx.graphics.getWidth() /2) -350, 549);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "oh                         ...                       don't die.", (Gdx.graphics.getWidth() /2) -375, 528);
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "oh                         ...                       don't die.", (Gdx.graphics.getWidth() /2) -375, 529);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Press Enter To start!", (Gdx.graphics.getWidth() /2) -150, 488);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Press Enter To start!", (Gdx.graphics.getWidth() /2) -150, 489);
                game.batch.end();
            }else {

                game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
                // Tints are set on the shared batch before each draw, and the sprite is offset by
                // (24, 4) from the collision rectangle.
                game.batch.setColor(player.color);
                game.batch.draw(player.getFrame(delta, camera), player.rect.x - 24, player.rect.y - 4);

                game.batch.setColor(player.healthBar.color);
                // The health bar reads the shared Health and HealthMax values rather than a field
                // of the player.
                player.healthBar.render(game, camera, delta, player.rect, Health, HealthMax);

                player.powerBar.render(game, camera, delta, player.rect, player.powerBarNumber, player.powerBarMax);

                for (int d = 0; d < kittens.size; d++) {

                    game.batch.setColor(kittens.get(d).color);
                    kittens.get(d).render(game, player, delta);
                }

                for (int d = 0; d < evilDogs.size; d++) {

                    game.batch.setColor(evilDogs.get(d).color);
                    // Dogs receive the kitten list so their own render can react to the kittens.
                    evilDogs.get(d).render(game, camera, delta, player, kittens);
                }



                // Resets batch colour and font scale so the HUD is not drawn with the last dog's
                // tint.
                game.font.setColor(Color.WHITE);
                game.batch.setColor(Color.WHITE);
                game.font.getData().setScale(1f);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Score: " + Score, 12, 888);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Score: " + Score, 13, 889);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Delivery in: " + TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 100, 888);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Delivery in: " + TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 100, 889);

                game.font.setColor(Color.MAGENTA);
                game.font.draw(game.batch, "# of Kittens: " + kittens.size, 1360, 884);
                // The kitten counter's top layer turns red when three or fewer are left, over a
                // magenta shadow.
                if (kittens.size <= 3) {
                    game.font.setColor(Color.RED);
                } else {
                    game.font.setColor(Color.WHITE);
                }

                game.font.draw(game.batch, "# of Kittens: " + kittens.size, 1361, 885);
                game.font.setColor(Color.BLACK);
                game.font.getData().setScale(1f);

                game.batch.end();

                // Collisions run after the batch ends, so their effects on score, health and flags
                // appear from the next frame.
                checkPlayerCollisions(player);
                checkEvilDogCollisions(evilDogs);
                checkKittyCollisions(kittens);

                // Q restarts the level with a fresh GameScreen; returning at once keeps the rest
                // of this frame from using the disposed assets. The new screen resets Score and
                // tops up the truck timer.
                if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                    System.out.println("\r\r\r\r\r\r\r");
                    dispose();
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    game.setScreen(new GameScreen(game));
                    return;
                }

                // Falling far below the level ends the countdown, so one of the timer-based end
                // checks below resolves on this frame.
                if (player.rect.y < -2000) {
                    TruckArriveTimer = 0;
                }

                // The end checks run in this order: eaten, died after the death delay, all kittens
                // lost, start of dying, and win. A dying player therefore can never reach the win
                // branch.
                if (TruckArriveTimer <= 0 && kittens.size > 0 && player.isDying) {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();

                    game.setScreen(new LoseScreen(game, "You got EATEN"));
                    return;

                }

                if (Health <= 0 && isDeadTimer <= 0) {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "i'm sorry, but you died!"));
                    return;
                }

                if (TruckArriveTimer <= 0 && kittens.size <= 0) {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "You let ALL the kittens die?"));
                    return;
                }

                // The first frame with Health at zero plays the death sound once, because isDying
                // is still false then; after that the timer counts 40 down to 0 and the death
                // LoseScreen follows on the next frame.
                if (Health <= 0 && isDeadTimer > 0) {
                    isDeadTimer -= 1;
                    if(!player.isDying && !SetVolumeToZero) {
                        death.play();
                    }
                    player.isDying = true;
                }

                if (TruckArriveTimer <= 0 && kittens.size > 0 && !player.isDying) {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    // Kittens left act as a multiplier, for example a score of 500 with 3 kittens
                    // left becomes 1500.
                    Score = Score * kittens.size;
                    WhatLevel =1;
                    // Stores the level number in the persistent settings; flush writes it out so
                    // it survives a restart.
                    GameSettings.putInteger("whatLevel", 1);
                    GameSettings.flush();
                    if(!SetVolumeToZero) {
                        reverseSlide.play();
                    }
                    game.setScreen(new WinScreen(game));
                    return;
                }

                // The level clock ticks once per gameplay frame, not by elapsed time, and is never
                // driven below zero here.
                if (TruckArriveTimer > 0) {
                    TruckArriveTimer--;
                }

                update(delta);
            }
        }

    }

    public void checkPlayerCollisions(Player player) {

    }

    /**
     * Per dog: a hit needs overlap while the player is not jumping, kicking or blocking, and the
     * dog's canHit must be set. canHit is cleared on a hit and restored only once the rectangles
     * stop overlapping, so one contact costs at most one Health.
     */
    public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
        for(EvilDog d: evilDogs){
            if(Health>0 && d.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked  && d.canHit && !d.isDying){
                d.canHit=false;
                Health--;
                if(!SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                Score--;
                // A dog that is not eating and not fat also takes 100 more points, starts the
                // player dying and switches itself to eating, so a single bite can end the run.
                if(!player.isDying && !d.isEating && !d.isFat){
                    Score=Score-100;
                    if((!SetVolumeToZero)) {
                        click.play();
                    }
                    player.isDying = true;
                    d.isEating = true;
                    d.isJumping = false;

                }
            }else if(!d.rect.overlaps(player.rect)){
                d.canHit = true;
            }
            // Blocking or kicking into a dog kills it; isDying is set by whichever check matches
            // first, so each dog rewards only once: 4 points for a block, 505 for a kick.
            if(Health>0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying){
                if(!SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                Score+=4;
                d.isDying =true;
            }

            if(Health>0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying){
                if(!SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                Score+=505;
                d.isDying = true;
            }

        }
    }

    /**
     * Removes a kitten through the iterator when a dog that is not eating and not dead touches it;
     * that dog then becomes eating and stops jumping, and loses the score point.
     */
    public void checkKittyCollisions(Array<Kitten> kittens) {
        for(Iterator<Kitten> iter = kittens.iterator(); iter.hasNext(); ){
            Kitten k = iter.next();
            for(EvilDog e:evilDogs){

                if(k.rect.overlaps(e.rect) && !k.isDead && !e.isEating && !e.isDead){
                    Score--;
                    if(!SetVolumeToZero) {
                        click.play();
                    }
                    // Marking the kitten dead before removal makes the remaining dogs in the inner
                    // loop skip it, so it is removed only once.
                    k.isDead=true;
                    e.isEating=true;
                    e.isJumping = false;
                    iter.remove();
                }

            }
        }
    }

    /**
     * Draws a whole number from 1 to numberOfSounds inclusive; 3 maps to click4 and 6 to click7,
     * click3 is not used by this mapping, and numbers above 6 play nothing.
     */
    public void playRandomClickSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        if((!SetVolumeToZero)) {
            if (randomSound == 1) {
                click.play();
            } else if (randomSound == 2) {
                click2.play();
            } else if (randomSound == 3) {
                click4.play();
            } else if (randomSound == 4) {
                click5.play();
            } else if (randomSound == 5) {
                click6.play();
            } else if (randomSound == 6) {
                click7.play();
            }
        }

    }

    @Override
    public void dispose() {
        enter.dispose();
        enter2.dispose();
        levelMusic.dispose();
        player.dispose();
        click.dispose();
        click2.dispose();
        click3.dispose();
        click4.dispose();
        click5.dispose();
        click6.dispose();
        click7.dispose();
        death.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the viewport, so after a resize the camera sits at
        // the world centre until update moves it back to the player.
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
