package levelGen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ld53.game.sds;

// the level's backdrop: the inside of the delivery truck, drawn at 0,0 under everything
public class DeliveryTruck {
    private TextureRegion region;

    public DeliveryTruck(int _x, int _y) {
        Texture texture = new Texture(Gdx.files.internal("deliveryTruck.png"));
        // Cuts a region the size of the world out of the image, starting at _x, _y of the texture.
        region = new TextureRegion(texture, _x, _y, sds.VW, sds.VH);
    }

    public TextureRegion getTextureRegion() {
        return region;
    }
}
