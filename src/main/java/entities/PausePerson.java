/*
 * Runs a pause menu whose cursor is a small animated sprite that the Uinput arrow bindings move
 * between fixed text rows, and which also accepts left clicks inside each row's rectangle.
 * handleInput is reached through Update and getFrame. It reads this frame's keys and mouse, moves
 * rect vertically, flips shared Global_2 flags and writes choices to sds.GameSettings.
 * RenderEntirePauseMenu draws the row labels first and calls getFrame only at the end, so the
 * highlights it draws show the cursor as it stood before this frame's input. The same rectangles
 * and row heights serve two modes chosen by Global_2.IsKeyBindings: a pause list of seven entries
 * and a key-binding list of ten rows. In the binding list, choosing a row arms a capture flag, and
 * a later key or button press stores Global_2.KeycodeSet as the new binding.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

import u.Uinput;
import u.UsefulMethods;

/**
 * Extends Sprite, but the cursor is drawn by passing the current frame to game.batch at rect's
 * position; the Sprite bounds set in the constructor stay at the origin and are not used for
 * drawing.
 */
public class PausePerson extends Sprite {

    /**
     * Cursor position. Only y decides the selection, compared with == against height - N -
     * _ppOffset for N = 200, 250, ... up to 650. Update stores this same object in Global_2.P each
     * call, so a write through either reference moves the cursor.
     */
    public Rectangle rect;

    /**
     * Mouse hit areas, each 600 by 50 at x = width/2 - _osX and y = height - N - _os, built once
     * from the window size seen by the constructor. In key-binding mode the first seven serve the
     * rows Left, Right, Up, Down, Fire, Jump and Block in that order, so their names only fit the
     * pause list.
     */
    public Rectangle saveGameRect;
    public Rectangle loadGameRect;
    public Rectangle muteSoundRect;
    public Rectangle muteMusicRect;
    public Rectangle keyBindingsRect;
    public Rectangle backRect;
    public Rectangle exitGameRect;
    /**
     * Hit areas for the Crouch, Sprint and Back rows at N = 550, 600 and 650, which are tested
     * only in key-binding mode.
     */
    public Rectangle crouchRect;
    public Rectangle sprintRect;
    public Rectangle keyBindingsBackRect;
    /**
     * One-shot request read by the last chain in handleInput: when true it is cleared and the
     * cursor is placed on the Key Bindings row (N = 400), unless ESCAPE was handled in binding
     * mode that same frame.
     */
    public boolean IsSwitchingToKeyBindings;
    /**
     * Capture flags, one per bindable action. A row's select branch sets its flag together with
     * Global_2.IsSetKey; the matching capture branch later in handleInput waits for a key or
     * button press, saves the binding and clears both. ESCAPE in binding mode clears all of them
     * at once.
     */
    public boolean isLeftKey;
    public boolean isRightKey;
    public boolean isUpKey;
    public boolean isDownKey;
    public boolean isFireKey;
    public boolean isJumpKey;
    public boolean isInventoryKey;
    public boolean isCrouchKey;
    public boolean isSprintKey;
    /**
     * Size of one frame cut from player.png, also used as the cursor size in the edge tests before
     * each move.
     */
    private int _sw;
    private int _sh;

    protected int MoveBufferX = 0;
    protected int MoveBufferY = 0;

    // Animation related properties
    private Animation<TextureRegion> main; // Idle animation
    /**
     * Seconds of animation played so far, advanced by dt in getFrame and used to pick the looping
     * frame.
     */
    private float _stateTimer; // Timer for the animation

    /**
     * Random tint chosen once per instance; RenderEntirePauseMenu sets it as the batch color just
     * before drawing the cursor.
     */
    public Color color;

    // Game state enum to track various character states
    public enum State {
        MAIN, // Main state
    }

    private Texture texture;

    private boolean isMain = true;

    /**
     * Step added to or taken from rect.y on each arrow press. It equals the 50-unit gap between
     * rows, which is what keeps rect.y on the exact row values that every selection test compares
     * with; any other step would leave the cursor between rows until a wrap snaps it back.
     */
    public Float speed;

    // Current and previous states of the character
    public State currentState;
    public State previousState;
    /**
     * Direction flag for fadeTimer: true while it counts up, false while it counts down.
     */
    private boolean dark;
    /**
     * Ping-pongs between about 0.2 and 1; used as the title's alpha, as a color channel in the
     * highlights and as a small sideways offset of the cursor.
     */
    private float fadeTimer;

    /**
     * Offset for the mouse rectangles. It matches _ppOffset, the offset for the cursor rows, so a
     * row's click area and its keyboard position share y = height - N - 35; changing one without
     * the other makes clicks and ENTER act on different rows.
     */
    private int _os = 35;
    /**
     * Shifts the hit areas left of screen center, while _osMenuTextX shifts the labels; the
     * 600-wide areas start 100 units left of the labels.
     */
    private int _osX = 250;
    private int _osMenuTextX = 150;
    private int _ppOffset = 35;

    /**
     * Menu sound effects loaded once in the constructor; every play call is skipped while
     * Global_2.SetVolumeToZero is true.
     */
    private Sound moveUp;
    private Sound moveDown;
    private Sound moveRight;
    private Sound moveLeft;
    private Sound select;
    private Sound back;
    private Sound changeKey;

    public int SpeedScale = 100;

    public boolean IsBiPolar;

    /**
     * Reads Gdx.graphics sizes and creates a Texture, so it has to run once the graphics backend
     * is up. All hit areas keep the window size seen here. _y should be one of the row values for
     * ENTER to act before the first arrow press, because rows are matched exactly; a move that
     * wraps past either end snaps rect.y back onto a row.
     */
    public PausePerson(float _x, float _y) {

        rect = new Rectangle();

        rect.x = _x;
        rect.y = _y;
        rect.width = 50f;
        rect.height = 50f;

        // Worked example for a 1280 by 720 window: saveGameRect spans x 390 to 990 and y 485 to
        // 535, and the cursor's top row is 720 - 200 - 35 = 485, so the click test and the
        // keyboard test agree on that row.
        saveGameRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 200f - _os, 600, 50);
        loadGameRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 250f - _os, 600, 50);
        muteSoundRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 300f - _os, 600, 50);
        muteMusicRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 350f - _os, 600, 50);
        keyBindingsRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 400f - _os, 600, 50);
        backRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 450f - _os, 600, 50);
        exitGameRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 500f - _os, 600, 50);

        // Rows below Exit Game; the pause list never reaches them because MoveDown wraps after N =
        // 500 outside binding mode.
        crouchRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 550f - _os, 600, 50);
        sprintRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 600f - _os, 600, 50);
        keyBindingsBackRect = new Rectangle((Gdx.graphics.getWidth() / 2) - _osX, Gdx.graphics.getHeight() - 650f - _os, 600, 50);

        // Set dimensions of the sprite frame
        _sw = 50;
        _sh = 50;

        // Initialize states
        currentState = State.MAIN;
        previousState = State.MAIN;

        _stateTimer = 0;

        speed = 50f;

        // Sounds are created once here and replayed by every press; the four arrow directions each
        // have their own click.
        moveUp = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        moveDown = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        moveRight = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        moveLeft = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        select = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        back= Gdx.audio.newSound(Gdx.files.internal("sfx/back.ogg"));
        changeKey = Gdx.audio.newSound(Gdx.files.internal("sfx/select4.ogg"));


        // Frames come from the top row of player.png, left to right: (0, 0) and (50, 0), each 50
        // by 50.
        texture = new Texture(Gdx.files.internal("player.png"));
        Array<TextureRegion> frames = new Array<TextureRegion>();

        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));

        // Two frames at 0.5 s each in LOOP mode, so the cursor image flips every half second of
        // accumulated dt.
        main = new Animation<TextureRegion>(0.5f, frames, Animation.PlayMode.LOOP);

        frames.clear();

        // Red is drawn from 0.5 to 1, green from 0.1 to 1 and blue from 0.8 to 1, fully opaque, so
        // each menu instance gets its own bluish tint.
        color = new Color(MathUtils.random(0.5f, 1f), MathUtils.random(0.1f, 1f), MathUtils.random(0.8f, 1f), 1f);

        // Set the initial frame of the sprite
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        // _stateTimer is 0 here, so the sprite starts on the first frame.
        setRegion(main.getKeyFrame(_stateTimer, true));
    }

    /**
     * Processes input first and then publishes rect. getFrame calls this, so calling both Update
     * and getFrame in one frame would act on the same just-pressed keys twice, for example moving
     * the cursor two rows.
     */
    public void Update(float dt, OrthographicCamera camera) {
        handleInput(dt, camera);
        Global_2.P = rect;
    }

    // Return the current animation frame based on the player's state
    public TextureRegion getFrame(float dt, OrthographicCamera camera) {

        // First update player currentState
        Update(dt, camera);

        // Then update sprite frame based on player currentState
        currentState = getState();

        // Update has already run above, so the frame returned belongs to the cursor after this
        // frame's input.
        TextureRegion region;

        // The enum has only MAIN, so the looping frame is always taken here.
        switch (currentState) {
            case MAIN:
                region = main.getKeyFrame(_stateTimer, true);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, false);
        }

        // Advance the animation timer while in the main state
        if (isMain) {
            // dt is the frame time in seconds; at 1/60 s per call, about 30 calls pass before the
            // 0.5 s frame changes.
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }

        return region;
    }

    // The pause cursor only has the main state
    public State getState() {

        if (isMain) {
            return State.MAIN;
        } else {
            return State.MAIN;
        }
    }

    /**
     * Works in three stages on each call: arrow presses move the cursor, one else-if chain applies
     * at most one action, and a last chain handles ESCAPE and the switch request. The action chain
     * tests the pause entries first, then the binding rows, then ESCAPE, then any armed capture.
     * In each menu test && binds tighter than ||, so it reads as (ENTER on this exact row in the
     * right mode) or (left click inside this row's rectangle in the right mode). A click acts
     * wherever the cursor is and does not move it.
     */
    private void handleInput(float dt, OrthographicCamera camera) {

        // Reused for each direction; the four arrow tests are separate ifs, so several arrows
        // pressed in one frame are all applied in the order right, left, up, down.
        boolean isColl = false;

        if (Gdx.input.isKeyJustPressed(Uinput.Right())) {
            isColl = rect.x > sds.VW - _sw;
            MoveRight(speed, isColl, dt);
            // Check if the movement sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                moveRight.play(2f);
            }
        } if (Gdx.input.isKeyJustPressed(Uinput.Left())) {
            isColl = rect.x < -5f;
            MoveLeft(speed, isColl, dt);
            // Check if the movement sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                moveLeft.play(2f);
            }
        } if (Gdx.input.isKeyJustPressed(Uinput.Up())) {
            // When isColl is true MoveUp adds nothing; otherwise it adds speed and wraps at the
            // top of the list.
            isColl = rect.y > sds.VH - _sh;
            MoveUp(speed, isColl, dt);
            // Check if the movement sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                moveUp.play(2f);
            }
        } if (Gdx.input.isKeyJustPressed(Uinput.Down())) {
            isColl = rect.y < -5f;
            MoveDown(speed, isColl, dt);
            // Check if the movement sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                moveDown.play(2f);
            }
        }

        // SAVE GAME
        if (rect.y == (Gdx.graphics.getHeight()) - 200f - _ppOffset && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(saveGameRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                // Taking this branch ends the else-if chain, so the same press cannot also trigger
                // a binding capture or a later entry in this frame.
                select.play(2f);
            }
        } else

        // LOAD GAME
        if (rect.y == (Gdx.graphics.getHeight()) - 250f - _ppOffset && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(loadGameRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                select.play(2f);
            }
        } else

        // MUTE SOUND (shhh)
        if (rect.y == (Gdx.graphics.getHeight()) - 300f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(muteSoundRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                // The sound test comes before the toggle: muting plays the click because the flag
                // is still false, and unmuting stays silent because it is still true.
                select.play(2f);
            }
            if (Global_2.SetVolumeToZero) {

                // We are no longer set to 0
                Global_2.SetVolumeToZero = false;

                // Persist the setting so the main menu can load it
                sds.GameSettings.putBoolean("isSoundMuted", false);
                // flush writes the Preferences to storage at once, so the choice is kept even if
                // the game is exited from this same menu.
                sds.GameSettings.flush();
            } else {
                Global_2.SetVolumeToZero = true;

                sds.GameSettings.putBoolean("isSoundMuted", true);
                sds.GameSettings.flush();
            }
        } else

        // MUTE MUSIC (shhh)
        if (rect.y == (Gdx.graphics.getHeight()) - 350f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(muteMusicRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                select.play(2f);
            }
            // Only the flag and the stored setting change here; the render of the pause list
            // pauses or plays the music from this flag on each frame.
            if (Global_2.IsMusicPaused) {
                Global_2.IsMusicPaused = false;
                sds.GameSettings.putBoolean("isMusicPaused", false);
                sds.GameSettings.flush();
            } else {
                Global_2.IsMusicPaused = true;
                sds.GameSettings.putBoolean("isMusicPaused", true);
                sds.GameSettings.flush();
            }
        } else

        // KEY BINDINGS
        if (rect.y == (Gdx.graphics.getHeight()) - 400f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(keyBindingsRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                select.play(2f);
            }
            // Switching modes and moving the cursor to the top row (N = 200) lands it on Left. The
            // binding branches come later in this else-if chain, so they are not tested until the
            // next frame and this ENTER does not also select Left.
            Global_2.IsKeyBindings = true;
            rect.y = (Gdx.graphics.getHeight()) - 200f - _ppOffset;
        } else

        // BACK
        if (rect.y == (Gdx.graphics.getHeight()) - 450f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(backRect, camera)) {
            // Check if the back sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                back.play(2f);
            }
            // The cursor keeps its row, so reopening the menu starts on Back unless ESCAPE or a
            // click moves it.
            Global_2.IsPaused = false;
        } else

        // EXIT GAME
        if (rect.y == (Gdx.graphics.getHeight()) - 500f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && !Global_2.IsKeyBindings || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && !Global_2.IsKeyBindings && UsefulMethods.IsMouseInsideRectangle(exitGameRect, camera)) {
            // Check if the select sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                select.play(2f);
            }
            // Gdx.app.exit asks the application to close after the current frame; the select sound
            // starts just before it and may be cut short.
            Gdx.app.exit();
        }
        else

        // KEY BINDING LEFT
        if (rect.y == (Gdx.graphics.getHeight()) - 200f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(saveGameRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Arming needs IsSetKey false and sets it true, so while a capture is pending no other
            // binding row can be armed. The capture branch for this flag is later in the chain and
            // runs from the next frame on, so the press that chose the row is not stored as the
            // key.
            isLeftKey = true;


        } else

        // KEY BINDING RIGHT
        if (rect.y == (Gdx.graphics.getHeight()) - 250f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(loadGameRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Same arming step for Right, at N = 250; clicks for this row use loadGameRect.
            isRightKey = true;


        } else

        // KEY BINDING UP
        if (rect.y == (Gdx.graphics.getHeight()) - 300f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(muteSoundRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Arming for Up at N = 300; clicks use muteSoundRect.
            isUpKey = true;

        } else

        // KEY BINDING DOWN
        if (rect.y == (Gdx.graphics.getHeight()) - 350f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(muteMusicRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Arming for Down at N = 350; clicks use muteMusicRect.
            isDownKey = true;

        } else

        // KEY BINDING FIRE
        if (rect.y == (Gdx.graphics.getHeight()) - 400f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(keyBindingsRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Arming for Fire at N = 400; clicks use keyBindingsRect.
            isFireKey = true;

        } else

        // KEY BINDING JUMP
        if (rect.y == (Gdx.graphics.getHeight()) - 450f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(backRect, camera)) {
            // Please press any key to set key

            Global_2.IsSetKey = true;

            // Arming for Jump at N = 450; clicks use backRect.
            isJumpKey = true;

        } else
        // KEY BINDING INVENTORY
        if (rect.y == (Gdx.graphics.getHeight()) - 500f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(exitGameRect, camera)) {
            // Please press any key to set key
            Global_2.IsSetKey = true;
            // Arming for the action stored as inventory_key, shown as Block, at N = 500; clicks
            // use exitGameRect.
            isInventoryKey = true;
        } else

        // KEY BINDING CROUCH
        if (rect.y == (Gdx.graphics.getHeight()) - 550f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(crouchRect, camera)) {
            // Please press any key to set key
            Global_2.IsSetKey = true;
            // Arming for Crouch at N = 550, a row only the binding list reaches.
            isCrouchKey = true;

        } else

        // KEY BINDING SPRINT
        if (rect.y == (Gdx.graphics.getHeight()) - 600f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey && UsefulMethods.IsMouseInsideRectangle(sprintRect, camera)) {
            // Please press any key to set key
            Global_2.IsSetKey = true;
            // Arming for Sprint at N = 600.
            isSprintKey = true;

        } else

        // BACK TO PAUSE MENU
        if (rect.y == (Gdx.graphics.getHeight()) - 650f - _ppOffset  && Gdx.input.isKeyJustPressed(Input.Keys.ENTER) && Global_2.IsKeyBindings && !Global_2.IsSetKey|| Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && Global_2.IsKeyBindings && !Global_2.IsSetKey&& UsefulMethods.IsMouseInsideRectangle(keyBindingsBackRect, camera)) {
            // Back to Pause Menu
            Global_2.IsKeyBindings = false;

            // Check if the back sound is not muted before playing
            if (!Global_2.SetVolumeToZero) {
                back.play(2f);
            }

            // Leaving binding mode puts the cursor back on Key Bindings (N = 400) in the pause
            // list, the row that opened this mode.
            rect.y = (Gdx.graphics.getHeight()) - 400f - _ppOffset;
        } else
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            // ESCAPE sets no key: the screen has already cleared IsSetKey, and the choice is cancelled below
        } else
        if (isLeftKey) {
            // Any just-pressed key or a left, right or middle click completes the capture. ESCAPE
            // never gets here, because the ESCAPE branch sits earlier in this chain. The value
            // saved is whatever Global_2.KeycodeSet holds now, not a code read from the press
            // tested here.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("left_key", Global_2.KeycodeSet);
                // Stored under left_key. The flush comes before Uinput.LoadDefaultInputs, so the
                // new value is already in GameSettings when that call runs.
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                // Clearing both flags ends the capture: the prompt gives way to the rows on the
                // next render, and binding rows can be armed again.
                Global_2.IsSetKey = false;
                isLeftKey = false;

            }
        } else
            if (isRightKey) {
                // Same capture steps as Left, saved under right_key.
                if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                    // Change Key

                    sds.GameSettings.putInteger("right_key", Global_2.KeycodeSet);
                    sds.GameSettings.flush();

                    Uinput.LoadDefaultInputs();

                    // Check if the change key sound is not muted before playing
                    if (!Global_2.SetVolumeToZero) {
                        changeKey.play(2f);
                    }

                    Global_2.IsSetKey = false;
                    isRightKey = false;
                }
        } else
                if (isUpKey) {
                    // Same capture steps, saved under up_key.
                    if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                        // Change Key

                        sds.GameSettings.putInteger("up_key", Global_2.KeycodeSet);
                        sds.GameSettings.flush();

                        Uinput.LoadDefaultInputs();

                        // Check if the change key sound is not muted before playing
                        if (!Global_2.SetVolumeToZero) {
                            changeKey.play(2f);
                        }

                        Global_2.IsSetKey = false;
                        isUpKey = false;
                    }
        } else
                    if (isDownKey) {
                        // Same capture steps, saved under down_key.
                        if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                            // Change Key

                            sds.GameSettings.putInteger("down_key", Global_2.KeycodeSet);
                            sds.GameSettings.flush();

                            Uinput.LoadDefaultInputs();

                            // Check if the change key sound is not muted before playing
                            if (!Global_2.SetVolumeToZero) {
                                changeKey.play(2f);
                            }

                            Global_2.IsSetKey = false;
                            isDownKey = false;

                        }
                    }
        else if (isFireKey) {
            // Same capture steps, saved under fire_key; the render shows a special label when this
            // binding equals the left mouse button's code.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("fire_key", Global_2.KeycodeSet);
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                Global_2.IsSetKey = false;
                isFireKey = false;

            }
        } else if (isJumpKey) {
            // Same capture steps, saved under jump_key.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("jump_key", Global_2.KeycodeSet);
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                Global_2.IsSetKey = false;
                isJumpKey = false;

            }
        } else if (isInventoryKey) {
            // Same capture steps, saved under inventory_key, the row labelled Block.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("inventory_key", Global_2.KeycodeSet);
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                Global_2.IsSetKey = false;
                isInventoryKey = false;

            }
        } else if (isCrouchKey) {
            // Same capture steps, saved under crouch_key.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("crouch_key", Global_2.KeycodeSet);
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                Global_2.IsSetKey = false;
                isCrouchKey = false;

            }
        } else if (isSprintKey) {
            // Same capture steps, saved under sprint_key.
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY) || Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) || Gdx.input.isButtonJustPressed(Input.Buttons.RIGHT) || Gdx.input.isButtonJustPressed(Input.Buttons.MIDDLE)) {
                // Change Key

                sds.GameSettings.putInteger("sprint_key", Global_2.KeycodeSet);
                sds.GameSettings.flush();

                Uinput.LoadDefaultInputs();

                // Check if the change key sound is not muted before playing
                if (!Global_2.SetVolumeToZero) {
                    changeKey.play(2f);
                }

                Global_2.IsSetKey = false;
                isSprintKey = false;

            }
        }

        // This chain is separate from the action chain above, so it runs even on a frame where a
        // menu action or capture already fired.
        if (Global_2.IsKeyBindings && Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {

            // ESCAPE cancels the pending key selection

            isLeftKey = false;
            isRightKey = false;
            isUpKey = false;
            isDownKey = false;
            isFireKey = false;
            isJumpKey = false;
            isInventoryKey = false;
            isCrouchKey = false;
            isSprintKey = false;

        } else
        if (IsSwitchingToKeyBindings) {
            // Clearing the request first makes the placement happen only once.
            IsSwitchingToKeyBindings = false;
            rect.y = (Gdx.graphics.getHeight()) - 400f - _ppOffset;
        } else
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            // Move the cursor back to the top entry
            rect.y = (Gdx.graphics.getHeight()) - 200f - _ppOffset;
        }
    }

    public void MoveRight(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.x += 0;
        } else {
            rect.x += 0;
        }

    }

    public void MoveLeft(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.x -= 0;
        } else {
            rect.x -= 0;
        }
    }

    /**
     * Adds speed to y unless isColl, then wraps: in binding mode a step above the top row (N =
     * 200) goes to Back (N = 650), in the pause list to Exit (N = 500). At height 720 a step from
     * 485 gives 535, which is above 485, so y becomes 185 in the pause list or 35 in binding mode.
     */
    public void MoveUp(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.y += 0;
        } else {
            rect.y += speed;
        }

        // The wrap uses the current window height, the same value the selection tests use each
        // frame, so a wrapped y always matches a row exactly.
        if (Global_2.IsKeyBindings && rect.y > (Gdx.graphics.getHeight()) - 200f - _ppOffset) {
            rect.y = (Gdx.graphics.getHeight()) - 650f - _ppOffset;
        } else
            if (!Global_2.IsKeyBindings && rect.y > (Gdx.graphics.getHeight()) - 200f - _ppOffset) {
            rect.y = (Gdx.graphics.getHeight()) - 500f - _ppOffset;
        }
    }

    /**
     * Takes speed from y unless isColl, then wraps past the last row back to the top. At height
     * 720 in the pause list, 185 - 50 = 135 is below 185, so y becomes 485; in binding mode the
     * bottom row is 35.
     */
    public void MoveDown(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.y -= 0;
        } else {
            rect.y -= speed;
        }

        if (Global_2.IsKeyBindings && rect.y < (Gdx.graphics.getHeight()) - 650f - _ppOffset) {
            rect.y = (Gdx.graphics.getHeight()) - 200f - _ppOffset;
        } else
            if (!Global_2.IsKeyBindings && rect.y < (Gdx.graphics.getHeight()) - 500f - _ppOffset) {
            rect.y = (Gdx.graphics.getHeight()) - 200f - _ppOffset;
        }
    }

    /**
     * Expects game.batch to be begun already, since it draws text at once, and ends the batch
     * itself before returning, so the caller must not end that same begin again. It runs input
     * through getFrame only at the very end, so every label highlight drawn here uses the cursor
     * row from before this frame's input.
     */
    public void RenderEntirePauseMenu(float dt, sds game, BitmapFont font, Music music, OrthographicCamera camera) {
        // fadeTimer starts at 0, so the first call sets dark and counts up by 0.02 per call, not
        // per second. From 0.2 it takes about 40 calls to reach 1 and turn back, so the pulse
        // speed follows the frame rate.
        if (fadeTimer <= 0.2f) {
            dark = true;
        } else if (fadeTimer >= 1f) {
            dark = false;
        }

        if (dark) {
            fadeTimer += 0.02f;
        } else {
            fadeTimer -= 0.02f;
        }

        // fadeTimer is the alpha here, so the title fades in and out with the pulse.
        font.setColor(3f, 1f, 3f, fadeTimer);
        font.draw(game.batch, "Game is paused", (Gdx.graphics.getWidth() / 2) - 100, Gdx.graphics.getHeight() * 0.85f);


        if (Global_2.IsKeyBindings) {

            // While a capture is armed, the prompt replaces all the rows, so no row is drawn or
            // highlighted until IsSetKey is cleared.
            if (Global_2.IsSetKey) {
                font.draw(game.batch, "Please Press Any Key To Set Key", Gdx.graphics.getWidth() - 950f, (Gdx.graphics.getHeight()) - 200f);
                font.draw(game.batch, ":-)", Gdx.graphics.getWidth() - 350f, (Gdx.graphics.getHeight()) - 250f);
            } else {
                // Key Bindings - KEYBINDINGS Left
                if (UsefulMethods.IsMouseInsideRectangle(saveGameRect, camera)){
                    // Hover wins over keyboard selection: the mouse test comes first, then the
                    // exact row match, else plain white.
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 200f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Left", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - (200f));
                // Input.Keys.toString turns the stored key code into a display name for the
                // right-hand column.
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Left()), Gdx.graphics.getWidth() - 750f, (Gdx.graphics.getHeight()) - (200f));

                // Key Bindings - KEYBINDINGS Right
                if (UsefulMethods.IsMouseInsideRectangle(loadGameRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 250f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Right", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 250f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Right()), Gdx.graphics.getWidth() - 750f, (Gdx.graphics.getHeight()) - 250f);

                // Key Bindings - KEYBINDINGS Up
                if (UsefulMethods.IsMouseInsideRectangle(muteSoundRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 300f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Up", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 300f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Up()), Gdx.graphics.getWidth() - 750f, (Gdx.graphics.getHeight()) - 300f);

                // Key Bindings - KEYBINDINGS Down
                if (UsefulMethods.IsMouseInsideRectangle(muteMusicRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 350f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Down", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 350f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Down()), Gdx.graphics.getWidth() - 750f, (Gdx.graphics.getHeight()) - 350f);

                // Key Bindings - KEYBINDINGS Fire
                if (UsefulMethods.IsMouseInsideRectangle(keyBindingsRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 400f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Fire", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 400f);
                String fireText = "";
                // Key codes and mouse button codes are both plain ints, so a Fire binding equal to
                // Input.Buttons.LEFT gets its own text instead of a key name.
                if (Uinput.Fire() == Input.Buttons.LEFT) {
                    fireText = "mouse button left";
                } else {
                    fireText = Input.Keys.toString(Uinput.Fire());
                }
                font.draw(game.batch, "" + fireText, (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 400f);

                // Key Bindings - KEYBINDINGS Jump
                if (UsefulMethods.IsMouseInsideRectangle(backRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 450f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Jump", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 450f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Jump()), (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 450f);

                // Key Bindings - KEYBINDINGS Inventory
                if (UsefulMethods.IsMouseInsideRectangle(exitGameRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 500f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                // The binding saved as inventory_key is labelled Block on screen.
                font.draw(game.batch, "Block", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 500f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Inventory()), (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 500f);

                // Key Bindings - KEYBINDINGS Crouch

                if (UsefulMethods.IsMouseInsideRectangle(crouchRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 550f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Crouch", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 550f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Crouch()), (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 550f);

                // Key Bindings - KEYBINDINGS Sprint
                if (UsefulMethods.IsMouseInsideRectangle(sprintRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                    if (rect.y == (Gdx.graphics.getHeight()) - 600f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Sprint", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 600f);
                font.draw(game.batch, "" + Input.Keys.toString(Uinput.Sprint()), (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 600f);

                // Key Bindings - KEYBINDINGS Back to pause menu
                if (UsefulMethods.IsMouseInsideRectangle(keyBindingsBackRect, camera)){
                    font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
                } else
                if (rect.y == (Gdx.graphics.getHeight()) - 650f - _ppOffset) {
                    font.setColor(fadeTimer, fadeTimer, 1f, 1f);
                } else {
                    font.setColor(1f, 1f, 1f, 1f);
                }
                font.draw(game.batch, "Back", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 650f);
                font.draw(game.batch, "Stork! Go back to pause screen", (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 650f);
            }
        } else {
        font.setColor(3f, 1f, 3f, fadeTimer);
        font.draw(game.batch, "Game is paused", (Gdx.graphics.getWidth() / 2) - 100, Gdx.graphics.getHeight() * 0.85f);

        // Main -- PAUSE MENU
        // Pause Menu - MENU Save Game
        if (UsefulMethods.IsMouseInsideRectangle(saveGameRect, camera)){
            // Hover on the first two entries draws at half alpha, while the other entries use full
            // alpha.
            font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
        } else
            if (rect.y == (Gdx.graphics.getHeight()) - 200f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 0.5f);
        } else {
            font.setColor(0.5f, 0.5f, 0.5f, 1f);
        }
        font.draw(game.batch, "Save Game", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - (200f));

        // Pause Menu - MENU Load Game
        if (UsefulMethods.IsMouseInsideRectangle(loadGameRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 0.5f);
        } else
            if (rect.y == (Gdx.graphics.getHeight()) - 250f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 0.5f);
        } else {
            font.setColor(0.5f, 0.5f, 0.5f, 1f);
        }
        font.draw(game.batch, "Load Game", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 250f);

        // Pause Menu - MENU Mute Sound
        if (UsefulMethods.IsMouseInsideRectangle(muteSoundRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 1f);
        } else
            if (rect.y == (Gdx.graphics.getHeight()) - 300f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 1f);
        } else {
            font.setColor(1f, 1f, 1f, 1f);
        }
        font.draw(game.batch, "Mute Sound      (shhh)", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 300f);
        // The box shows [X] while sound effects are muted, read fresh from the shared flag each
        // frame.
        if (Global_2.SetVolumeToZero) {
            font.draw(game.batch, "[X]", (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 300f);
        } else {
            font.draw(game.batch, "[ ]", (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 300f);
        }

        // Pause Menu - MENU Mute Music
        if (UsefulMethods.IsMouseInsideRectangle(muteMusicRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 1f);
        } else
            if (rect.y == (Gdx.graphics.getHeight()) - 350f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 1f);
        } else {
            font.setColor(1f, 1f, 1f, 1f);
        }
        font.draw(game.batch, "Mute Music      (shhh)", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 350f);
        if (Global_2.IsMusicPaused) {
            // Music is paused or played from IsMusicPaused on every render of the pause list, so a
            // toggle takes effect on the next frame. In binding mode neither call runs and the
            // music keeps its last state.
            music.pause();
            font.draw(game.batch, "[X]", (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 350f);
        } else {
            music.play();
            font.draw(game.batch, "[ ]", (Gdx.graphics.getWidth() / 2) - _osMenuTextX + 200f, (Gdx.graphics.getHeight()) - 350f);
        }

        // Pause Menu - MENU Key Bindings
        if (UsefulMethods.IsMouseInsideRectangle(keyBindingsRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 1f);
        } else
            if (rect.y == (Gdx.graphics.getHeight()) - 400f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 1f);
        } else {
            font.setColor(1f, 1f, 1f, 1f);
        }
        font.draw(game.batch, "Key Bindings", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 400f);

        // Pause Menu - MENU Back
        if (UsefulMethods.IsMouseInsideRectangle(backRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 1f);
        } else
        if (rect.y == (Gdx.graphics.getHeight()) - 450f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 1f);
        } else {
            font.setColor(1f, 1f, 1f, 1f);
        }
        font.draw(game.batch, "Back", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 450f);

        // Pause Menu - MENU Exit Game
        if (UsefulMethods.IsMouseInsideRectangle(exitGameRect, camera)){
            font.setColor(fadeTimer, 1f, 0.5f, 1f);
        } else
        if (rect.y == (Gdx.graphics.getHeight()) - 500f - _ppOffset) {
            font.setColor(fadeTimer, fadeTimer, 1f, 1f);
        } else {
            font.setColor(1f, 1f, 1f, 1f);
        }
        font.draw(game.batch, "My Stork is cooked. Get me out of here! :-0", (Gdx.graphics.getWidth() / 2) - _osMenuTextX, (Gdx.graphics.getHeight()) - 500f);

        }

        // The tint stays set on the batch after end, so later draws with this batch are tinted too
        // unless the color is reset.
        game.batch.setColor(color);

        // getFrame runs handleInput here, so the cursor is drawn at its new row while the labels
        // still show the old one for this frame. Adding fadeTimer to x sways the cursor by up to
        // about one unit.
        game.batch.draw(getFrame(dt, camera), rect.x + fadeTimer, rect.y);

        // Ending here sends the queued text and cursor to the screen; draws made after this call
        // need a new begin.
        game.batch.end();
    }
}
