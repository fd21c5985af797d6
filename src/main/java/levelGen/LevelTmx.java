package levelGen;

import Global.Global_2;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.ld53.game.GameScreen;
import com.ld53.game.sds;

import java.util.HashMap;

public class LevelTmx
{
    public int w, h; // width and height of the map
    public byte[] tiles; // Contiguous array of tile types
    public byte[] data;
    public byte[][] realTiles;
    // Rectangles for collision detection
    public Rectangle[][] rectangles;
    // Booleans for checking if the block is broke
    public Boolean[][] isBroke;
    public static HashMap<String, Integer> Map = new HashMap<String, Integer>();
    public static boolean isPlayerXYGotten;
    private TmxMapLoader maploader;
    private TiledMap map;
    private OrthogonalTiledMapRenderer renderer;

    public LevelTmx(int w, int h, GameScreen screen)  {
        this.w = w;
        this.h = h;
        tiles = new byte[w * h];
        // Create arrays for rectangle sizes and broke blocks
        rectangles = new Rectangle[w][h];
        isBroke = new Boolean[w][h];
        // load the tile map and its renderer
        maploader = new TmxMapLoader();
        map = maploader.load("tilemaps/tilemap.tmx");
        renderer = new OrthogonalTiledMapRenderer(map); // this renders what the camera is looking at
        System.out.println("Coords h: " + h);
        System.out.println("Coords w: " + w);
    }

    // Walks every layer of the tile map, sets the player position once and returns an empty w * h tile array
    public byte[] getMap(int w, int h, TiledMap tileMap) {

        byte[] map = new byte[w * h];
        System.out.println("All Layers: " + tileMap.getLayers().size());
        for (int L = 0; L < tileMap.getLayers().size(); L++) {
            System.out.println("layer: " + L);
            TiledMapTileLayer tileLayer = (TiledMapTileLayer)tileMap.getLayers().get(L);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (!isPlayerXYGotten) {
                        isPlayerXYGotten = true;
                        Global_2.P.x = 0;
                        Global_2.P.y = 0;
                        System.out.println("x: " + Global_2.P.x);
                        System.out.println("y: " + Global_2.P.y);
                    }
                    System.out.println("val: " + tileLayer);
                }
            }
        }
        return map;
    }

    public void render(sds game, OrthographicCamera cam, float runTime) {
        // set up the view
        renderer.setView(cam);
        renderer.render();
    }
}
