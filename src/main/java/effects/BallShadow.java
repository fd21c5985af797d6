/*
 * Draws a black, semi-transparent two-frame ball that, once revived and fired, travels in a
 * straight line toward a target point and snaps back to its spawn after a fixed number of updates.
 * render calls getFrame, which runs update before it picks the frame, so drawing the ball is what
 * moves it and spends its life. The ball starts dead, so other code must clear isDead and set
 * fired before it moves.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

import u.UsefulMethods;

public class BallShadow extends Sprite {
    // State Machine
    public enum State {
        MAIN
    }
    public State currentState;
    public State previousState;

    // graphics
    private Texture texture;
    private Animation<TextureRegion> main;

    private int _sw;
    private int _sh;
    private boolean isAnimationOver;
    private float _stateTimer;

    public Color color;
    public Rectangle rect;

    public Vector2 sp, ep, dir, initDir;

    public float dist, newDist, speed = 800f, height = 100f;
    public boolean isDead = true, fired;
    /**
     * Life is counted in update calls, not seconds: a live ball resets after 300 updates whatever
     * the frame rate.
     */
    public final int BALLLIFE = 300;
    public int ballLife = BALLLIFE;
    private float originX, originY;
    public boolean firedOne;


    public BallShadow(float _x, float _y, float endingPointX, float endingPointY) {
        rect = new Rectangle();
        // rect holds the drawn position, offset +30 in x and +50 in y from the given point, the
        // same offset saved as the origin below.
        rect.x = (int)_x+30;
        rect.y = (int)_y+50;
        rect.width = 25;
        rect.height = 25;

        originX = _x + 30;
        originY = _y + 50;

        _sw = 25;
        _sh = 25;

        sp = new Vector2(_x, _y);
        ep = new Vector2(endingPointX, endingPointY);
        // dir is a unit vector from sp to ep, so speed alone sets the distance covered per second.
        dir = GetDirection(sp, ep);
        initDir = GetDirection(sp, ep);
        dist = UsefulMethods.GetDistance(sp, ep);

        texture = new Texture(Gdx.files.internal("ball.png"));
        Array<TextureRegion> frames = new Array<>();
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        main = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
        // Animation copies the frames into its own array, so clearing the list afterwards leaves
        // main intact.
        frames.clear();

        color = new Color(0f,0f,0f,0.7f);

        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        setRegion(main.getKeyFrame(_stateTimer, true));
    }


    public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        // cpy leaves ep unchanged; if both points coincide, nor leaves a zero vector and a fired
        // ball stays put.
        return ep.cpy().sub(sp).nor();
    }

    public void update(State cs, float dt) {
        if (isDead) {
            System.out.println("isdead: " + isDead);
        }
        else {
            if (fired) {
                // For example, 800 * 0.016 = 12.8 pixels along dir in a 60 fps frame.
                rect.x += dir.x * speed * dt;
                rect.y += dir.y * speed * dt;
            }

            if (ballLife > 0) {
                ballLife--;
            }

            // Flags, life and position all return to their spawn values, so the same object can be
            // revived and fired again.
            if (ballLife <= 0) {
                isDead = true;
                fired = false;
                ballLife = BALLLIFE;
                rect.x = originX;
                rect.y = originY;
            }
        }
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();
        update(currentState, dt);
        TextureRegion region;
        switch (currentState)
        {
            case MAIN:
                region = main.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, false);
                break;
        }

        if (currentState != previousState)
            isAnimationOver = false;

        if (isAnimationOver == false) {
            if (currentState == previousState) {
                // The clock grows by dt while the state holds and restarts at 0 on a change; with
                // only MAIN it simply accumulates.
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

    public  State getState() {
        return State.MAIN;
    }

    public void render(sds game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    public void dispose() {
        texture.dispose();
    }
}
