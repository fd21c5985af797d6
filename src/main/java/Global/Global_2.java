package Global;

import com.badlogic.gdx.math.Rectangle;

// game wide flags and values shared by the screens, the pause menu and the entities
public class Global_2
{
	public static boolean SetVolumeToZero;
	public static boolean IsMusicPaused;
	public static boolean IsPaused;
	public static boolean IsKeyBindings;
	public static boolean IsSetKey; // the key bindings menu waits for a key
	public static int KeycodeSet; // the last key or button pressed while IsSetKey
	public static int WhatLevel;
	public static Rectangle P = new Rectangle(); // the player's (or pause cursor's) rectangle
}
