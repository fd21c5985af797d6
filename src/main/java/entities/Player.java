/*
 * Drives a controllable player character: it loads sound effects and an 80x80-cell sprite sheet,
 * tracks movement and combat flags, and moves a position rectangle within fixed bounds. Each frame
 * the caller invokes getFrame, which runs update (input and movement via handleInput, then kick,
 * block, jump, duck and stun flags), asks getState to turn those flags into one State by a fixed
 * priority, picks the matching TextureRegion and advances the state timer. The power value
 * controls which block animation shows and, at zero, leads to a stun. The four facing flags are
 * static and so are shared by every Player instance. Direction lookups for map tiles go through
 * LevelTmx.Map.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import effects.HealthBar;
import effects.PowerBar;

import levelGen.LevelTmx;

import u.Uinput;

public class Player extends Sprite {
	public State currentState;
	public State previousState;
	private Animation<TextureRegion> walkLeft;
	private Animation<TextureRegion> walkRight;
	private Animation<TextureRegion> walkUp;
	private Animation<TextureRegion> walkDown;
	private Animation<TextureRegion> jumpUp;
	private Animation<TextureRegion> jumpDown;
	private Animation<TextureRegion> jumpLeft;
	private Animation<TextureRegion> jumpRight;
	private Animation<TextureRegion> kickLeft;
	private Animation<TextureRegion> kickRight;
	private Animation<TextureRegion> kickUp;
	private Animation<TextureRegion> kickDown;
	private Animation<TextureRegion> block100;
	private Animation<TextureRegion> block75;
	private Animation<TextureRegion> block50;
	private Animation<TextureRegion> block25;
	private Animation<TextureRegion> block0;
	private Animation<TextureRegion> stunned;
	private Texture texture;
	private TextureRegion standLeft;
	private TextureRegion standRight;
	private TextureRegion standUp;
	private TextureRegion standDown;
	private TextureRegion duckLeft;
	private TextureRegion duckRight;
	private TextureRegion duckUp;
	private TextureRegion duckDown;
	private TextureRegion dying;
	/**
	 * Seconds spent in the current State; getFrame resets it to zero when the state changes, and
	 * it feeds both key-frame selection and the animation-finished checks.
	 */
	private float _stateTimer;
	public Color color;

	public enum State {
		STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN, WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN, DUCKLEFT, DUCKRIGHT, DUCKUP,
		DUCKDOWN, JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN, KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN, DUCKKICKLEFT,
		DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN, DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED
	};

	/**
	 * Current movement speed, recomputed at the end of every handleInput; the derived speeds below
	 * are taken from its initial 300, giving normal 300, diagonal 225, sprint 600 and duck 150.
	 */
	public Float speed = 300f;
	public Rectangle rect;
	public ShapeRenderer sr;
	private boolean isAnimationOver;

	/**
	 * The move flags are true only while the matching arrow key is held this frame; checkIfDead
	 * clears them when dead or blocking so getState will not pick a directional walk, duck or
	 * jump.
	 */
	public boolean dead, rmove, lmove, umove, dmove, isDying;
	// last direction faced
	public static boolean rightHeld, leftHeld, upHeld, downHeld;
	/**
	 * Width and height of one cell of the sprite sheet; every region below is addressed as column
	 * times _sw and row times _sh.
	 */
	private int _sw, _sh;
	// protected moveBuffer vars
	protected int MoveBufferX = 0, MoveBufferY = 0;
	/**
	 * Counted in calls, not time: MoveFalling rises for this many calls before it starts
	 * descending.
	 */
	private int fallUpTimer = 10;

	private Sound death, hurt, hurt2, hurt3, hurt4, hurt5, hurt6, sfx_kick, sfx_kick2, sfx_kick3, sfx_kick4, sfx_kick5,
			sfx_kick6, sfx_jump, sfx_block;

	public int SpeedScale = 100;

	private float normSpeed = speed;
	private float diagSpeed = speed - speed / 4;
	private float sprintSpeed = speed * 2;
	/**
	 * Jump arc length in calls: Jumping rises while jumpingTimer is positive, falls while it is
	 * zero or below, and ends the jump once it reaches -jumpMax.
	 */
	private float jumpMax = 40;
	private float jumpingTimer = jumpMax;
	public boolean isJumping = false;
	public boolean isDucked;
	private boolean isJumped;
	private Float duckSpeed = speed / 2;
	public float swirlingObjects;
	private boolean isKicked; // used to signal a timeout period where the player cant swing again
	// different to the isKicking variable as it signals the animation is running
	public boolean isBlocked, isKicking;
	/**
	 * Stun flag, set when the BLOCK0 animation finishes; while set, isDownTimer counts 300 update
	 * calls before the stun ends.
	 */
	private boolean isDown;
	private int isDownTimer = 300;
	/**
	 * getState compares powerBarNumber with quarters of this maximum (750, 500, 250) to choose the
	 * block animation.
	 */
	public int powerBarMax = 1000;
	public int powerBarNumber = 1000;

	// health bar stuff
	public HealthBar healthBar;
	public PowerBar powerBar;
	// jumping stuff
	private float reducer = 2f;

	/**
	 * Builds the position rectangle (15 by 25 at the given point), the two bars, all sounds and
	 * all animations; hurt5/hurt6 and sfx_kick5/sfx_kick6 load the same files as earlier ones but
	 * are separate Sound objects, each disposed separately.
	 */
	public Player(int _x, int _y) {
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 15;
		rect.height = 25;
		_sw = 80;
		_sh = 80;
		System.out.println("x: " + _x + "y: " + _y);
		healthBar = new HealthBar(_x, _y, 40, 4);
		powerBar = new PowerBar(_x, _y, 40, 4);
		death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
		hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		hurt3 = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
		hurt4 = Gdx.audio.newSound(Gdx.files.internal("sfx/select4.ogg"));
		hurt5 = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
		hurt6 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
		sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
		sfx_kick = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
		sfx_kick2 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
		sfx_kick3 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick3.ogg"));
		sfx_kick4 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick4.ogg"));
		sfx_kick5 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
		sfx_kick6 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
		currentState = State.STANDRIGHT;
		previousState = State.STANDRIGHT;
		_stateTimer = 0;
		// Layout of the sheet: row 0 holds the four standing poses (left, right, up, down) in
		// columns 0 to 3 and their second walk frames in columns 4 to 7; ducks start row 1, jumps
		// run through rows 1 and 2, kicks rows 3 and 4, blocks rows 4 and 5, stun rows 5 and 6,
		// dying at column 3 of row 6.
		texture = new Texture(Gdx.files.internal("player.png"));
		// standing
		standLeft = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);
		standRight = new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh);
		standUp = new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh);
		standDown = new TextureRegion(texture, 3 * _sw, 0 * _sh, _sw, _sh);

		duckLeft = new TextureRegion(texture, 0 * _sw, 1 * _sh, _sw, _sh);
		duckRight = new TextureRegion(texture, 1 * _sw, 1 * _sh, _sw, _sh);
		duckUp = new TextureRegion(texture, 2 * _sw, 1 * _sh, _sw, _sh);
		duckDown = new TextureRegion(texture, 3 * _sw, 1 * _sh, _sw, _sh);

		dying = new TextureRegion(texture, 3 * _sw, 6 * _sh, _sw, _sh);

		// walking
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// Each walk alternates the standing cell with the cell four columns to its right, 0.1
		// seconds per frame, looping; frames is cleared and refilled for every animation.
		frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 4 * _sw, 0 * _sh, _sw, _sh));
		walkLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 0 * _sh, _sw, _sh));
		walkRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 6 * _sw, 0 * _sh, _sw, _sh));
		walkUp = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		frames.add(new TextureRegion(texture, 3 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 7 * _sw, 0 * _sh, _sw, _sh));
		walkDown = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// JUMPLEFT
		frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 4 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 6 * _sw, 1 * _sh, _sw, _sh));
		// Each jump starts on the standing cell for its direction and plays once (NORMAL), so
		// after 4 x 0.1 = 0.4 seconds it holds its last frame.
		jumpLeft = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// JUMPRIGHT
		frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 7 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 0 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 1 * _sw, 2 * _sh, _sw, _sh));
		jumpRight = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// JUMPUP
		frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 2 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 3 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 4 * _sw, 2 * _sh, _sw, _sh));
		jumpUp = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// JUMPDOWN
		frames.add(new TextureRegion(texture, 3 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 6 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 7 * _sw, 2 * _sh, _sw, _sh));
		jumpDown = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// KICKLEFT
		frames.add(new TextureRegion(texture, 0 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 1 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 2 * _sw, 3 * _sh, _sw, _sh));
		// Kicks play three 0.1 second frames once; checkIfAnimationsAreDone ends the kick when
		// stateTime reaches 0.3 seconds.
		kickLeft = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// KICKRIGHT
		frames.add(new TextureRegion(texture, 3 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 4 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 3 * _sh, _sw, _sh));
		kickRight = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// KICKUP
		frames.add(new TextureRegion(texture, 6 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 7 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 0 * _sw, 4 * _sh, _sw, _sh));
		kickUp = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// KICKDOWN
		frames.add(new TextureRegion(texture, 1 * _sw, 4 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 2 * _sw, 4 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 3 * _sw, 4 * _sh, _sw, _sh));
		kickDown = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// BLOCK100
		frames.add(new TextureRegion(texture, 4 * _sw, 4 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 4 * _sh, _sw, _sh));
		// The four guard levels loop two frames each; which one shows depends only on the power
		// value in getState.
		block100 = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// block75
		frames.add(new TextureRegion(texture, 6 * _sw, 4 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 7 * _sw, 4 * _sh, _sw, _sh));
		block75 = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// block50
		frames.add(new TextureRegion(texture, 0 * _sw, 5 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 1 * _sw, 5 * _sh, _sw, _sh));
		block50 = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// block25
		frames.add(new TextureRegion(texture, 2 * _sw, 5 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 3 * _sw, 5 * _sh, _sw, _sh));
		block25 = new Animation<TextureRegion>(0.10f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// block0
		frames.add(new TextureRegion(texture, 4 * _sw, 5 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 5 * _sw, 5 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 6 * _sw, 5 * _sh, _sw, _sh));
		// Plays once over 3 x 0.2 = 0.6 seconds; when it finishes, checkIfAnimationsAreDone sets
		// isDown, which switches the state to STUNNED.
		block0 = new Animation<TextureRegion>(0.20f, frames, Animation.PlayMode.NORMAL);
		frames.clear();

		// STUNNED
		frames.add(new TextureRegion(texture, 7 * _sw, 5 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 0 * _sw, 6 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 1 * _sw, 6 * _sh, _sw, _sh));
		frames.add(new TextureRegion(texture, 2 * _sw, 6 * _sh, _sw, _sh));
		stunned = new Animation<TextureRegion>(0.20f, frames, Animation.PlayMode.LOOP);
		frames.clear();

		// A separate Color instance, so changing this player's tint does not alter the shared
		// Color.WHITE constant.
		color = new Color(Color.WHITE);
		// Sprite bounds are independent of rect; all movement in this class changes rect only.
		setBounds(-10, -40, _sw, _sh);
		setRegion(standRight);
		// Matches the initial STANDRIGHT state so getState's standing branch resolves to
		// STANDRIGHT; because the flag is static, constructing a Player also resets the facing
		// seen by other instances.
		rightHeld = true;

	}

	/**
	 * handleInput runs first, so movement this frame still sees the block, stun, duck and jump
	 * flags from the previous frame; the flags below are then refreshed for getState.
	 */
	public void update(float dt, OrthographicCamera camera) {
		// Update the position from its current one to the new one
		handleInput(dt, camera);
		checkIfDead();
		// Publishes a reference to this same Rectangle, so whoever reads Global_2.P sees later
		// moves without another assignment.
		Global_2.P = this.rect;

		// A kick starts only on the frame the fire button goes down; isKicked then stays true
		// while isKicking lasts and is cleared on the first update after the animation ends.
		if (Gdx.input.isButtonJustPressed(Uinput.Fire())) { // Fire button
			isKicked = true;
			isKicking = true;
			if (!Global_2.SetVolumeToZero) {
				playRandomKickSound(6);
			}
		} else if (!isKicking) {
			isKicked = false;
		}

		// Blocking lasts while the key is held, but the block sound plays only on the frame the
		// key goes down.
		if (Gdx.input.isKeyPressed(Uinput.Inventory())) {
			isBlocked = true;
			if (!Global_2.SetVolumeToZero && Gdx.input.isKeyJustPressed(Uinput.Inventory())) {
				sfx_block.play(0.1f);
			}
		} else if (!isDown) {
			isBlocked = false; // you can still block from inside a dizzy if you hold key down
		}

		// JUMPING
		if (Gdx.input.isKeyPressed(Uinput.Jump()) && !isJumping && !isBlocked && !isKicking) {
			isJumped = true;
			isJumping = true;
			reducer = 2f;
			if (!Global_2.SetVolumeToZero) {
				sfx_jump.play();
			}
		} else if (!isJumping) {
			isJumped = false;
		}

		// DUCKING
		if (Gdx.input.isKeyPressed(Uinput.Crouch()) && !isJumping && !isBlocked && !isKicking) {
			isDucked = true;
		} else {
			isDucked = false;
		}

		// Uses _stateTimer from the previous getFrame, since the timer only advances after update
		// returns.
		checkIfAnimationsAreDone();
		// During a stun each update adds 4 power; from 0 that reaches 1200 after 300 calls, but
		// the block below then sets it back to powerBarMax and rearms the timer.
		if(isDown && isDownTimer>0) {
			isDownTimer-=1;
			powerBarNumber+=4;
		}
		if(isDown && isDownTimer<=0) {
			isDown = false;
			powerBarNumber = powerBarMax;
			isDownTimer = 300;
		}
		
	}

	/**
	 * isKicking is cleared only when the current state is the kick for the faced direction and its
	 * 0.3 seconds have elapsed; if a higher-priority state such as a block is showing, the kick
	 * stays pending.
	 */
	private void checkIfAnimationsAreDone() {
		if (isKicking) {
			if (currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if (currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if (currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
			if (currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer)) {
				isKicking = false;
			}
		}
		if(currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer)) {
			isDown = true;
		}
	}

	/**
	 * Clears only the move flags; it does not stop the position changes already made in
	 * handleInput.
	 */
	public void checkIfDead() {
		if (dead) {
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
		if (isBlocked) {
			rmove = false;
			lmove = false;
			umove = false;
			dmove = false;
		}
	}

	/**
	 * Must be called once per rendered frame because it also runs update; the region is picked
	 * with the timer as it stood before this call, then the timer resets on a state change or
	 * advances by dt.
	 */
	public TextureRegion getFrame(float dt, OrthographicCamera camera) {
		// get the player's current state. ie jumping, walking, standing...
		update(dt, camera);
		currentState = getState();
		TextureRegion region;
		switch (currentState) {
		case WALKRIGHT:
			region = walkRight.getKeyFrame(_stateTimer, true);
			break;
		case WALKLEFT:
			region = walkLeft.getKeyFrame(_stateTimer, true);
			break;
		case WALKUP:
			region = walkUp.getKeyFrame(_stateTimer, true);
			break;
		case WALKDOWN:
			region = walkDown.getKeyFrame(_stateTimer, true);
			break;
		case DUCKLEFT:
			region = duckLeft;
			break;
		case DUCKRIGHT:
			region = duckRight;
			break;
		case DUCKUP:
			region = duckUp;
			break;
		case DUCKDOWN:
			region = duckDown;
			break;
		case JUMPLEFT:
			region = jumpLeft.getKeyFrame(_stateTimer, false);
			break;
		case JUMPRIGHT:
			region = jumpRight.getKeyFrame(_stateTimer, false);
			break;
		case JUMPUP:
			region = jumpUp.getKeyFrame(_stateTimer, false);
			break;
		case JUMPDOWN:
			region = jumpDown.getKeyFrame(_stateTimer, false);
			break;
		case STANDLEFT:
			region = standLeft;
			break;
		case STANDUP:
			region = standUp;
			break;
		case STANDDOWN:
			region = standDown;
			break;
		case KICKLEFT:
			region = kickLeft.getKeyFrame(_stateTimer, false);
			break;
		case KICKRIGHT:
			region = kickRight.getKeyFrame(_stateTimer, false);
			break;
		case KICKUP:
			region = kickUp.getKeyFrame(_stateTimer, false);
			break;
		case KICKDOWN:
			region = kickDown.getKeyFrame(_stateTimer, false);
			break;
		case BLOCK100:
			region = block100.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK75:
			region = block75.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK50:
			region = block50.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK25:
			region = block25.getKeyFrame(_stateTimer, true);
			break;
		case BLOCK0:
			region = block0.getKeyFrame(_stateTimer, false);
			break;
		case STUNNED:
			region = stunned.getKeyFrame(_stateTimer, true);
			break;
		case DYING:
			region = dying;
			break;
		// Reached for STANDRIGHT and for the DUCKKICK states, which getState never returns.
		default:
			region = standRight;
			break;
		}
		if (currentState != previousState) {
			isAnimationOver = false;
		}
		// Example: staying in KICKLEFT at dt 1/60 adds about 0.0167 per call, so the 0.3 second
		// kick finishes after about 18 frames.
		if (!isAnimationOver && currentState == previousState) {
			_stateTimer = _stateTimer + dt;
		} else {
			_stateTimer = 0.0f;
		}
		previousState = currentState;
		return region;
	}

	/**
	 * Checks run in priority order and the first match wins: dying, stunned, block level, empty
	 * power, kick, duck, jump, walk, then stand. Duck and jump prefer the key being pressed over
	 * the last facing.
	 */
	public State getState() {
		if(isDying) {
			//dying takes dominance
			return State.DYING;
		}
		if(isDown) {
			return State.STUNNED;
		}
		// Thresholds are strict: with a maximum of 1000, power 751 gives BLOCK100, exactly 750
		// gives BLOCK75, and 1 gives BLOCK25.
		if(isBlocked && powerBarNumber>powerBarMax*0.75)
		{
			return State.BLOCK100;
		}
		if(isBlocked && powerBarNumber>powerBarMax*0.50)
		{
			return State.BLOCK75;
		}
		if(isBlocked && powerBarNumber>powerBarMax*0.25)
		{
			return State.BLOCK50;
		}
		if(isBlocked && powerBarNumber>0)
		{
			return State.BLOCK25;
		}
		// Empty power forces BLOCK0 even when the block key is not held.
		if(powerBarNumber<=0) {
			return State.BLOCK0;
		}
		if(isKicked && leftHeld) {
			return State.KICKLEFT;
		}
		if(isKicked && rightHeld) {
			return State.KICKRIGHT;
		}
		if(isKicked && upHeld) {
			return State.KICKUP;
		}
		if(isKicked && downHeld) {
			return State.KICKDOWN;
		}
		if (isDucked & lmove) {
			return State.DUCKLEFT;
		}
		if (isDucked & rmove) {
			return State.DUCKRIGHT;
		}
		if (isDucked & umove) {
			return State.DUCKUP;
		}
		if (isDucked & dmove) {
			return State.DUCKDOWN;
		}
		if (isDucked & leftHeld) {
			return State.DUCKLEFT;
		}
		if (isDucked & rightHeld) {
			return State.DUCKRIGHT;
		}
		if (isDucked & upHeld) {
			return State.DUCKUP;
		}
		if (isDucked & downHeld) {
			return State.DUCKDOWN;
		}
		if (isJumped & lmove) {
			return State.JUMPLEFT;
		}
		if (isJumped & rmove) {
			return State.JUMPRIGHT;
		}
		if (isJumped & umove) {
			return State.JUMPUP;
		}
		if (isJumped & dmove) {
			return State.JUMPDOWN;
		}
		if (isJumped & leftHeld) {
			return State.JUMPLEFT;
		}
		if (isJumped & rightHeld) {
			return State.JUMPRIGHT;
		}
		if (isJumped & upHeld) {
			return State.JUMPUP;
		}
		if (isJumped & downHeld) {
			return State.JUMPDOWN;
		}
		// On diagonals the walk animation follows the facing flag; handleInput processes right,
		// left, up, down in that order, so holding right and up leaves upHeld set and the result
		// is WALKUP.
		if ((leftHeld & lmove & umove) || (leftHeld & lmove & dmove)) { // move left
			return State.WALKLEFT;
		}
		if ((rightHeld & rmove & dmove) || (rightHeld & rmove & umove)) {
			return State.WALKRIGHT;
		}
		if ((upHeld & umove & lmove) || (upHeld & umove & rmove)) {
			return State.WALKUP;
		}
		if ((downHeld & dmove & lmove) || (downHeld & dmove & rmove)) {
			return State.WALKDOWN;
		} else {
			if (lmove) {
				return State.WALKLEFT;
			}
			if (rmove) {
				return State.WALKRIGHT;
			}
			if (umove) {
				return State.WALKUP;
			}
			if (dmove) {
				return State.WALKDOWN;
			}
			// standing
			if (leftHeld) {
				return State.STANDLEFT;
			}
			if (rightHeld) {
				return State.STANDRIGHT;
			}
			if (upHeld) {
				return State.STANDUP;
			}
			if (downHeld) {
				return State.STANDDOWN;
			} else {
				return State.STANDRIGHT;
			}
		}
	}

	/**
	 * Moves use the speed left by the previous call, because the sprint, duck and diagonal
	 * adjustments are applied only after the four arrow checks.
	 */
	private void handleInput(float dt, OrthographicCamera camera) {
		boolean isColl = false;
		// right arrow
		if (Gdx.input.isKeyPressed(Uinput.Right())) {
			// blocked, stunned or at the right edge of the play area
			if(isBlocked|isDown|rect.x>=1551.0f) {
				isColl = true;
			} else {
				isColl = false;
			}
			MoveRight(speed, isColl, dt);
			leftHeld = false;
			rightHeld = true;
			upHeld = false;
			downHeld = false;
			rmove = true;
		} else {
			rmove = false;
		}

		// left arrow
		if (Gdx.input.isKeyPressed(Uinput.Left())) {
			if(isBlocked|isDown|rect.x<=53.0f) {
				isColl = true;
			} else {
				isColl = false;
			}
			MoveLeft(speed, isColl, dt);
			leftHeld = true;
			rightHeld = false;
			upHeld = false;
			downHeld = false;
			lmove = true;
		} else {
			lmove = false;
		}
		// up arrow
		if (Gdx.input.isKeyPressed(Uinput.Up())) {
			if(isBlocked|isDown|rect.y>=815.0f) {
				isColl = true;
			} else {
				isColl = false;
			}
			MoveUp(speed, isColl, dt);
			upHeld = true;
			downHeld = false;
			leftHeld = false;
			rightHeld = false;
			umove = true;
		} else {
			umove = false;
		}
		// down arrow
		if (Gdx.input.isKeyPressed(Uinput.Down())) {
			if(isBlocked|isDown|rect.y<=41.0f) {
				isColl = true;
			} else {
				isColl = false;
			}
			MoveDown(speed, isColl, dt);
			upHeld = false;
			downHeld = true;
			leftHeld = false;
			rightHeld = false;
			dmove = true;
		} else {
			dmove = false;
		}

		// falling over the side stuff
		if (isDying) {
			MoveFalling(speed, dt);
		}

		// sprinting
		if (Gdx.input.isKeyPressed(Uinput.Sprint())) {
			speed = sprintSpeed;
		} else {
			speed = normSpeed;
		}

		if (isDucked) {
			speed = duckSpeed;
		}

		// checks if moving diagonally - slows player down
		if (umove & lmove || umove & rmove || dmove & lmove || dmove & rmove) {
			if (speed == sprintSpeed) {
				speed = sprintSpeed - sprintSpeed / 4;
			} else if (speed == duckSpeed) {
				speed = duckSpeed - duckSpeed / 4;
			} else {
				speed = diagSpeed;
			}
		} else if (sprintSpeed == speed || duckSpeed == speed) {
			// keep sprint or duck speed
		} else {
			speed = normSpeed;
		}

		// isJumping is set in update after this method runs, so the first arc step happens on the
		// following frame.
		if (isJumping) {
			Jumping(speed, dt);
		}
	}

	/**
	 * Rises 4 times the speed per second for fallUpTimer calls, playing the death sound once as
	 * the rise ends, then descends at the same rate; fallUpTimer is never restored, so the rise
	 * happens only once per Player.
	 */
	public void MoveFalling(float speed, float dt) {
		if (fallUpTimer > 0) {
			rect.y += speed * 4 * dt;
			fallUpTimer--;
			if (!Global_2.SetVolumeToZero && fallUpTimer == 0) { // once, as the rise ends
				death.play();
			}
		} else {
			rect.y -= 4 * speed * dt;
		}
	}

	public void Jumping(float speed, float dt) { 
		// At or below the ground line of 41 the player is lifted 1 unit per call and the jump
		// timer does not advance.
		if (rect.y <= 41.0f) {
			// at or below the ground line, nudge back up
			rect.y = rect.y + 1;
		} else {
			// Each rising call lowers reducer by 0.01 and each falling call raises it by 0.01, so
			// the first rising step at speed 300 and dt 1/60 covers about 1.99 x 5 = 9.95 units.
			// The compound assignment narrows the double constant back into the float.
			if (jumpingTimer > 0) {
				reducer -= 0.01;
				rect.y += speed * reducer * dt;
			} else {
				rect.y -= reducer * speed * dt;
				reducer += 0.01;
			}
			if (jumpingTimer <= -jumpMax) {
				jumpingTimer = jumpMax;
				isJumping = false;
			}
			jumpingTimer--;
		}
	}

	// when isColl is set the player does not move
	public void MoveRight(float speed, boolean isColl, float dt) { 
		if (isColl) { 
			rect.x = rect.x + 0;
		} else {
			//deltatime is factored in so the players speed does not depend on FPS
			rect.x = rect.x + (speed * dt);
		}
	}

	public void MoveLeft(float speed, boolean isColl, float dt) {
		if (isColl) { 
			rect.x = rect.x + 0;
		} else {
			rect.x = rect.x - (speed * dt);
		}
	}

	public void MoveUp(float speed, boolean isColl, float dt) {
		if (isColl) { 
			rect.y = rect.y - 0;
		} else {
			rect.y = rect.y + (speed * dt);
		}
	}

	/**
	 * Down lowers y; the lower bound of 41 in handleInput is the same ground line used by Jumping.
	 */
	public void MoveDown(float speed, boolean isColl, float dt) {
		if (isColl) { 
			rect.y = rect.y + 0; 
		} else {
			rect.y = rect.y - (speed * dt);
		}
	}

	/**
	 * Uses the speed field, not a parameter, and 900-unit cells keyed "column,row". Example: x
	 * 1000, speed 300, dt 1/60 moving right gives (1000 + 5) / 900 = 1, so with y below 900 the
	 * key is "1,0". Unknown direction strings return false.
	 */
	public boolean GetTileYouWillBeOn(String dr, float dt) {
		// take the players current position + the move in the given direction and
		// see if the value at that position is null(ie out of bounds)
		if ("right".equals(dr)) {
			String _k = Math.abs(((int) rect.x + (int) (speed * dt)) / 900) + "," + Math.abs((int) rect.y / 900);
			String c = getMapId(_k);
			// The == comparison matches because getMapId returns the literal "null" and identical
			// string literals are the same interned object in Java.
			if (c == "null") {
				return true;
			} else {
				return false;
			}

		} else if ("left".equals(dr)) {
			String _k = Math.abs(((int) rect.x - (int) (speed * dt)) / 900) + "," + Math.abs((int) rect.y / 900);
			String c = getMapId(_k);
			if (c == "null") {
				return true;
			} else {
				return false;
			}
		} else if ("up".equals(dr)) {
			String _k = Math.abs(((int) rect.x) / 900) + "," + Math.abs(((int) (rect.y + (int) (speed * dt)) / 900));
			String c = getMapId(_k);
			if (c == "null") {
				return true;
			} else {
				return false;
			}
		} else if ("down".equals(dr)) {
			String _k = Math.abs(((int) rect.x) / 900) + "," + Math.abs(((int) (rect.y - (int) (speed * dt)) / 900));
			String c = getMapId(_k);
			if (c == "null") {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns "null" when the key has no entry, one name for each code from 0 to 8, and "something
	 * else" for any other code.
	 */
	public String getMapId(String _k) {
		Integer _o;
		_o = LevelTmx.Map.get(_k);
		String s;
		if (_o == null) {
			s = "null";
		}

		else if (_o == 0) {
			s = "water";
		}

		else if (_o == 1) {
			s = "rock";
		}

		else if (_o == 2) {
			s = "grass";
		}

		else if (_o == 3) {
			s = "deep water";
		}

		else if (_o == 4) {
			s = "deepest water";
		}

		else if (_o == 5) {
			s = "dark rock";
		}

		else if (_o == 6) {
			s = "snow";
		}

		else if (_o == 7) {
			s = "sand";
		}

		else if (_o == 8) {
			s = "lava";
		}

		else {
			s = "something else";
		}
		return s;
	}

	public void playRandomHurtSound(int numberOfSounds) {
		// MathUtils.random(int, int) includes both ends; with more than 6 sounds requested, draws
		// above 6 play nothing.
		int randomSound = MathUtils.random(1, numberOfSounds); // min, max
		if (!Global_2.SetVolumeToZero) {
			if (randomSound == 1) {
				hurt.play();
			} else if (randomSound == 2) {
				hurt2.play();
			} else if (randomSound == 3) {
				hurt3.play();
			} else if (randomSound == 4) {
				hurt4.play();
			} else if (randomSound == 5) {
				hurt5.play();
			} else if (randomSound == 6) {
				hurt6.play();
			}
		}
	}

	/**
	 * Same selection as playRandomHurtSound, but every kick plays at volume 0.2.
	 */
	public void playRandomKickSound(int numberOfSounds) {
		int randomSound = MathUtils.random(1, numberOfSounds); // min, max
		if (!Global_2.SetVolumeToZero) {
			if (randomSound == 1) {
				sfx_kick.play(0.2f);
			} else if (randomSound == 2) {
				sfx_kick2.play(0.2f);
			} else if (randomSound == 3) {
				sfx_kick3.play(0.2f);
			} else if (randomSound == 4) {
				sfx_kick4.play(0.2f);
			} else if (randomSound == 5) {
				sfx_kick5.play(0.2f);
			} else if (randomSound == 6) {
				sfx_kick6.play(0.2f);
			}
		}
	}

	/**
	 * Releases all 15 sounds, the sheet texture and both bars; after this the Player cannot play
	 * sounds or supply frames, so it should be called only once.
	 */
	public void dispose() {
		death.dispose();
		hurt.dispose();
		hurt2.dispose();
		hurt3.dispose();
		hurt4.dispose();
		hurt5.dispose();
		hurt6.dispose();
		sfx_jump.dispose();
		sfx_kick.dispose();
		sfx_kick2.dispose();
		sfx_kick3.dispose();
		sfx_kick4.dispose();
		sfx_kick5.dispose();
		sfx_kick6.dispose();
		sfx_block.dispose();
		texture.dispose();
		healthBar.dispose();
		powerBar.dispose();
	}
}
