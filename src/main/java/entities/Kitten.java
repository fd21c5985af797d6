/*
 * Models a randomly tinted kitten that wanders the play area on its own, alternating between two
 * countdown timers that each roll a new heading when they run out, and that is turned back at
 * fixed edges. getFrame does all the per-call work: it reads the state, moves the rect while the
 * kitten is not dead, then picks the texture region for that state and advances the animation
 * clock. render tints the batch and draws that region at rect, so the kitten moves only while it
 * is drawn. Carried and dead flags come from outside: carrying holds back new rolls, and dying
 * stops all movement.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

import java.util.UUID;

public class Kitten extends Sprite {
    // State Machine
    public enum State {
        STANDLEFT,
        STANDRIGHT,
        WALKLEFT,
        WALKRIGHT,
        CARRIED,
        DYING
    }
    public State currentState;
    public State previousState;

    // graphics
    private Texture texture;

    private TextureRegion carried, dying, standLeft, standRight;
    private Animation<TextureRegion> walkLeft, walkRight;

    public Color color;

    public Rectangle rect;

    private int _sw;
    private int _sh;
    private boolean isAnimationOver;
    private float _stateTimer;
    public boolean isDead, isCarried;
    /**
     * lmove and rmove choose which walk animation shows; vertical headings also set one of them,
     * so a kitten walking in y still faces left or right.
     */
    private boolean l, r, lmove, rmove;


    /**
     * A random start in 10–100 makes kittens created together reach their first roll at different
     * moments.
     */
    private float timer = MathUtils.random(10,100);
    private float speedX, speedY;
    public UUID uuid;
    public boolean isCarriedByPlayer;
    private int randomRollTimer;
    private float timer2 = MathUtils.random(10,100);
    private int rand1, rand2;
    private boolean isTimer2Active;
    private boolean isTimer1Active = true;


    public Kitten(float _x, float _y) {
        uuid = UUID.randomUUID();

        rect = new Rectangle();
        rect.x = (int)_x;
        rect.y = (int)_y;
        rect.width = 40;
        rect.height = 40;

        _sw = 40;
        _sh = 40;

        texture = new Texture(Gdx.files.internal("kitten.png"));
        // Sheet columns 0–3 hold the stand pose, the second walk frame, carried and dying; the
        // right-facing regions are horizontal flips of the same cells.
        dying = new TextureRegion(texture, 3 * _sw, 0 * _sh, _sw, _sh);
        carried = new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh);
        standLeft = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight.flip(true,false);

        // walkLeft by default
        Array<TextureRegion> frames = new Array<>();

        // walkRight is flipped
        TextureRegion r = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);
        TextureRegion r2 = new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh);
        r.flip(true,false);
        r2.flip(true,false);
        frames.add(r);
        frames.add(r2);

        // Animation copies the frames, so the shared list can be cleared and refilled for
        // walkLeft; walkRight plays twice as fast, at 0.1 s per frame against 0.2 s.
        walkRight = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        // walk left
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        walkLeft = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);

        // Each channel falls in 0.1–1, so a kitten is never fully black; alpha stays opaque.
        color = new Color(MathUtils.random(0.1f, 1f), MathUtils.random(0.1f, 1f), MathUtils.random(0.1f, 1f),1f);

        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        setRegion(walkLeft.getKeyFrame(_stateTimer, true));

    }

    public TextureRegion getFrame(Player player, float dt) {
        currentState = getState();

        // if this thing is still animate (alive)
        if (isDead == false) {

            // first timer reaches 0
            if (timer <= 0 && !isTimer2Active && isCarried == false && isCarriedByPlayer == false) {
                // do second timer rolls
                isTimer1Active = false;
                // Control passes to timer 2, which gets 100–300 units. While carried, an expired
                // timer waits here until release, and the new heading is rolled then.
                isTimer2Active = true;

                timer2 = MathUtils.random(100f, 300f);

                // Rolls 1 and 2 walk in -x or +x, 3 and 4 in -y or +y, and 5 or 6 (a third of
                // rolls) pick a random x sign with positive y, which gives a diagonal.
                rand1 = MathUtils.random(1, 6);
                if (rand1 == 1) {
                    lmove = true;
                    rmove = false;
                    speedX = -MathUtils.random(0.5f, 1f);
                    speedY = 0f;
                } else if (rand1 == 2) {
                    lmove = false;
                    rmove = true;
                    speedX = MathUtils.random(0.5f, 1f);
                    speedY = 0f;
                } else if (rand1 == 3) {
                    lmove = false;
                    rmove = true;
                    speedX = 0f;
                    speedY = -MathUtils.random(0.5f, 1f);
                } else if (rand1 == 4) {
                    lmove = true;
                    rmove = false;
                    speedX = 0f;
                    speedY = MathUtils.random(0.5f, 1f);
                } else if (rand1 == 5 | rand1 == 6) {
                    int r = MathUtils.random(1,2);
                    if (r == 1) {
                        lmove = true;
                        rmove = false;
                    }
                    else {
                        lmove = false;
                        rmove = true;
                    }
                    speedX = rmove ? MathUtils.random(0.1f, 1f) : -MathUtils.random(0.1f, 1f);
                    speedY = MathUtils.random(0.1f, 1f);
                }
            }

            // second timer reaches 0
            if (timer2 <= 0 && !isTimer1Active && isCarried == false && isCarriedByPlayer == false) {
                // do first timer rolls
                isTimer1Active = true;
                // Mirror of the block above: control goes back to timer 1 with 100–300 units and a
                // fresh heading.
                isTimer2Active = false;

                timer = MathUtils.random(100f, 300f);

                rand2 = MathUtils.random(1, 6);
                // Each branch also requires the previous roll to differ, so the heading changes.
                // When rand2 repeats rand1, or both fall in 5–6, no branch matches, the speeds
                // stay as they were and the else branch prints. For example, rand1 = 2 and rand2 =
                // 2 leaves the kitten walking right for another timer period.
                if (rand2 == 1 && rand1 != 1) {
                    lmove = true;
                    rmove = false;
                    speedX = -MathUtils.random(0.5f, 1f);
                    speedY = 0f;
                } else if (rand2 == 2 && rand1 != 2) {
                    lmove = false;
                    rmove = true;
                    speedX = MathUtils.random(0.5f, 1f);
                    speedY = 0f;
                } else if (rand2 == 3 && rand1 != 3) {
                    lmove = false;
                    rmove = true;
                    speedX = 0f;
                    speedY = -MathUtils.random(0.5f, 1f);
                } else if (rand2 == 4 && rand1 != 4) {
                    lmove = true;
                    rmove = false;
                    speedX = 0f;
                    speedY = MathUtils.random(0.5f, 1f);
                } else if ((rand2 == 5 | rand2 == 6) && rand1 != 5 && rand1 != 6) {
                    int r = MathUtils.random(1,2);
                    if (r == 1) {
                        lmove = true;
                        rmove = false;
                    }
                    else {
                        lmove = false;
                        rmove = true;
                    }
                    speedX = rmove ? MathUtils.random(0.1f, 1f) : -MathUtils.random(0.1f, 1f);
                    speedY = MathUtils.random(0.1f, 1f);
                }
                else {
                    System.out.println("this shouldn't print anything, like really. There shouldn't be any conditions that lend this to appear???");
                }
            }

            // re-roll the roll timer if it went negative
            if (randomRollTimer < 0) {
                randomRollTimer = MathUtils.random(35, 100);
            }

            // count the roll timer down
            if (randomRollTimer > 0) {
                randomRollTimer--;
            }

            // out of the play area: turn back inside
            if (rect.x < 54) {
                rmove = true;
                lmove = false;
                speedX = MathUtils.random(0.5f, 1f);
                speedY = 0f;

                rect.x += speedX;
            } else if (rect.x > 1550) {
                rmove = false;
                lmove = true;
                speedX = -MathUtils.random(0.5f, 1f);
                speedY = 0f;

                rect.x += speedX;
            } else if (rect.y < 42) {
                rmove = true;
                lmove = false;
                speedX = 0f;
                speedY = MathUtils.random(0.5f, 1f);

                rect.y += speedY;
            } else if (rect.y > 814) {
                rmove = false;
                lmove = true;
                speedX = 0f;
                speedY = -MathUtils.random(0.5f, 1f);

                rect.y += speedY;
            }

            // move while a timer is running
            if (timer > 0 && isTimer1Active) {
                timer -= MathUtils.random(0.001f, 2f);
                rect.x += speedX;
                rect.y += speedY;
            }

            if (timer2 > 0 && isTimer2Active) {
                timer2 -= MathUtils.random(0.001f, 2f);
                rect.x += speedX;
                rect.y += speedY;
            }
        }

        TextureRegion region;
        switch (currentState)
        {
            case STANDLEFT:
                region = standLeft;
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case CARRIED:
                region = carried;
                break;
            case DYING:
                region = dying;
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer, false);
                break;
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = standLeft;
                break;
        }

        // A state change restarts the clock at 0 so a walk animation begins on its first frame;
        // otherwise the clock grows by dt.
        if (currentState != previousState)
            isAnimationOver = false;

        if (isAnimationOver == false) {
            if (currentState == previousState) {
                _stateTimer += dt;
            }
            else {
                _stateTimer = 0;
            }
        }
        else {
            _stateTimer = 0;
        }

        previousState = currentState;
        return region;
    }

    /**
     * The order sets priority: dying, then carried, then the l and r stand flags, then the walk
     * flags. A kitten with no flag set stands facing left.
     */
    public  State getState() {
        if (isDead) return State.DYING;
        else if (isCarried) return State.CARRIED;
        else if (l) return State.STANDLEFT;
        else if (r) return State.STANDRIGHT;
        else if (lmove) return State.WALKLEFT;
        else if (rmove) return State.WALKRIGHT;
        else return State.STANDLEFT; // by default
    }

    public void render(sds game, Player player, float dt) {
        // The region is multiplied by the kitten's random color.
        game.batch.setColor(color);
        game.batch.draw(getFrame(player, dt), rect.x, rect.y);
    }

    public void dispose() {
        texture.dispose();
    }
}
