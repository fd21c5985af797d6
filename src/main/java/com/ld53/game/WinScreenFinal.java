/*
 * Shows an animated end-of-run screen. Each unpaused frame, render calls dropTitleLetters, which
 * shrinks three groups of text in turn from a large font scale down to about 1. Each group ends
 * with a thump sound and a 15-frame camera shake. The key handler set up in show either steps the
 * pause menu through the shared Global_2 flags or returns to TitleScreen. All counters are fields
 * that move one step per rendered frame, not per second of delta, and restarting the animation
 * means building a new instance.
 */
package com.ld53.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

import u.UsefulMethods;

public class WinScreenFinal implements Screen {
	final sds game;
	private OrthographicCamera camera;
	private Viewport vport; 
	private PausePerson pp;
	private Sound enter,enter2;
	private Music chillMusic;
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;
	
	/**
	 * Font scale for the headline group; it drops by 1 per call from 100 to 5, so it shrinks for
	 * 95 frames.
	 */
	private float titleTimerOne = 100;
	/**
	 * Starting scale for the score group, picked once per instance between 50 and 70; it only
	 * starts shrinking after the headline has landed.
	 */
	private float titleTimerTwo = MathUtils.random(50f,70f);

	
	private boolean isTitleLettersDown;
	private boolean _isTwo,_isThree;
	
	/**
	 * Frames of camera shake still to run; each landing sets it to 15 and dropTitleLetters counts
	 * it down.
	 */
	private int cameraShakeTimer;
	
	private Sound thump;
	private Sound sfx_titlescreen;
	/**
	 * Starting scale for the final prompt, random between 40 and 60, shrunk only after the delay
	 * that follows the score group's landing.
	 */
	private float menuItemTimer0 = MathUtils.random(40f,60f);
	private boolean isMenuDone;
		
	/**
	 * Bobbing factors used as window fractions in draw positions; render keeps timer near 0.648 to
	 * 0.67 and timer2 near 0.5 to 0.501 once they have descended from these start values.
	 */
	private float timer = 0.70f;
	private float timer2 = 0.80f;
	private boolean up,up2 = false;
	
	/**
	 * Headline height as a multiple of window height; it starts above the top and falls to 1 with
	 * a step held in _rateOfDrop that grows by 0.0001 per frame, from 0.001 up to 0.01.
	 */
	private float _posY = 1.502f;
	private float _posYS = 0.001f;
	private float _rateOfDrop = 0.001f;


	/**
	 * Frames to wait after the score group lands before the final prompt appears; counted down to
	 * -1, and then _isDelay is set.
	 */
	private int _isDelayTimer = MathUtils.random(40,60); 
	private boolean _isDelay;

	
	
	
	/**
	 * Loads all five audio handles up front; dispose releases the same five, so any new resource
	 * here needs a matching release there.
	 */
	public WinScreenFinal(final sds game) {
		this.game = game;
		camera = new OrthographicCamera();
		vport = new FitViewport(sds.VW,sds.VH,camera); 
		sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		pp = new PausePerson(Gdx.graphics.getWidth()/2-210,Gdx.graphics.getHeight()-235f);
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		enter2= Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));

        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMENU.ogg"));
        chillMusic.setLooping(true);
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));

	}

	@Override
	public void show() {
		// Sound effects are skipped when the global mute flag is set; music is gated separately by
		// IsMusicPaused below.
		if (Global_2.SetVolumeToZero == false)
		{
	    	sfx_titlescreen.play();
		}
		
		
		
		
		// The Escape branches are tested in order: it first opens the pause menu, then inside the
		// menu cancels a pending key capture, then leaves the key-bindings page, and only when
		// none of those apply does it close the menu.
		Gdx.input.setInputProcessor(new InputAdapter() {
				@Override
				public boolean keyDown (int keyCode)
				{
					// Escape steps through the pause menu states; Enter returns to the title screen
					if (keyCode == Keys.ESCAPE && Global_2.IsPaused == false)
					{
						if (Global_2.SetVolumeToZero == false)
						{
					    	enter.play(2);
						}
						Global_2.IsPaused = true;
					}
					
					else if (keyCode == Keys.ESCAPE && Global_2.IsPaused == true && Global_2.IsKeyBindings == true && Global_2.IsSetKey == true)
					{
						if (Global_2.SetVolumeToZero == false)
						{
					    	enter2.play(2);
						}
						// Clearing IsSetKey here also keeps the capture check at the end of
						// keyDown from storing Escape as the new binding.
						Global_2.IsSetKey = false;
					}
					
					else if (keyCode == Keys.ESCAPE && Global_2.IsPaused == true && Global_2.IsKeyBindings == true)
					{
						if (Global_2.SetVolumeToZero == false)
						{
					    	enter2.play(2);
						}
						Global_2.IsKeyBindings = false;
						pp.IsSwitchingToKeyBindings = true;
					}
					
					else if (keyCode == Keys.ESCAPE && Global_2.IsPaused == true)
					{
						if (Global_2.SetVolumeToZero == false)
						{
					    	enter2.play(2);
						}
						Global_2.IsPaused = false;
					}
					
					
					
					
					else if ((keyCode == Keys.ENTER || Gdx.input.isTouched()) && Global_2.IsPaused == false)
					{
						// Sets the shared run state to 100 health, 0 score and 100 speed before
						// leaving; these differ from the starting values declared in sds.
						sds.Health = 100;
						sds.Score = 0;
						sds.Speed = 100;
						// Resources are released before the switch; setScreen then calls hide,
						// which drops this input adapter.
						dispose();
						ScreenUtils.clear(0f, 0f, 0f, 1f);	
						Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
						System.out.println("we are ready to go to the titlescreen!!");
						WinScreenFinal.this.game.setScreen(new TitleScreen(game));
					}
					
					

					
					
					
					
					
					// Runs after the branches above, so while a key is being rebound any key,
					// Enter included, is recorded. Escape is not, because its branch has already
					// cleared IsSetKey or the pause flag.
					if (Global_2.IsSetKey == true && Global_2.IsPaused == true)
					{
						Global_2.KeycodeSet = keyCode;
					}
					return true;
				}
				@Override
				public boolean touchDown (int x, int y, int pointer, int button)
				{
					if (Global_2.IsSetKey == true)
					{
						// Stores the mouse button index in the same slot that keyboard capture
						// uses for key codes.
						Global_2.KeycodeSet = button;
					}
					else if (Global_2.IsPaused == false)
					{
						keyDown(Keys.ENTER);
					}
					return true;
				}
				
				
			});
		
				
		
		chillMusic.setVolume(0.7f);
		if (Global_2.IsMusicPaused == false)
		{
			chillMusic.play();
		}
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0f, 0f, 0f, 1f);	
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		game.batch.setProjectionMatrix(camera.combined);
		
		// Records the camera's resting position once. Game.setScreen runs show and then resize,
		// which centres the camera, before the first render, so the shake always snaps back to the
		// centred position.
		if (isCameraPositionInitialized == false)
		{
		    cameraInitX = camera.position.x;
		    cameraInitY = camera.position.y;
		    isCameraPositionInitialized = true;
		}
		
		game.batch.begin();
		
		// While paused, the pause menu draws instead; the title animation, bobbing and Q shortcut
		// all sit in the else branch and stay frozen.
		if (Global_2.IsPaused)
		{
			pp.RenderEntirePauseMenu(delta,game,game.font,chillMusic,camera);
		}
		
		else
		{
			dropTitleLetters(camera);	


		game.batch.end();
	
		
		// timer and timer2 oscillate slowly to make the text bob up and down
		if (timer <= 0.6480f)
		{
			up = true;
		}
		
		if (up == true)
		{
			timer += MathUtils.random(0.0010f,0.0005f);
		}
		
		else
		{
			timer -= MathUtils.random(0.0010f,0.0005f);
		}
		
		if (timer >= 0.6700f)
		{
			up = false;
		}
		
		// timer2 takes 600 to 3000 frames to fall from 0.80 to 0.5, so the Enter prompts drift
		// down slowly before settling into a tiny wobble.
		if (timer2 <= 0.5000f)
		{
			up2 = true;
		}
		
		if (up2 == true)
		{
			timer2 += MathUtils.random(0.0001f,0.0005f);
		}
		
		else
		{
			timer2 -= MathUtils.random(0.0001f,0.0005f);
		}
		
		if (timer2 >= 0.5010f)
		{
			up2 = false;
		}
		
		

		
    	
		// Q rebuilds this screen from scratch, which replays the whole animation with fresh random
		// timings.
		if (Gdx.input.isKeyJustPressed(Keys.Q))
		{
			System.out.println("\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r");
			this.dispose();
			this.game.setScreen(new WinScreenFinal(game));
		}
		
		
		

		
		

		
		}
	}
	
	/**
	 * Called once per unpaused frame between batch begin and end; it draws the current phase and
	 * advances each counter by one step, so a second call per frame would double the animation
	 * speed.
	 */
	public void dropTitleLetters(OrthographicCamera camera)
	{
		if (isTitleLettersDown == false)
		{
			final float _targetWidth = 1750,_endPosX = 1,_endPosXS = 0.8f,_endMenuScale = 1,_endScale = 5,_o = 1000;
			final int _halign=0;
			final boolean _wrap = true;
			
	
			// The font is shared with other screens, so its scale is put back to 1 after each
			// group is drawn.
			game.font.getData().setScale(titleTimerOne);

				
				game.font.setColor(Color.ORANGE);
				// The three colour passes are offset slightly in x and y so orange and yellow show
				// behind the white copy as a layered shadow; x positions scale with the window
				// width, not the 1600x900 viewport.
				game.font.draw(game.batch,"You didn't lose!",Gdx.graphics.getWidth()*0.120f-600,Gdx.graphics.getHeight()*_posY+2-150,_targetWidth,_halign,_wrap);
				game.font.setColor(Color.YELLOW);
				game.font.draw(game.batch,"You didn't lose!",Gdx.graphics.getWidth()*0.122f-600,Gdx.graphics.getHeight()*_posY+4-150,_targetWidth,_halign,_wrap);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch,"You didn't lose!",Gdx.graphics.getWidth()*0.123f-600,Gdx.graphics.getHeight()*_posY+6-150,_targetWidth,_halign,_wrap);	
				
			    for (int x = 0; x <5; x++)
			    {
					game.font.setColor(Color.ORANGE);
					// Each of the five copies moves 600 pixels further left and its shadow offsets
					// grow with x; copy 4 starts 2400 pixels left of copy 0.
					game.font.draw(game.batch,"Yaaaaaaaaaaa!",Gdx.graphics.getWidth()*0.120f-600*x,Gdx.graphics.getHeight()*_posY+2*x-350,_targetWidth,_halign,_wrap);
					game.font.setColor(Color.YELLOW);
					game.font.draw(game.batch,"Yaaaaaaaaaaa!",Gdx.graphics.getWidth()*0.122f-600*x,Gdx.graphics.getHeight()*_posY+4*x-350,_targetWidth,_halign,_wrap);
					game.font.setColor(Color.WHITE);
					game.font.draw(game.batch,"Yaaaaaaaaaaa!",Gdx.graphics.getWidth()*0.123f-600*x,Gdx.graphics.getHeight()*_posY+6*x-350,_targetWidth,_halign,_wrap);
			    }

				game.font.getData().setScale(1);


			
			titleTimerOne--;
			
			// Once the headline reaches scale 5 it stays there; _isTwo limits the thump and shake
			// to the first landing frame and also unlocks the score group.
			if (titleTimerOne <= _endScale)
			{
				titleTimerOne = _endScale;
				if (_isTwo == false)
				{
					cameraShakeTimer = 15;
					if (Global_2.SetVolumeToZero == false)
					{
						thump.play();
					}
				}
					_isTwo = true;
			}
			
			// The clamp runs before the step, so _posY can dip just below 1 for one frame before
			// it is pinned. From 1.502, steps of 0.001, 0.0011 and so on up to the 0.01 cap reach
			// 1 after about 92 frames.
			if (_posY <= _endPosX)
			{
				_posY = _endPosX;
			}
			
			if (_posY > _endPosX)
			{
				_posY -= _rateOfDrop;
			}
			
			if (_posYS >= _endPosXS)
			{
				_posYS = _endPosXS;
			}
			
			if (_posYS < _endPosXS)
			{
				_posYS += _rateOfDrop;
			}
			
			if (_rateOfDrop >= 0.01f)
			{
				_rateOfDrop = 0.01f;
			}
			
			else
			{
				_rateOfDrop += 0.0001f;
			}
			
			
			if (_isTwo)
			{
				
				// After shrinking, the score, greeting and gray prompt use scale 1.02 while the
				// white prompt on top uses 1, so the gray copy shows as an outline. The prompt
				// height follows timer2: at 0.5 it is 0.5/2*1.2, which is 0.3 of the window
				// height.
				if (titleTimerTwo > _endMenuScale)
				{
					game.font.getData().setScale(titleTimerTwo);
				}
				
				else
				{
					game.font.getData().setScale(1.02f);
				}
			
					game.font.setColor(Color.BLUE);	
				game.font.draw(game.batch,"Score: " + sds.Score,Gdx.graphics.getWidth()*0.201f-_o,Gdx.graphics.getHeight()*0.401f,_targetWidth,_halign,_wrap);
					game.font.setColor(Color.WHITE);	
				game.font.draw(game.batch,"Score: " + sds.Score,Gdx.graphics.getWidth()*0.201f-_o,Gdx.graphics.getHeight()*0.402f,_targetWidth,_halign,_wrap);

					game.font.draw(game.batch,"Yo Ho Ho Ho Ho! :D",Gdx.graphics.getWidth()*0.491f-_o,Gdx.graphics.getHeight()*0.101f,_targetWidth,_halign,_wrap);

					game.font.setColor(Color.GRAY);	
				game.font.draw(game.batch,"Press Enter To go back to Main Menu",Gdx.graphics.getWidth()*0.251f-_o,Gdx.graphics.getHeight()*timer2/2*1.201f,_targetWidth,_halign,_wrap);
					
			if (titleTimerTwo > _endMenuScale)
			{
				game.font.getData().setScale(titleTimerTwo);
			}
			
			else
			{
				game.font.getData().setScale(1);
			}
					
					game.font.setColor(Color.WHITE);	
				game.font.draw(game.batch,"Press Enter To go back to Main Menu",Gdx.graphics.getWidth()*0.250f-_o,Gdx.graphics.getHeight()*timer2/2*1.200f,_targetWidth,_halign,_wrap);




			game.font.getData().setScale(1);

				
				titleTimerTwo --;
				
				// The score group lands when titleTimerTwo reaches 1; that first landing sets
				// _isThree, which starts the delay below.
				if (titleTimerTwo <= _endMenuScale)
				{
					titleTimerTwo = _endMenuScale;
					if (_isThree == false)
					{
						cameraShakeTimer = 15;
						if (Global_2.SetVolumeToZero == false)
						{
							thump.play();
						}
					}
						_isThree = true;
				}
			}
			
			if (_isThree)
			{
				// With a start of 40 the counter reaches -1 after 41 frames, and the check just
				// below sets _isDelay in that same call, so the final prompt appears at once.
				if (_isDelayTimer >= 0)
				{
					_isDelayTimer--;
				}
			}
			
			if (_isThree)
			{
				if (_isDelayTimer < 0)
				{
					_isDelay = true;
				}
			}
			
			
			if (_isThree)
			{
				if (_isDelay)
				{
			
					
					if (menuItemTimer0 > _endMenuScale)
					{
						game.font.getData().setScale(menuItemTimer0);
					}
					
					else
					{
						game.font.getData().setScale(1.02f);
					}
			
					game.font.setColor(Color.WHITE);	
				// Uses the draw call without a wrap width, and x and y both follow the bobbing
				// timers; the white copy uses timer2 and the orange copy timer.
				game.font.draw(game.batch, "PRESS ENTER, [You're saved! It's over, you're done!].",Gdx.graphics.getWidth()*timer2/2*0.266f,Gdx.graphics.getHeight()*timer2/2*0.79f);
				
					
					if (menuItemTimer0 > _endMenuScale)
				{
					game.font.getData().setScale(menuItemTimer0);
				}
				
				else
				{
					game.font.getData().setScale(1);
				}
					
					game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "PRESS ENTER, [You're saved! It's over, you're done!].",Gdx.graphics.getWidth()*timer/2*0.217f,Gdx.graphics.getHeight()*timer/2*0.60f);

				game.font.getData().setScale(1);
					menuItemTimer0 --;
					// Third landing, with the same clamp-once pattern as the other two groups;
					// isMenuDone guards the thump and shake.
					if (menuItemTimer0 <= _endMenuScale)
					{
						menuItemTimer0 = _endMenuScale;
						if (!isMenuDone)
						{
							cameraShakeTimer = 15;
							if (Global_2.SetVolumeToZero == false)
							{
								thump.play();
							}
						}
						isMenuDone = true;
					}
				}
			}
			
			
			
			
			
			// Each landing gives 15 frames of random camera movement; afterwards every frame
			// resets the camera to the position captured in render, undoing any drift from the
			// shake.
			if (cameraShakeTimer > 0)
			{
				UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
				camera.update();
				cameraShakeTimer --;
			}
			
			
			else
			{	
    			camera.position.x = cameraInitX;
    			camera.position.y = cameraInitY;
    			camera.update();
			}
			
			
		}
		
	}
	

	
	@Override
	public void hide() 
	{
		// Detaches the input adapter so a hidden screen no longer reacts to Enter or Escape.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the 1600x900 virtual area, which is the position
		// render captures as the shake's rest point.
		vport.update(width, height, true); 
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		sfx_titlescreen.dispose();
		enter.dispose();
		enter2.dispose();
		thump.dispose();
		chillMusic.dispose();
	}


	
}
