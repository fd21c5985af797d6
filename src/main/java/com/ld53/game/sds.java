/*
 * Sets up the shared SpriteBatch and font, copies the mute, music and level settings from
 * preferences into Global_2, then hands control to TitleScreen. Screens reach the batch and font
 * through the game reference they receive, and they read or reset the static run values directly.
 */
package com.ld53.game;

import Global.Global_2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;

import u.Uinput;

public class sds extends Game 
{

	public SpriteBatch batch;
	public BitmapFont font;
	public BitmapFont screenFont;
	public final static int MW = 1600; // max width
	public final static int MH = 900; // max height
	
	public final static int VW = 1600; // virtual width
	public final static int VH = 900; // virtual height

	public final static int LW = 900;
	public final static int LH = 900;
	public final static int TW = 900;
	public final static int TH = 900;
	public final static int TTW = 900;
	public final static int TTH = 900;

	
	
	/**
	 * These are static so every screen shares one run state; WinScreenFinal resets score, health
	 * and speed when it returns to the title screen.
	 */
	public static int Score = 0; 
	public static Preferences GameSettings;
	
    public static float Speed = 200;
	
	public static int Health = 2000;
	public static int HealthMax = 2000;
	public static int NumberOfKittens = 1;
	public static int TruckArriveTimer = 1000;
	
    private OrthographicCamera camera;
    private FitViewport vport; 
	
	public void create () 
	{
        camera = new OrthographicCamera();
        vport = new FitViewport(VW,VH,camera); 
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("sds.fnt"));
		font.setColor(Color.WHITE);

        // Missing keys read as false or 0, so a first launch has sound and music on and level 0.
        GameSettings = Gdx.app.getPreferences("HD Preferences");

		Global_2.SetVolumeToZero = GameSettings.getBoolean("isSoundMuted");
		Global_2.IsMusicPaused = GameSettings.getBoolean("isMusicPaused");
		Global_2.WhatLevel = GameSettings.getInteger("whatLevel");

		Uinput.LoadDefaultInputs();


		
		Score = 0;
		System.out.println("we are ready to go to the title screen!!");
		// The title screen is created last, after the batch, font, settings and default inputs are
		// ready.
		this.setScreen(new TitleScreen(this));
		
	}
	
	

	@Override
	public void render () 
	{
		super.render();
	}
	

	
	
	@Override
	public void resize(int width, int height) {
		// Updates this class's own viewport, then passes the size to the active screen through
		// Game.resize.
		vport.update(width, height, true); 
		super.resize(width, height);
		
	}
	
	public void dispose()
	{
		// Only the batch and font are released here; WinScreenFinal disposes its own sounds.
		batch.dispose();
		font.dispose();
		
	}
}
