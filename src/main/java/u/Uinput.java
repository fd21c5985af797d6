/*
 * Reads nine bindings from sds.GameSettings, falling back to fixed defaults for any name not
 * stored, and hands them out through getters. LoadDefaultInputs must run before the getters are
 * used, and it must run again for a changed setting to take effect.
 */
package u;

import com.badlogic.gdx.Input;
import com.ld53.game.sds;

// the player's key bindings, saved in sds.GameSettings by the pause menu
public class Uinput
{
	/**
	 * Each is 0 until LoadDefaultInputs runs.
	 */
	private static int left, right, up, down, fire, jump, inventory, crouch, sprint;

	public static void LoadDefaultInputs()
	{
		left = sds.GameSettings.getInteger("left_key", Input.Keys.LEFT);
		right = sds.GameSettings.getInteger("right_key", Input.Keys.RIGHT);
		up = sds.GameSettings.getInteger("up_key", Input.Keys.UP);
		down = sds.GameSettings.getInteger("down_key", Input.Keys.DOWN);
		// This default is a mouse button code, not a key code, so its reader must check it as a
		// button.
		fire = sds.GameSettings.getInteger("fire_key", Input.Buttons.LEFT);
		jump = sds.GameSettings.getInteger("jump_key", Input.Keys.SPACE);
		inventory = sds.GameSettings.getInteger("inventory_key", Input.Keys.R); // block
		crouch = sds.GameSettings.getInteger("crouch_key", Input.Keys.CONTROL_LEFT);
		sprint = sds.GameSettings.getInteger("sprint_key", Input.Keys.SHIFT_LEFT);
	}

	public static int Left() { return left; }
	public static int Right() { return right; }
	public static int Up() { return up; }
	public static int Down() { return down; }
	public static int Fire() { return fire; }
	public static int Jump() { return jump; }
	public static int Inventory() { return inventory; }
	public static int Crouch() { return crouch; }
	public static int Sprint() { return sprint; }
}
