package com.ld53.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

// the desktop start: a window the size of the game's view
public class DesktopLauncher
{
	public static void main(String[] arg)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Storks Delivery Service");
		config.setWindowedMode(sds.VW, sds.VH);
		config.setResizable(false);
		config.setForegroundFPS(60); // the game's timers count frames
		new Lwjgl3Application(new sds(), config);
	}
}
