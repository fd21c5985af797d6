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

import levels.Level2;

import u.UsefulMethods;

public class WinScreen implements Screen {
	//reference to the game
	final sds game;
	//the camera
	private OrthographicCamera camera;
	//the viewport the camera is shown through
	private Viewport vport;
	//if paused, this renders the pause screen on top of everything else
	private PausePerson pp;
	
	//sound variables
	private Sound enter;
	private Sound enter2;
	private Music chillMusic;
	
	
	
	//initial camera x position
	private float cameraInitX;
	//initial camera y position
	private float cameraInitY;
	//is initial camera 2D x,y position initialized
	private boolean isCameraPositionInitialized;

	/*
	 * font scale of the first title; it shrinks by one each frame
	 * until it reaches its end scale.
	 */
	private float titleTimerOne = 100f;
	/*
	 * font scale of the second block of text; it starts shrinking
	 * once the first title has landed.
	 */
	private float titleTimerTwo = MathUtils.random(50f,70f);
	//whether the title letters are down (never set, so the titles always draw)
	private boolean isTitleLettersDown;
	//whether the first title has landed and the second block may show
	private boolean _isTwo;
	//whether the second block has landed
	private boolean _isThree;
	//a timer to shake the camera
	private int cameraShakeTimer;
	//a thump sound
	private Sound thump;
	//sound played when the screen is shown
	private Sound sfx_titlescreen;
	//font scale of the menu item, shrinks until it lands
	private float menuItemTimer0 = MathUtils.random(40f,60f);
	//whether the menu display is done or not
	private boolean isMenuDone;
	//oscillating value used to wobble the menu text
	private float timer = 0.7f;
	//second oscillating value used to wobble the menu text
	private float timer2 = 0.8f;
	//whether timer is currently increasing
	private boolean up;
	//whether timer2 is currently increasing
	private boolean up2;
	
	//vertical position factor of the dropping title
	private float _posY = 1.502f;
	//secondary position factor, grows towards its end value
	private float _posYS = 0.001f;
	//the rate of velocity for the drop
	private float _rateOfDrop = 0.001f;
	//a number that will be the delay length
	private int _isDelayTimer = MathUtils.random(40,60);
	//is the delay over yet?
	private boolean _isDelay;

	//the constructor
	public WinScreen (final sds game) {
		//keeps a reference to the game
		this.game = game;
		//creates the camera
		camera = new OrthographicCamera();
		//creates the viewport for the camera
		vport = new FitViewport(sds.VW,sds.VH, camera);
		//loads the selection sound
		sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
		//initializes the pause menu
		pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
		//initializes ui menu sound
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		//initializes ui menu sound
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		//initializes the menu music
		chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMENU.ogg"));
		//loops chill music
		chillMusic.setLooping(true);
		//initializes the thump sound
		thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
	}
	
	@Override
	//called when this screen becomes the current screen
	public void show () {
		//if global setvolumetozero is false, then:
		if(!Global_2.SetVolumeToZero){
			//play titlescreen sfx
			sfx_titlescreen.play();
		}
		//set the input processor to handle input events on this screen:
		Gdx.input.setInputProcessor(new InputAdapter () {
			@Override
			//this is a key press
			public boolean keyDown (int keycode) {
				//if it is the escape key and ispaused is false
				if (keycode == Keys.ESCAPE && !Global_2.IsPaused) {
					//and if sound is not off
					if(!Global_2.SetVolumeToZero){
						//play the sound
						enter.play(2f);
					}
					//change the "is paused" variable to true
					Global_2.IsPaused = true;
				}
				//if it is the escape key and ispaused is true
				else if (keycode == Keys.ESCAPE && Global_2.IsPaused) {
					//if iskeybindings and issetkey are true
					if(Global_2.IsKeyBindings && Global_2.IsSetKey){
						//and if sound is not off on
						if(!Global_2.SetVolumeToZero){
							//play the sound
							enter2.play(2f);
						}
						//change the "is" to false to disable set key
						Global_2.IsSetKey = false;
					}
					//if iskeybindings is true
					else if(Global_2.IsKeyBindings){
						//and if sound is not off on
						if(!Global_2.SetVolumeToZero){
							//play the sound
							enter2.play(2f);
						}
						//change the "is" to false to disable set key bindings
						Global_2.IsKeyBindings = false;
						//go back to menu code
						pp.IsSwitchingToKeyBindings = true;
					}
					else {
					//and if sound is not off on 
					if(!Global_2.SetVolumeToZero){
						//play the sound
						enter2.play(2f);
					}
					//unpause the game
					Global_2.IsPaused = false;
					}
				}
				else
				if ((keycode == Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) {
					// The sounds and music are released before switching. setScreen then calls
					// hide on this screen, which detaches this input handler.
					dispose();
					ScreenUtils.clear(0, 0, 0, 1);
					Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
					System.out.println("we are ready to go to level2!!");
					game.setScreen(new Level2(game));
				}
				// While a key binding is being captured, the pressed keycode is recorded. Escape
				// never reaches this point with capture on, because the branch above has already
				// turned IsSetKey off.
				if(Global_2.IsSetKey && Global_2.IsPaused){
					Global_2.KeycodeSet = keycode;
				}
				
				return true;
			}
			
			// During key capture the mouse button index is stored as the keycode. Otherwise an
			// unpaused touch goes through the same path as Enter.
			public boolean touchDown (int x, int y, int pointer, int button) {
				if(Global_2.IsSetKey){
					Global_2.KeycodeSet = button;
				}
				else if(!Global_2.IsPaused){
					keyDown(Keys.ENTER);
				}
				return true;
			}
		});
		// The volume is reset each time the screen is shown. Playback starts only if music is not
		// globally paused.
		chillMusic.setVolume(0.7f);
		if(!Global_2.IsMusicPaused){
			chillMusic.play();
		}
	}
	
	/**
	 * this happens every frame and draws this screen
	 */
	@Override
	public void render (float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//sets the projection matrix to that of the camera
		game.batch.setProjectionMatrix(camera.combined);
		
		// The position is captured once, on the first frame, after resize has centered the camera.
		// The shake always snaps back to this point.
		if(!isCameraPositionInitialized){
			cameraInitX = camera.position.x;
			cameraInitY = camera.position.y;
			isCameraPositionInitialized = true;
		}

		game.batch.begin();
		
		// While paused, only the pause menu is drawn and the title animation stays frozen.
		if(Global_2.IsPaused){
			pp.RenderEntirePauseMenu(delta, game,game.font,chillMusic, camera);
		}
		else{
			
			//drops the title
			dropTitleLetters(camera);
			game.batch.end();
			
			// timer wobbles between about 0.648 and 0.67. Each frame it moves by a random step of
			// 0.0005 to 0.001.
			if(timer <=0.648f){
				up = true;
			}
			if(up){
				timer += MathUtils.random(0.001f, 0.0005f);
			}
			else{
				timer -= MathUtils.random(0.001f, 0.0005f);
			}
			if(timer >=0.67f){
				up = false;
			}
			// timer2 swings only between 0.5 and 0.501, so the text tied to it barely moves.
			if(timer2 <=0.5f){
				up2 = true;
			}
			if(up2){
				timer2 += MathUtils.random(0.0001f, 0.0005f);
			}
			else{
				timer2 -= MathUtils.random(0.0001f, 0.0005f);
			}
			if(timer2 >=0.501f){
				up2 = false;
			}
			//restarts this screen
			if(Gdx.input.isKeyJustPressed(Keys.Q)){
				// Q rebuilds this screen from scratch. The animation restarts and the audio is
				// loaded again.
				System.out.println("\r\r\r\r\r\r\r");
			    dispose();
				game.setScreen(new WinScreen(game));
			}
		}
	}

	/**
	 * Makes the title letters drop.
	 * @param camera The orthographic camera variable to use
	 * with this method.
	 */
	public void dropTitleLetters(OrthographicCamera camera){
	
		if(!isTitleLettersDown){
			//sets the positioning
		float _targetWidth  = 1750;
		int _halign = 0;
		boolean _wrap = true;
		
		float _endPosX = 1,
			  _endPosXS = 0.8f,
			  _endScale = 5,
			  _endMenuScale = 1,
			  _o = 1000;
		
		
	        // The title's font scale is the timer itself, so it starts at 100 and shrinks by one
	        // each frame.
	        game.font.getData().setScale(titleTimerOne);
	        
			game.font.setColor(Color.ORANGE);
			
			game.font.draw(game.batch, "You didn't lose!", (Gdx.graphics.getWidth()*0.12f)-600, (Gdx.graphics.getHeight()* _posY)+2-150, _targetWidth,_halign,_wrap);
			
			game.font.setColor(Color.YELLOW);
		 
			// The yellow copy is drawn slightly right of and 2 pixels above the orange one, so the
			// orange shows as a shadow.
			game.font.draw(game.batch, "You didn't lose!", (Gdx.graphics.getWidth()*0.122f)-600, (Gdx.graphics.getHeight()* _posY)+4-150, _targetWidth,_halign,_wrap);
			
	        game.font.getData().setScale(3f);
	        
			game.font.setColor(Color.YELLOW);
		 
			game.font.draw(game.batch, "You kind of beat Level One.", (Gdx.graphics.getWidth()*0.122f)-600, (Gdx.graphics.getHeight()* _posY)+4-380, _targetWidth,_halign,_wrap);
			
	        // The scale is reset so later text does not inherit the title scale.
	        game.font.getData().setScale(1);
			
			//decrement title timer
			titleTimerOne--;
			
			// After 95 frames the scale sits at 5. The thump and shake fire only once, because
			// _isTwo is set right after.
			if(titleTimerOne<=_endScale){
				titleTimerOne = _endScale;
				if(!_isTwo){
					cameraShakeTimer = 15;
					if(!Global_2.SetVolumeToZero){
						thump.play();
					}
				}
				_isTwo = true;
			}
			
			// The title falls from 1.502 to 1 of the screen height. For a 720-pixel-high screen
			// that is y = 933.4 down to 572.
			if(_posY <= _endPosX){
				_posY = _endPosX;
			}
			if(_posY > _endPosX){
				_posY -= _rateOfDrop;
			}
			
			if(_posYS >= _endPosXS){
				_posYS = _endPosXS;
			}
			if(_posYS < _endPosXS){
				_posYS += _rateOfDrop;
			}
			
			// The drop speeds up by 0.0001 each frame, up to a cap of 0.01 per frame.
			if(_rateOfDrop >= 0.01f){
				_rateOfDrop = 0.01f;
			}
			else{
				_rateOfDrop += 0.0001f;
			}
	        
			//can have second titles drop if the first is done
		    if(_isTwo){
		    	// The shadow copy uses 1.02 once landed, so it stays a little larger than the
		    	// white face drawn at scale 1.
		    	if(titleTimerTwo>_endMenuScale){
		            game.font.getData().setScale(titleTimerTwo);
		    	}
		    	else{
		            game.font.getData().setScale(1.02f);
		    	}
				
		        game.font.setColor(Color.BLUE);
				
				game.font.draw(game.batch, "Score: "+sds.Score, (Gdx.graphics.getWidth()*0.201f)-_o, (Gdx.graphics.getHeight()*0.401f), _targetWidth,_halign,_wrap);

		        game.font.setColor(Color.WHITE);
				
				game.font.draw(game.batch, "Score: "+sds.Score, (Gdx.graphics.getWidth()*0.201f)-_o, (Gdx.graphics.getHeight()*0.402f), _targetWidth,_halign,_wrap);
				
				game.font.draw(game.batch, "Yo Ho Ho Ho Ho! :D", (Gdx.graphics.getWidth()*0.491f)-_o, (Gdx.graphics.getHeight()*0.101f), _targetWidth,_halign,_wrap);
				
		        game.font.setColor(Color.GRAY);
				
				// The y follows timer2. For example, 720 * 0.5 / 2 * 1.201 is about 216.
				game.font.draw(game.batch, "Press Enter To Advance", (Gdx.graphics.getWidth()*0.151f)-_o, (Gdx.graphics.getHeight() * timer2/2)*1.201f, _targetWidth,_halign,_wrap);
		    	
		    	if(titleTimerTwo>_endMenuScale){
		            game.font.getData().setScale(titleTimerTwo);
		    	}
		    	else{
		            game.font.getData().setScale(1f);
		    	}
		    	
		        game.font.setColor(Color.WHITE);
				
				game.font.draw(game.batch, "Press Enter To Advance", (Gdx.graphics.getWidth()*0.15f)-_o, (Gdx.graphics.getHeight() * timer2/2)*1.2f, _targetWidth,_halign,_wrap);
				
		        game.font.getData().setScale(1f);
		        
		    	titleTimerTwo--;
		    	
				if(titleTimerTwo<=_endMenuScale){
					titleTimerTwo = _endMenuScale;
					if(!_isThree){
						cameraShakeTimer = 15;
						if(!Global_2.SetVolumeToZero){
							thump.play();
						}
					}
					_isThree = true;
				}
		    }
		    
		    // After the second block lands, the counter runs from its start value down to -1. That
		    // gives a 41 to 61 frame pause before the last line appears.
		    if(_isThree && _isDelayTimer>=0){
		    	_isDelayTimer--;
		    }
		    if(_isThree && _isDelayTimer<0){
		    	_isDelay = true;
		    }
		    
		    if(_isThree && _isDelay){

		    	if(menuItemTimer0>_endMenuScale){
			        game.font.getData().setScale(menuItemTimer0);
		    	}
		    	else{
		    		game.font.getData().setScale(1.02f);
		    	}
		        game.font.setColor(Color.WHITE);
		        game.font.draw(game.batch, "PRESS ENTER, (to save more cats)", (Gdx.graphics.getWidth()*timer2/2)*0.266f, (Gdx.graphics.getHeight() * timer2/2)*0.79f);
		    	
		    	if(menuItemTimer0>_endMenuScale){
			        game.font.getData().setScale(menuItemTimer0);
		    	}
		    	else{
		    		game.font.getData().setScale(1f);
		    	}
			    game.font.setColor(Color.ORANGE);
			    game.font.draw(game.batch, "PRESS ENTER, (to save more cats)", (Gdx.graphics.getWidth()*timer/2)*0.217f, (Gdx.graphics.getHeight() * timer/2)*0.6f);
			    
			    game.font.getData().setScale(1f);
		    	
		    	menuItemTimer0--;
		    	
				if(menuItemTimer0<=_endMenuScale){
					menuItemTimer0= _endMenuScale;
					if(!isMenuDone){
						cameraShakeTimer = 15;
						if(!Global_2.SetVolumeToZero){
							thump.play();
						}
					}
					isMenuDone = true;
				}
		    }
			//if above zero then move the camera around
			if(cameraShakeTimer > 0){
				UsefulMethods.MoveCameraAroundRandomly(camera,1,1);
				camera.update();
				//reduce the camera shake timer
				cameraShakeTimer--;
			}
			else {
				camera.position.x = cameraInitX;
				camera.position.y = cameraInitY;
				camera.update();
				
			}
			
			}

	}

	@Override
	public void hide () {
		// Clearing the processor stops this screen's key handler from acting after another screen
		// takes over.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize (int width, int height) {
		//true centers the camera
		vport.update(width, height, true);
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		// All five audio assets are released. This runs from both the Enter path and the Q
		// restart.
		sfx_titlescreen.dispose();
		enter.dispose();
		enter2.dispose();
		thump.dispose();
		chillMusic.dispose();
	}
}
