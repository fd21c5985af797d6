/*
 * Runs the title screen: the title text shrinks into place, then the start prompt, then a credit
 * line, each landing with a thump sound and a 15-frame camera shake. show installs the input
 * handler and starts the looping music, and render clears the screen, then either hands the frame
 * to the pause-menu object or runs dropTitleLetters and advances the oscillating offsets it uses.
 * The animation moves by fixed steps per rendered frame, not by delta, and the flags _isTwo,
 * _isThree, _isDelay and isMenuDone open each stage in turn. Static Global_2 flags, shared with
 * the pause menu, control pausing, key-binding capture and muting.
 */
package com.ld53.game;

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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

import u.UsefulMethods;

//This is the main class for the title screen

public class TitleScreen implements Screen {
    /**
     * Shared game object whose batch and font all drawing uses and whose setScreen switches
     * screens.
     */
    final sds game;
    private OrthographicCamera camera;
    private Viewport vport;
    private PausePerson pp;
    private Sound enter;
    private Sound enter2, thump, sfx_titlescreen;
    private Music chillMusic;
    /**
     * menuItemTimer0 is the credit line's font scale, starting at a random 4 to 15; _posY and
     * _posYS are fractions of screen height for the white and orange title copies, and _rateOfDrop
     * is their per-frame step.
     */
    private float cameraInitX, cameraInitY, menuItemTimer0 = MathUtils.random(4f, 15f), timer = 0.02f, timer2 = 0.2f, _posY = 0.502f, _posYS = 0.01f, _rateOfDrop = 0.01f;
    /**
     * Stage flags: _isTwo is set when the title lands, _isThree when the prompt lands, _isDelay
     * when the post-prompt wait ends, isMenuDone when the credit lands; each one keeps its thump
     * and shake to a single firing.
     */
    private boolean _isTwo, _isThree, up, up2, _isDelay, isCameraPositionInitialized, isTitleLettersDown, isMenuDone;
    /**
     * cameraShakeTimer counts remaining shake frames; _isDelayTimer is a random 5 to 20 frame wait
     * between the prompt landing and the credit appearing.
     */
    private int cameraShakeTimer, _isDelayTimer = MathUtils.random(5, 20);
    /**
     * Starting font scales for the title and prompt, each cut by one per frame down to 3; a title
     * starting at 42 lands after 39 frames.
     */
    private float titleTimerOne = MathUtils.random(40f, 45f), titleTimerTwo = MathUtils.random(50f, 70f);
    /**
     * Builds the camera and a FitViewport of sds.VW by sds.VH and loads the five audio assets that
     * dispose later releases.
     */
    public TitleScreen(final sds g){
        game = g;
        camera = new OrthographicCamera();
        vport = new FitViewport(sds.VW, sds.VH, camera);
        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
        // Pause-menu position is taken from the window size at construction: 210 pixels left of
        // centre and 235 below the top.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMENU.ogg"));
        chillMusic.setLooping(true);
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
    }

    @Override
    public void show() {
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }
        // Branches are tested in order, so each ESC unwinds one level: it opens the pause menu, or
        // cancels key capture, or leaves the key-binding view, or closes the pause menu.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2.0f);
                    }
                    Global_2.IsPaused = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsSetKey = false;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsPaused = false;
                } else if ((keycode == Input.Keys.SPACE || Gdx.input.isTouched()) && !Global_2.IsPaused) {
                    sds.Health = sds.HealthMax;
                    sds.Score = 0;
                    sds.Speed = 200;
                    dispose();
                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    game.setScreen(new GameScreen(game));
                }
                // Runs after the branches, so an ESC that just cleared IsSetKey is not stored as
                // the captured key; any other key pressed during capture is.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keycode;
                }
                // Returning true marks every key event as handled.
                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // During key capture the mouse button code is stored instead of a key code;
                // otherwise a touch outside the pause menu acts like SPACE.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = button;
                } else if (!Global_2.IsPaused) {
                    keyDown(Input.Keys.SPACE);
                }
                return true;
            }
        });
        // Volume is set on each show, but playback starts only if the music is not flagged as
        // paused.
        chillMusic.setVolume(0.7f);
        if ((!Global_2.IsMusicPaused)) {
            chillMusic.play();
        }
    }

    /**
     * Positions and phases for six extra prompt copies, phases spaced 60 apart; dropTitleLetters
     * draws at these positions and resets them to the base point, then render adds the orbit
     * offset for the next frame.
     */
    private float widthX, heightY, angle = 1, widthX2, heightY2, angle2 = 60, widthX3, heightY3, angle3 = 120, widthX4, heightY4, angle4 = 180, widthX5, heightY5, angle5 = 240, widthX6, heightY6, angle6 = 300;

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        // Stores the camera's starting position on the first frame so the shake can snap back to
        // it.
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }
        game.batch.begin();
        // While paused the pause menu draws into the open batch and the title animation is frozen.
        if (Global_2.IsPaused) {
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        } else {
            dropTitleLetters(camera);

            game.batch.end();

            // timer bounces between about 0.648 and 0.67 and timer2 between 0.5 and 0.501 by small
            // random steps; timer2 jitters the front prompt's x position, e.g. width 1280 gives
            // 1280 * 0.5 / 2 * 0.15 + 100 = 148.
            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer += MathUtils.random(0.001f, 0.0005f);
            } else {
                timer -= MathUtils.random(0.001f, 0.0005f);
            }
            if (timer >= 0.67f) {
                up = false;
            }

            if (timer2 <= 0.5f) {
                up2 = true;
            }
            if (up2) {
                timer2 += MathUtils.random(0.0001f, 0.0005f);
            } else {
                timer2 -= MathUtils.random(0.0001f, 0.0005f);
            }
            if (timer2 >= 0.501f) {
                up2 = false;
            }

            // Each copy is offset by 450 horizontally (300 * 1.5) and 200 vertically from the base
            // point; the phase grows 0.01 per frame and wraps from 360 back to 1.
            widthX = widthX + 300 * MathUtils.cos(angle) * 1.5f;
            heightY = heightY + 200 * MathUtils.sin(angle);
            angle += 0.01f;
            if (angle >= 360) {
                angle = 1;
            }

            widthX2 = widthX2 + 300 * MathUtils.cos(angle2) * 1.5f;
            heightY2 = heightY2 + 200 * MathUtils.sin(angle2);
            angle2 += 0.01f;
            if (angle2 >= 360) {
                angle2 = 1;
            }

            widthX3 = widthX3 + 300 * MathUtils.cos(angle3) * 1.5f;
            heightY3 = heightY3 + 200 * MathUtils.sin(angle3);
            angle3 += 0.01f;
            if (angle3 >= 360) {
                angle3 = 1;
            }

            widthX4 = widthX4 + 300 * MathUtils.cos(angle4) * 1.5f;
            heightY4 = heightY4 + 200 * MathUtils.sin(angle4);
            angle4 += 0.01f;
            if (angle4 >= 360) {
                angle4 = 1;
            }

            widthX5 = widthX5 + 300 * MathUtils.cos(angle5) * 1.5f;
            heightY5 = heightY5 + 200 * MathUtils.sin(angle5);
            angle5 += 0.01f;
            if (angle5 >= 360) {
                angle5 = 1;
            }

            widthX6 = widthX6 + 300 * MathUtils.cos(angle6) * 1.5f;
            heightY6 = heightY6 + 200 * MathUtils.sin(angle6);
            angle6 += 0.01f;
            if (angle6 >= 360) {
                angle6 = 1;
            }

            // restarts the title screen
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                game.setScreen(new TitleScreen(game));
            }
        }
    }

    /**
     * Draws one frame of the staged intro and applies the camera shake, and must run between batch
     * begin and end; each stage changes the font scale and then sets it back to 1 so later text is
     * not enlarged.
     */
    public void dropTitleLetters(OrthographicCamera camera) {

        if (!isTitleLettersDown) {
            float _targetWidth = 1100, _endPosX = 0.902f, _endPosXS = 0.9f, _endScale = 3f, _endMenuScale = 3f, _o = 150;
             int _halign = Align.center;
            boolean  _wrap = true;
            // Both title copies use the shrinking scale and sit 150 pixels below their height
            // fraction; the orange one is slightly right of the white one.
            game.font.getData().setScale(titleTimerOne);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "Storks Delivery Service", (Gdx.graphics.getWidth() * 0.12f), (Gdx.graphics.getHeight() * _posYS) - _o, _targetWidth, _halign, _wrap);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Storks Delivery Service", (Gdx.graphics.getWidth() * 0.118f), (Gdx.graphics.getHeight() * _posY) - _o, _targetWidth, _halign, _wrap);
            game.font.getData().setScale(1);
            // When the scale reaches 3 it is clamped, and the first time it does, the shake and
            // thump start and the prompt stage opens.
            titleTimerOne--;
            if (titleTimerOne <= _endScale) {
                titleTimerOne = _endScale;
                if (!_isTwo) {
                    cameraShakeTimer = 15;
                    if (!Global_2.SetVolumeToZero) {
                        thump.play();
                    }
                }
                _isTwo = true;
            }

            // The white copy's fraction starts at 0.502, below the 0.902 end, so after its first
            // frame it is set straight to 0.902; the orange copy climbs from 0.01 by 0.01 per
            // frame and reaches 0.9 after about 89 frames.
            if (_posY <= _endPosX) {
                _posY = _endPosX;
            }
            if (_posY > _endPosX) {
                _posY -= _rateOfDrop;
            }
            if (_posYS >= _endPosXS) {
                _posYS = _endPosXS;
            }
            if (_posYS < _endPosXS) {
                _posYS += _rateOfDrop;
            }
            // _rateOfDrop starts at 0.01, so this keeps it fixed there.
            if (_rateOfDrop >= 0.01f) {
                _rateOfDrop = 0.01f;
            } else {
                _rateOfDrop += 0.0001f;
            }

            // Brown copies form a shadow layer behind the white front prompt; once the scale has
            // landed they draw at 1.02 against the front's 1, giving a slight outline.
            if (_isTwo) {
                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(1.02f);
                }
                game.font.setColor(Color.BROWN);
                game.font.draw(game.batch, "Press SPACE To Start", Gdx.graphics.getWidth() * timer2 / 2 * 0.151f + 100 + timer2, (Gdx.graphics.getHeight() / 4) * 1.209f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX, heightY, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX2, heightY2, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX3, heightY3, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX4, heightY4, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX5, heightY5, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "Press SPACE To Start", widthX6, heightY6, _targetWidth, _halign, _wrap);
                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(1);
                }
                game.font.setColor(Color.WHITE);
                // Base point for the six orbiting copies, reset after drawing so their offsets do
                // not add up across frames.
                widthX = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY = (Gdx.graphics.getHeight() / 4) * 1.2f;
                widthX2 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY2 = (Gdx.graphics.getHeight() / 4) * 1.2f;
                widthX3 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY3 = (Gdx.graphics.getHeight() / 4) * 1.2f;
                widthX4 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY4 = (Gdx.graphics.getHeight() / 4) * 1.2f;
                widthX5 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY5 = (Gdx.graphics.getHeight() / 4) * 1.2f;
                widthX6 = Gdx.graphics.getWidth() / 2 * 0.15f + 75;
                heightY6 = (Gdx.graphics.getHeight() / 4) * 1.2f;
                game.font.draw(game.batch, "Press SPACE To Start", Gdx.graphics.getWidth() * timer2 / 2 * 0.15f + 100, (Gdx.graphics.getHeight() / 4) * 1.2f, _targetWidth, _halign, _wrap);
                game.font.getData().setScale(1);
                // Same countdown as the title; landing fires the second shake and thump and opens
                // the wait before the credit.
                titleTimerTwo--;
                if (titleTimerTwo <= _endMenuScale) {
                    titleTimerTwo = _endMenuScale;
                    if (!_isThree) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    _isThree = true;
                }
            }
            // Wait counter runs only after the prompt lands; once it goes below zero the credit
            // stage starts.
            if (_isThree) {
                if (_isDelayTimer >= 0) {
                    _isDelayTimer--;
                }
            }
            if (_isThree) {
                if (_isDelayTimer < 0) {
                    _isDelay = true;
                }
            }
            if (_isThree) {
                if (_isDelay) {
                    if (menuItemTimer0 > _endMenuScale) {
                        game.font.getData().setScale(menuItemTimer0);
                    } else {
                        game.font.getData().setScale(1.02f);
                    }
                    game.font.setColor(Color.NAVY);
                    // Ten navy copies drawn at new random positions every frame give a flickering
                    // spread under the teal copy at 55, 90.
                    for (int i = 0; i < 10; i++) {
                        game.font.draw(game.batch, "By Pixelwright", Gdx.graphics.getWidth() * MathUtils.random(-0.1f, 0.1f) / 2, Gdx.graphics.getHeight() * MathUtils.random(0.1f, 0.266f) / 2);
                    }

                    if (menuItemTimer0 > _endMenuScale) {
                        game.font.getData().setScale(menuItemTimer0);
                    } else {
                        game.font.getData().setScale(1);
                    }
                    game.font.setColor(Color.TEAL);
                    game.font.draw(game.batch, "By Pixelwright", 55, 90);
                    game.font.getData().setScale(1);
                    menuItemTimer0--;
                    // Third landing: clamp, one last shake and thump, then the intro is finished.
                    if (menuItemTimer0 <= _endMenuScale) {
                        menuItemTimer0 = _endMenuScale;
                        if (!isMenuDone) {
                            cameraShakeTimer = 15;
                            if (!Global_2.SetVolumeToZero) {
                                thump.play();
                            }
                        }
                        isMenuDone = true;
                    }
                }
            }
            // Shakes the camera while frames remain, otherwise puts it back at the stored start
            // position every frame.
            if (cameraShakeTimer > 0) {
                UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
                camera.update();
                cameraShakeTimer--;
            } else {
                camera.position.x = cameraInitX;
                camera.position.y = cameraInitY;
                camera.update();
            }
        }
    }

    @Override
    public void hide() {
        // Detaches the input handler so keys no longer reach this screen once it is hidden.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera in the resized viewport.
        vport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases all five audio assets loaded in the constructor; the ESC, start and Q paths
        // call this before switching screens.
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();
    }
}
