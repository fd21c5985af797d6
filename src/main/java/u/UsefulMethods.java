package u;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class UsefulMethods
{
	// the dying shake: the callers do not update the camera themselves
	public static void MoveCameraAroundRandomly(OrthographicCamera camera)
	{
		MoveCameraAroundRandomly(camera, 10, 10);
		camera.update();
	}

	// moves the camera by up to x and y units each way
	public static void MoveCameraAroundRandomly(OrthographicCamera camera, int x, int y)
	{
		camera.position.x += MathUtils.random(-x, x);
		camera.position.y += MathUtils.random(-y, y);
	}

	public static float GetDistance(Vector2 a, Vector2 b)
	{
		return a.dst(b);
	}

	public static boolean IsMouseInsideRectangle(Rectangle r, OrthographicCamera camera)
	{
		Vector3 mouse = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
		return r.contains(mouse.x, mouse.y);
	}
}
