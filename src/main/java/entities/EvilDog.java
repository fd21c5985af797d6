/*
 * Runs one enemy dog. Each frame, render calls getFrame, which runs update to move the dog and
 * advance its timers, then getState to turn its flags into a State, then picks and times the
 * texture region to draw at the hitbox corner. While lean, the dog re-aims at intervals toward the
 * nearest kitten that is neither carried nor dead, or toward the player. Once isEating is set and
 * the eating animation ends, it turns fat and aims only at the player. Every 400 to 600 updates it
 * lunges at four times walking speed, and once isDying is set it waits 40 updates before it counts
 * as dead. Sounds and the sprite sheet are loaded per dog and freed by dispose.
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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

import java.util.HashMap;

import u.UsefulMethods;

public class EvilDog extends Sprite {
    /**
     * getState picks one of these each frame by a fixed priority; STANDRIGHT has no case of its
     * own in getFrame and falls to the default, which shows the same standing-right region.
     */
    public enum State {
        STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN,
        WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN,
        FATLEFT,FATRIGHT,FATUP,FATDOWN,
        FATWALKLEFT,FATWALKRIGHT,FATWALKUP,FATWALKDOWN,
        JUMPLEFT,JUMPUP,JUMPDOWN,JUMPRIGHT,
        FATJUMPUP,FATJUMPRIGHT,FATJUMPLEFT,FATJUMPDOWN,
        EATING,DYING,DEAD
    }

    /**
     * getFrame compares these two after each getState call; a difference restarts _stateTimer so
     * the new animation counts from zero.
     */
    public State currentState;
    public State previousState;

    /**
     * Walking speed in units per second, multiplied by dt in update; a lunge raises it to 200, and
     * the update that ends the lunge sets it back to 50.
     */
    public Float speed = 50.0f;

    public ShapeRenderer sr;
    private Animation<TextureRegion> walkLeft,walkRight;
    private Animation<TextureRegion> walkUp,walkDown;
    private Animation<TextureRegion> fatWalkLeft,fatWalkRight;
    private Animation<TextureRegion> fatWalkUp,fatWalkDown;
    private Animation<TextureRegion> eating;
    private Texture texture;
    private TextureRegion standLeft,standRight,standUp,standDown;
    private TextureRegion fatLeft,fatRight,fatUp,fatDown;
    private TextureRegion jumpLeft,jumpRight,jumpUp,jumpDown;
    private TextureRegion fatJumpLeft,fatJumpRight,fatJumpUp,fatJumpDown;
    private TextureRegion dying,death;
    /**
     * Seconds spent in the current State, fed to the animations; getFrame adds dt while the state
     * holds and zeroes it on a change.
     */
    private float _stateTimer;
    private boolean isAnimationOver;

    public Color color;
    public boolean rmove,lmove;
    public boolean umove,dmove;
    public boolean isDying;
    /**
     * Static, so every EvilDog reads and writes the same four facing flags; they hold this dog's
     * values only between its own update and getState calls inside getFrame.
     */
    public static boolean r,l,u,d;
    /**
     * Size of one sprite-sheet cell, 80 by 80, while the hitbox is 40 by 40, so the drawn frame
     * reaches 40 units past rect to the right and top.
     */
    private int _sw,_sh;

    protected int MoveBufferX = 0;
    protected int MoveBufferY = 0;
    /**
     * Calls to MoveFalling that still move the body upward; it is not reset anywhere in this
     * class.
     */
    private int fallUpTimer = 10;

    private Sound sfx_death,hurt,hurt2,eat,eat2,eat3,eat4,eat5,eat6,eat7,eat8,eat9,eat10,eat11,roar,roar2,roar3,roar4,roar5;

    public int SpeedScale = 20;
    public boolean isJumping = false;

    Vector2 position = new Vector2();
    Vector2 velocity = new Vector2();
    Vector2 movement = new Vector2();
    Vector2 touch = new Vector2();
    Vector2 dir = new Vector2();
    Vector2 dirUp = new Vector2(0,1);
    Vector2  dirDown= new Vector2(0,-1);
    Vector2  dirLeft = new Vector2(-1,0);
    Vector2  dirRight= new Vector2(1,0);
    Vector2  dirRightUp= new Vector2(1,1);
    Vector2  dirRightDown= new Vector2(1,-1);
    Vector2  dirLeftUp= new Vector2(-1,1);
    Vector2  dirLeftDown= new Vector2(1,-1);

    /**
     * Start and end of the current leg; GetDirection subtracts into ep in place, so after a re-aim
     * ep and dir are the same object and hold the unit direction, not the target.
     */
    public Vector2 sp = new Vector2(0,0);
    public Vector2 ep = new Vector2(0,0);
    public boolean isWait = true;
    public boolean getDir;
    private boolean initOne;
    /**
     * Updates left until the next lunge, counted down once per update call, so the range is in
     * frames, not seconds.
     */
    private int jumpTimer = MathUtils.random(400,600);
    private boolean isjumpAtPlayer;
    /**
     * isDying and isEating are not set to true in this class; update turns isDying into isDead
     * after the countdown, and checkIfAnimationsAreDone turns a finished meal into isFat.
     */
    public boolean isDead,isEating,isFat;
    private int isDyingTimer = 40; // frames the dying dog lies there before it is dead
    /**
     * Makes the death sound play once during the dying countdown; cleared once the dog is dead.
     */
    private boolean playOnce;
    public Rectangle rect;
    /**
     * Last point chosen by getClosestEnemy or by the fat branch of update;
     * getCorrectWalkingAnimation compares it with rect to pick a facing.
     */
    private float targetX,targetY;
    /**
     * Updates left on the current heading; at zero, update re-aims and reloads it from
     * walkTimerMax, which is 10 to 200 while walking and 10 to 20 during a lunge.
     */
    private int walkTimer;
    private int walkTimerMax = MathUtils.random(10,200);
    /**
     * Fixed at construction with even odds: true makes the dog face only left or right, false only
     * up or down.
     */
    private boolean isChosen;
    public boolean canHit = true;
    /**
     * Makes each meal play a single eat sound; cleared when the eating animation finishes.
     */
    private boolean isOneEatSound;

    /**
     * Places a 40 by 40 hitbox with its lower-left corner at the given point and loads this dog's
     * own sounds and texture, which stay held until dispose.
     */
    public EvilDog(int _x, int _y) {
        rect = new Rectangle();
        rect.x = _x;
        rect.y = _y;
        rect.width = 40;
        rect.height = 40;
        _sw = 80;
        _sh = 80;

        if(MathUtils.random(1,2) == 1) {
            isChosen = true;
        }

        position.set(rect.getX(),rect.getY());

        sfx_death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt.ogg"));
        hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt2.ogg"));

        eat = Gdx.audio.newSound(Gdx.files.internal("sfx/eat.ogg"));
        eat2 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat2.ogg"));
        eat3 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat3.ogg"));
        eat4 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat4.ogg"));
        eat5 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat5.ogg"));
        eat6 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat6.ogg"));
        eat7 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat7.ogg"));
        eat8 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat8.ogg"));
        eat9 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat9.ogg"));
        eat10 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat10.ogg"));
        eat11 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat11.ogg"));

        roar = Gdx.audio.newSound(Gdx.files.internal("sfx/roar.ogg"));
        roar2 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar2.ogg"));
        roar3 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar3.ogg"));
        roar4 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar4.ogg"));
        roar5 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar5.ogg"));


        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;
        texture = new Texture(Gdx.files.internal("evilDog.png"));

        // Sheet layout in 80-pixel cells: row 0 holds standing poses in columns 0 to 3 (left,
        // right, up, down) and second walk frames in 4 to 7; row 1 repeats this for the fat dog;
        // row 2 holds lean jumps in 0 to 3 and fat jumps in 4 to 7; row 3 holds three eating
        // frames, then dying and death.
        standLeft = new TextureRegion(texture,0*_sw,0*_sh,_sw,_sh);
        standRight = new TextureRegion(texture,1*_sw,0*_sh,_sw,_sh);
        standUp = new TextureRegion(texture,2*_sw,0*_sh,_sw,_sh);
        standDown = new TextureRegion(texture,3*_sw,0*_sh,_sw,_sh);

        fatLeft = new TextureRegion(texture,0*_sw,1*_sh,_sw,_sh);
        fatRight = new TextureRegion(texture,1*_sw,1*_sh,_sw,_sh);
        fatUp = new TextureRegion(texture,2*_sw,1*_sh,_sw,_sh);
        fatDown = new TextureRegion(texture,3*_sw,1*_sh,_sw,_sh);

        jumpLeft = new TextureRegion(texture,0*_sw,2*_sh,_sw,_sh);
        jumpRight = new TextureRegion(texture,1*_sw,2*_sh,_sw,_sh);
        jumpUp = new TextureRegion(texture,2*_sw,2*_sh,_sw,_sh);
        jumpDown = new TextureRegion(texture,3*_sw,2*_sh,_sw,_sh);

        fatJumpLeft = new TextureRegion(texture,4*_sw,2*_sh,_sw,_sh);
        fatJumpRight = new TextureRegion(texture,5*_sw,2*_sh,_sw,_sh);
        fatJumpUp = new TextureRegion(texture,6*_sw,2*_sh,_sw,_sh);
        fatJumpDown = new TextureRegion(texture,7*_sw,2*_sh,_sw,_sh);

        dying = new TextureRegion(texture,3*_sw,3*_sh,_sw,_sh);
        death = new TextureRegion(texture,4*_sw,3*_sh,_sw,_sh);
        // Mirrored top to bottom so the dead dog is drawn upside down.
        death.flip(false,true);


        //walk animation
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Each walk cycle alternates a standing cell with the cell four columns to its right, 0.1
        // s per frame, looping.
        frames.add(new TextureRegion(texture,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,4*_sw,0*_sh,_sw,_sh));
        walkLeft = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,1*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,5*_sw,0*_sh,_sw,_sh));
        walkRight = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,2*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,6*_sw,0*_sh,_sw,_sh));
        walkUp = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,3*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,7*_sw,0*_sh,_sw,_sh));
        walkDown = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();


        //fat walk animation
        frames.add(new TextureRegion(texture,0*_sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,4*_sw,1*_sh,_sw,_sh));
        fatWalkLeft = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,1*_sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,5*_sw,1*_sh,_sw,_sh));
        fatWalkRight = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,2*_sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,6*_sw,1*_sh,_sw,_sh));
        fatWalkUp = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(texture,3*_sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,7*_sw,1*_sh,_sw,_sh));
        fatWalkDown = new Animation(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();

        //eating
        frames.add(new TextureRegion(texture,0*_sw,3*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,1*_sw,3*_sh,_sw,_sh));
        frames.add(new TextureRegion(texture,2*_sw,3*_sh,_sw,_sh));
        // Plays once (NORMAL): three frames at 0.2 s, so isAnimationFinished turns true once
        // _stateTimer passes 0.6 s.
        eating = new Animation(0.2f,frames,Animation.PlayMode.NORMAL);
        frames.clear();

        color = new Color(Color.WHITE);

        setBounds(0,0,_sw,_sh);
        setRegion(standRight);

        // r is static, so constructing any dog resets the shared facing to right.
        r = true;
    }

    /**
     * Returns the unit vector from sp to ep; sp (0,0) and ep (3,4) give (0.6,0.8). It subtracts
     * into ep and returns that same object, so the caller's ep changes; equal points leave a zero
     * vector and the dog stands still.
     */
    public Vector2 GetDirection(Vector2 sp, Vector2 ep){
        return ep.sub(sp).nor();
    }

    /**
     * Advances one frame in this order: lunge timer, dying countdown, re-aim and movement, eating
     * check, then facing flags, so getState in getFrame sees this frame's target.
     */
    public void update(float dt, OrthographicCamera camera, Player player, Array<Kitten> kittens){

        if(jumpTimer > 0 && !isDying) {
            jumpTimer--;
        }

        // Reloads the timer and arms a lunge; clearing initOne lets the roar below play once for
        // this lunge.
        if(jumpTimer <= 0 && !isDying) {
            jumpTimer = MathUtils.random(400,600);
            isjumpAtPlayer = true;
            initOne = false;
        }

        // A lunge is a short walk at 200: a walkTimer of zero forces an immediate re-aim below,
        // and walkTimerMax of 10 to 20 bounds how many updates it lasts.
        if(isjumpAtPlayer && !isDying) {
            isjumpAtPlayer = false;
            speed = 200f;
            walkTimerMax = MathUtils.random(10,20);
            walkTimer = 0; // turn to the target now: the jump lasts one short walk
            isJumping = true;

            if(!initOne) {
                initOne = true;
                // Picks one of the five roars; nothing plays while the global mute flag is set.
                playRandomRoarSound(5);
            }
        }

        // While dying, the dog holds still; the death sound plays on the first dying update unless
        // muted.
        if(isDying && isDyingTimer > 0) {
            if (!Global_2.SetVolumeToZero) {
                if(!playOnce) {
                    playOnce = true;
                    sfx_death.play(1f);
                }
            }
            isDyingTimer--;
        } else {
            // After 40 dying updates the dog becomes dead; isDying stays true, so this branch
            // reasserts isDead on every later update.
            if(isDying && isDyingTimer <= 0) {
                isDead = true;
            }

            if(isDead) {
                // A dead dog stays where it died.
                rect.x += 0;
                rect.y += 0;
                playOnce = false;
            } else {
                // Re-aims only when the current leg is used up; with walkTimerMax 120 the dog
                // walks 120 updates in a straight line before choosing again.
                if (walkTimer <= 0) {
                    walkTimer = walkTimerMax;
                    sp = new Vector2(rect.x, rect.y);
                    if (!isFat) {
                        // The result comes back through targetX and targetY, and ep is rebuilt
                        // from them because getClosestEnemy leaves ep at the player's position.
                        getClosestEnemy(kittens, player);
                        ep = new Vector2(targetX, targetY);
                        dir = GetDirection(sp, ep);
                    } else {
                        // Fat dogs chase only the player, with a random vertical offset of -20 to
                        // 20.
                        ep = new Vector2(player.rect.x, player.rect.y + MathUtils.random(-20, 20));
                        setTargetToClosestItem(ep.x, ep.y);
                        dir = GetDirection(sp, ep);
                    }
                }

                // Speed above 50 marks a lunge here; the update that brings walkTimer to zero ends
                // it, and the next update re-aims with the longer walking range.
                if (walkTimer > 0) {
                    walkTimer--;
                    if (walkTimer == 0 && speed > 50f) { // the jump is over
                        isJumping = false;
                        speed = 50f;
                        walkTimerMax = MathUtils.random(10,200);
                    }
                }

                // Movement scales with dt: at speed 50, dt 1/60 and dir (0.6,0.8), the dog moves
                // 0.5 right and about 0.67 up.
                rect.x += dir.x * speed * dt;
                rect.y += dir.y * speed * dt;
            }
        }

        checkIfAnimationsAreDone();
        getCorrectWalkingAnimation(dt);
    }

    /**
     * Handles a meal: one eat sound plays at its start, and once EATING has been shown long enough
     * for its animation to end, the dog turns fat and any armed lunge is cancelled. It runs before
     * getState in the same frame, so it sees the previous frame's state and timer.
     */
    private void checkIfAnimationsAreDone() {
        if (isEating) {

            if(!isOneEatSound) {
                isOneEatSound = true;

                if(!Global_2.SetVolumeToZero) {
                    // MathUtils.random(1,5) is inclusive, so only the first five eat sounds can be
                    // picked here.
                    playRandomEatSound(5);
                }
            }

            // On the first eating frame currentState still holds the previous state, so the finish
            // test waits until getFrame has switched to EATING and zeroed the timer.
            if (currentState == State.EATING)
                if (eating.isAnimationFinished(_stateTimer)) {
                    isEating = false;
                    isOneEatSound = false;
                    isjumpAtPlayer = false;
                    isFat = true;
                }
        }
    }

    /**
     * Finds the nearest kitten that is neither carried nor dead, or the player if nearer, using
     * UsefulMethods.GetDistance between lower-left corners, and stores it with
     * setTargetToClosestItem. An eligible kitten at 80, a carried one at 30 and the player at 120
     * pick the kitten at 80. The ep field is overwritten with each candidate in turn.
     */
    private Vector2 getClosestEnemy(Array<Kitten> kittens, Player player) {
        // Start value; only a candidate closer than one million units can win.
        float closestDistance = 1000000;

        Vector2 _sp = new Vector2(rect.x, rect.y);
        // Fallback end point, a copy of the current ep, kept if no candidate beats the start
        // value.
        Vector2 _ep = new Vector2(ep.x,ep.y);

        // Maps each running minimum to its position; since the minimum only falls, the smallest
        // key is the final closestDistance and maps to the winner.
        HashMap<Float,Vector2> _distances = new HashMap<Float,Vector2>();

        for(Kitten w : kittens) {
            ep = new Vector2(w.rect.x,w.rect.y);
            float dist = UsefulMethods.GetDistance(_sp,ep);
            if(dist < closestDistance && !w.isCarried && !w.isDead){
                closestDistance = dist;
                _ep = ep;
            }
            // Written for every kitten, skipped ones included, under the current minimum; a
            // repeated key is rewritten with the same position.
            _distances.put(closestDistance,_ep);
        }

        ep = new Vector2(player.rect.x,player.rect.y);
        float dist = UsefulMethods.GetDistance(_sp,ep);
        if(dist < closestDistance){
            closestDistance = dist;
            _ep = ep;
        }
        _distances.put(closestDistance,_ep);

        for(Float key : _distances.keySet()){
            if(key < closestDistance) {
                closestDistance = key;
            }
        }

        // Only a non-null winner updates targetX and targetY; otherwise the player's position is
        // returned and the target keeps its old value.
        Vector2 td = _distances.get(closestDistance);
        if(!isEmpty(td)) {
            setTargetToClosestItem(td.x,td.y);
        } else {
            td = new Vector2(player.rect.x,player.rect.y);
        }

        // if enemy is null return player
        return td;
    }

    private boolean isEmpty(Vector2 v){
        if(v == null){
            return true;
        }
        return false;
    }

    private void setTargetToClosestItem(float _x, float _y) {
        targetX = (_x);
        targetY = (_y);
    }

    /**
     * Sets facing and movement flags from the target on the single axis chosen by isChosen, and
     * leaves the other axis's flags as they were. Because of the <= tests, a target level with the
     * dog counts as left or down.
     */
    private void getCorrectWalkingAnimation(float dt) {
        if(isChosen) { //horizontal
            if(targetX > rect.x) {
                rmove = true;
                lmove = false;
                r = true;
                l = false;
                u = false;
                d = false;
            } else if(targetX <= rect.x) {
                lmove = true;
                rmove = false;
                l = true;
                r = false;
                u = false;
                d = false;
            }
        } else { // vertical
            if(targetY > rect.y) {
                umove = true;
                dmove = false;
                u = true;
                d = false;
                l = false;
                r = false;
            } else if(targetY <= rect.y) {
                dmove = true;
                umove = false;
                d = true;
                u = false;
                l = false;
                r = false;
            }
        }
    }

    /**
     * Runs update and getState, then maps the state to a region: walking states use looping
     * animations keyed by _stateTimer, and the rest use fixed regions. Each call moves the dog and
     * advances its timers, so call it once per frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt,Player player, Array<Kitten> kittens){
        TextureRegion region;
        update(dt,camera,player,kittens);
        currentState = getState(player);
        switch (currentState){
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer,true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer,true);
                break;
            case WALKUP:
                region = walkUp.getKeyFrame(_stateTimer,true);
                break;
            case WALKDOWN:
                region = walkDown.getKeyFrame(_stateTimer,true);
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

            case FATWALKRIGHT:
                region = fatWalkRight.getKeyFrame(_stateTimer,true);
                break;
            case FATWALKLEFT:
                region = fatWalkLeft.getKeyFrame(_stateTimer,true);
                break;
            case FATWALKUP:
                region = fatWalkUp.getKeyFrame(_stateTimer,true);
                break;
            case FATWALKDOWN:
                region = fatWalkDown.getKeyFrame(_stateTimer,true);
                break;

            case FATLEFT:
                region = fatLeft;
                break;
            case FATRIGHT:
                region = fatRight;
                break;
            case FATUP:
                region = fatUp;
                break;
            case FATDOWN:
                region = fatDown;
                break;

            case JUMPLEFT:
                region = jumpLeft;
                break;
            case JUMPRIGHT:
                region = jumpRight;
                break;
            case JUMPUP:
                region = jumpUp;
                break;
            case JUMPDOWN:
                region = jumpDown;
                break;

            case FATJUMPLEFT:
                region = fatJumpLeft;
                break;
            case FATJUMPRIGHT:
                region = fatJumpRight;
                break;
            case FATJUMPUP:
                region = fatJumpUp;
                break;
            case FATJUMPDOWN:
                region = fatJumpDown;
                break;

            case DYING:
                region = dying;
                break;
            case DEAD:
                region = death;
                break;

            case EATING:
                region = eating.getKeyFrame(_stateTimer,false);
                break;

            default:
                region = standRight;
                break;
        }

        // The timer is zeroed after the region is picked, so a new state's first frame uses the
        // old timer and its own timing starts on the next frame.
        if(currentState != previousState){
            isAnimationOver = false;
        }

        if(!isAnimationOver && currentState == previousState) {
            _stateTimer = _stateTimer + dt;
        } else {
            _stateTimer = 0;
        }

        previousState = currentState;
        return region;
    }

    /**
     * Picks a State by strict priority: dead, dying, eating, fat jumps, lean jumps, fat walks, fat
     * poses, lean walks, then standing. The static facing flags it reads belong to this dog only
     * because getFrame calls update just before.
     */
    public State getState(Player player){
        if(isDead){
            return State.DEAD;
        }else if(isDying){
            return State.DYING;
        }else if(isEating) {
            return State.EATING;
        }else if(l && isJumping && isFat){
            return State.FATJUMPLEFT;
        } else if(r && isJumping && isFat){
            return State.FATJUMPRIGHT;
        }else if(u && isJumping && isFat){
            return State.FATJUMPUP;
        }else if(d && isJumping && isFat){
            return State.FATJUMPDOWN;
        } else if(l && isJumping){
            return State.JUMPLEFT;
        } else if(r && isJumping){
            return State.JUMPRIGHT;
        }else if(u && isJumping){
            return State.JUMPUP;
        }else if(d && isJumping){
            return State.JUMPDOWN;
        } else if(l && isFat && lmove && umove || l && isFat && lmove && dmove){
            return State.FATWALKLEFT;
        } else if(r && isFat && isFat && rmove && dmove || r && isFat && rmove && umove){
            return State.FATWALKRIGHT;
        } else if(u && isFat && umove && lmove || u && isFat && umove && rmove){
            return State.FATWALKUP;
        } else if(d && isFat && dmove && lmove|| d && isFat && dmove && rmove){
            return State.FATWALKDOWN;
        } else if (l && isFat){ //lower priority
            return State.FATLEFT;
        } else if (r && isFat){
            return State.FATRIGHT;
        } else if (u && isFat){
            return State.FATUP;
        } else if (d && isFat){
            return State.FATDOWN;
        } else if (l && lmove && umove || l && lmove && dmove){
            return State.WALKLEFT;
        } else if (r && rmove && dmove || r && rmove && umove){
            return State.WALKRIGHT;
        } else if (u && umove && lmove || u && umove && rmove){
            return State.WALKUP;
        } else if (d && dmove && lmove || d && dmove && rmove){
            return State.WALKDOWN;
        } else if (lmove){ //lower priority
            return State.WALKLEFT;
        } else if (rmove){
            return State.WALKRIGHT;
        }else if (umove){
            return State.WALKUP;
        }else if (dmove){
            return State.WALKDOWN;
        }else if (l) { //lowest priority
            return State.STANDLEFT;
        } else if (r){
            return State.STANDRIGHT;
        }else if (u) {
            return State.STANDUP;
        }else if (d){
            return State.STANDDOWN;
        } else {
            return State.STANDRIGHT;
        }
    }

    /**
     * Moves the body up for the first 10 calls, then down on every later call, both at twice the
     * given speed, which shadows the field. With speed 50 and dt 1/60 it rises about 1.67 units
     * per call, roughly 16.7 in all.
     */
    public void MoveFalling(float speed, float dt){
        if(fallUpTimer > 0) {
            rect.y += (speed * 2) * dt;
            fallUpTimer--;

            if (!Global_2.SetVolumeToZero && fallUpTimer == 0) // once, as the rise ends
                sfx_death.play();
        } else {
            rect.y -= (2 * speed) * dt;
        }
    }

    /**
     * Picks 1 to numberOfSounds inclusive; only 1 and 2 have sounds, so with a larger count the
     * other picks are silent.
     */
    public void playRandomHurtSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1,numberOfSounds);

        if (!Global_2.SetVolumeToZero) {
            if(randomSound == 1) {
                hurt.play();
            } else if(randomSound == 2) {
                hurt2.play();
            }
        }
    }

    /**
     * Same scheme over eleven eat sounds; picks above 11 play nothing.
     */
    public void playRandomEatSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1,numberOfSounds);

        if (!Global_2.SetVolumeToZero) {
            if(randomSound == 1) {
                eat.play();
            } else if(randomSound == 2) {
                eat2.play();
            } else if(randomSound == 3) {
                eat3.play();
            } else if(randomSound == 4) {
                eat4.play();
            } else if(randomSound == 5) {
                eat5.play();
            } else if(randomSound == 6) {
                eat6.play();
            } else if(randomSound == 7) {
                eat7.play();
            } else if(randomSound == 8) {
                eat8.play();
            } else if(randomSound == 9) {
                eat9.play();
            } else if(randomSound == 10) {
                eat10.play();
            } else if(randomSound == 11) {
                eat11.play();
            }
        }
    }

    /**
     * Same scheme over five roars; picks above 5 play nothing.
     */
    public void playRandomRoarSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1,numberOfSounds);

        if (!Global_2.SetVolumeToZero) {
            if(randomSound == 1) {
                roar.play();
            } else if(randomSound == 2) {
                roar2.play();
            } else if(randomSound == 3) {
                roar3.play();
            } else if(randomSound == 4) {
                roar4.play();
            } else if(randomSound == 5) {
                roar5.play();
            }
        }
    }

    /**
     * Frees the nineteen sounds and the sprite sheet this dog loaded; every region and animation
     * draws from that texture, so the dog must not be rendered afterwards.
     */
    public void dispose() {
        sfx_death.dispose();
        hurt.dispose();
        hurt2.dispose();
        eat.dispose();
        eat2.dispose();
        eat3.dispose();
        eat4.dispose();
        eat5.dispose();
        eat6.dispose();
        eat7.dispose();
        eat8.dispose();
        eat9.dispose();
        eat10.dispose();
        eat11.dispose();

        roar.dispose();
        roar2.dispose();
        roar3.dispose();
        roar4.dispose();
        roar5.dispose();
        texture.dispose();
    }

    //render
    public void render(sds game, OrthographicCamera camera, float dt, Player player, Array<Kitten> kittens) {
        // Drawing also advances the dog, because getFrame runs update; the 80 by 80 frame is
        // placed with its lower-left corner at the hitbox corner.
        game.batch.draw(getFrame(camera,dt,player, kittens),rect.x,rect.y);
    }
}
