/*
 * Draws a solid bar centered above a given rectangle, with its length scaled by value over max. It
 * does this by stretching one white pixel tinted with the bar's color.
 */
package effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.ld53.game.sds;

// a bar just above a rectangle, filled by value / max, drawn inside the caller's batch
public class HealthBar {
    public Color color = new Color(Color.RED);
    private Rectangle rect;
    protected float lift = 2; // gap between the rectangle's top and the bar
    private Texture pixel;

    public HealthBar(float _x, float _y, float width, float height) {
        rect = new Rectangle(_x, _y, width, height);
        // A 1x1 white texture, so the batch color alone decides the bar's color.
        Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        p.setColor(Color.WHITE);
        p.fill();
        pixel = new Texture(p);
        p.dispose();
    }

    public void render(sds game, OrthographicCamera camera, float dt, Rectangle r, int value, int max) {
        // Centers on r: with r.x 100, r.width 48 and a bar 60 wide, x = 100 + 24 - 30 = 94.
        rect.x = r.x + r.width / 2 - rect.width / 2;
        rect.y = r.y + r.height + lift;
        float tint = game.batch.getPackedColor();
        game.batch.setColor(color);
        // A bar 60 wide with value 500 of max 2000 draws 15 long. The saved tint is restored
        // afterwards, so later draws keep their color.
        game.batch.draw(pixel, rect.x, rect.y, rect.width * value / max, rect.height);
        game.batch.setPackedColor(tint);
    }

    public void dispose() {
        pixel.dispose();
    }
}
