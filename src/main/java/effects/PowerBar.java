package effects;

import com.badlogic.gdx.graphics.Color;

// the block power bar, drawn just above the health bar
public class PowerBar extends HealthBar {

    public PowerBar(float _x, float _y, float width, float height) {
        super(_x, _y, width, height);
        color = new Color(Color.CYAN);
        lift = 2 * lift + height;
    }
}
