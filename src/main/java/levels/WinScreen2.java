/*
 * Runs the screen shown after level two: a sound and looping music start, then a title shrinks and
 * drops, then score lines shrink in, and after a delay a prompt shrinks in. The title, score and
 * prompt stages each end with one camera shake and thump. render drives the animation every frame,
 * except while Global_2.IsPaused is set, when PausePerson draws the pause menu and the animation
 * stops. The input adapter installed in show switches pause and key-binding states through shared
 * Global_2 flags. Enter or a touch releases this screen's audio and moves to Level3.
 */
package levels;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ld53.game.sds;

import entities.PausePerson;

import u.UsefulMethods;

public class WinScreen2 implements Screen
{
	final sds game;
	private OrthographicCamera camera;
	private Viewport vport;
	private PausePerson pp;
	private Sound enter;
	private Sound enter2;
	private Music chillMusic;
	
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;
	
	/**
	 * Used directly as the title's font scale. It drops by 1 per frame from 100 to 5, so the title
	 * shrinks over 95 frames before the first shake.
	 */
	private float titleTimerOne = 100;
	/**
	 * Font scale for the score lines. It only counts down after the title has landed, reaching 1
	 * after about 50 to 70 frames.
	 */
	private float titleTimerTwo = MathUtils.random(50f, 70f);
	private boolean isTitleLettersDown;
	private boolean _isTwo;
	private boolean _isThree;
	
	/**
	 * Frames of camera jitter still to run. Each stage sets it to 15 once, guarded by its own
	 * flag.
	 */
	private int cameraShakeTimer;
	
	private Sound thump;
	private Sound sfx_titlescreen;
	
	private float menuItemTimer0 = MathUtils.random(40f, 60f);
	private boolean isMenuDone;
	
	/**
	 * timer and timer2 drift up and down by small random steps between their bounds. timer moves
	 * between about 0.648 and 0.67, and timer2 between 0.5 and 0.501. They sway the prompt
	 * positions.
	 */
	private float timer = 0.7f;
	private float timer2 = 0.8f;
	private boolean up;
	private boolean up2;
	
	/**
	 * Title height as a fraction of screen height. It starts above 1.5 and falls until it is
	 * clamped at 1.
	 */
	private float _posY = 1.502f;
	private float _posYS = 0.001f;
	/**
	 * Step subtracted from _posY each frame. It grows by 0.0001 per frame up to 0.01, so the fall
	 * speeds up for about 90 frames.
	 */
	private float _rateOfDrop = 0.001f;
	
	/**
	 * Frames to wait after the score lands before the prompt shows. It counts down while it is at
	 * least 0, so a start of 40 needs 41 frames to go negative.
	 */
	private int _isDelayTimer = MathUtils.random(40, 60);
	private boolean _isDelay;

	public WinScreen2(sds game) {
		this.game = game;
		camera = new OrthographicCamera();
		vport = new FitViewport(sds.VW,sds.VH, camera);
		
		sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));

        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMENU.ogg"));
        chillMusic.setLooping(true);
        
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
	}

	@Override
	public void show() {
		//play the sound
		if (!Global_2.SetVolumeToZero)
			sfx_titlescreen.play(); 
		
		// The Escape branches are ordered by depth. Unpaused, it pauses. When paused it first
		// cancels key capture, then leaves the key-binding menu, and only then unpauses.
		Gdx.input.setInputProcessor(new InputAdapter() {
	        @Override
	        public boolean keyDown(int keycode) {
	        	//press escape
	            if(keycode == Input.Keys.ESCAPE && !Global_2.IsPaused){
	            	if (!Global_2.SetVolumeToZero)
	            		enter.play(2);
	                Global_2.IsPaused = true;
	            } 
	            else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey){
	            	if (!Global_2.SetVolumeToZero)
	            		enter2.play(2);
	            	Global_2.IsSetKey = false;
	            }
	            else if(keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings){
	            	if (!Global_2.SetVolumeToZero)
	            		enter2.play(2);
	            	Global_2.IsKeyBindings = false;
	            	pp.IsSwitchingToKeyBindings = true;
	            }
	            else if(keycode == Input.Keys.ESCAPE && Global_2.IsPaused){
	            	if (!Global_2.SetVolumeToZero)
	            		enter2.play(2);
	                Global_2.IsPaused = false;
	            }
	            //press enter or touch to advance
	            else if ((keycode == Input.Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) {
                    // Releases this screen's sounds and music before handing control to the next
                    // level.
                    dispose();
                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
                    System.out.println("we are ready to go to level2!!");
                    game.setScreen(new Level3(game));
                }
	            
	            // While capturing a binding, any key is stored. Escape never gets here, because
	            // the branch above already cleared IsSetKey.
	            if (Global_2.IsSetKey && Global_2.IsPaused) {
	            	Global_2.KeycodeSet = keycode;
	            }

	            return true;
	        }
	        
	        @Override
	        public boolean touchDown(int x, int y, int pointer, int button) {
	        	 // A touch during key capture stores the mouse button code as the binding. An
	        	 // unpaused touch acts like Enter.
	        	 if (Global_2.IsSetKey) {
	        		 Global_2.KeycodeSet = button;
	        	 } else if (!Global_2.IsPaused) {
	        		 keyDown(Input.Keys.ENTER);
	        	 }
	        	 return true;
	        }
	    });
		chillMusic.setVolume(0.7f);
		// Music starts only if the player has not paused it globally.
		if (!Global_2.IsMusicPaused)
			chillMusic.play();
		
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
		
		game.batch.setProjectionMatrix(camera.combined);
		
		// Records the camera's rest position on the first frame, so the shake code can snap back
		// to it.
		if (!isCameraPositionInitialized) {
			cameraInitX = camera.position.x;
			cameraInitY = camera.position.y;
			isCameraPositionInitialized = true;
		}
		
		game.batch.begin();
		  if (Global_2.IsPaused)
	     {
	        pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
	     }
	        
		   else {
			// Draws into the batch begun above, and the batch is ended right after.
			dropTitleLetters(camera);
			
			game.batch.end();
		
		if (timer <= 0.648f)
			up = true;
		if (up)
			timer += MathUtils.random(0.001f,0.0005f);
		else
			timer -= MathUtils.random(0.001f,0.0005f);
		if (timer >= 0.67f)
			up = false;
		
		if (timer2 <= 0.5f)
			up2 = true;
		if (up2)
			timer2 += MathUtils.random(0.0001f,0.0005f);
		else
			timer2 -= MathUtils.random(0.0001f,0.0005f);
		if (timer2 >= 0.501f)
			up2 = false;
		
		// Q rebuilds this screen from scratch, which restarts all the timers.
		if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
			System.out.println("\r\r\r\r\r\r\r");
            dispose();
            game.setScreen(new WinScreen2(game));
        }
	}
    }
	
	 /**
	  * Draws and advances the three stages one frame at a time. Every scale and position is stored
	  * in a field, so each call continues where the last one stopped.
	  */
	 public void dropTitleLetters(OrthographicCamera camera) {
		 if (!isTitleLettersDown) 
		   {
				float _targetWidth = 1750;
				int _halign = 0;
				boolean _wrap = true;
				float _endPosX = 1;
				float _endPosXS = 0.8f;
				float _endScale = 5;
				float _endMenuScale = 1;
				float _o = 1000f;
			 // The title is drawn twice at a slight offset, first orange and then yellow, to make
			 // a shadow.
			 game.font.getData().setScale(titleTimerOne);
			 game.font.setColor(Color.ORANGE);
			 game.font.draw(game.batch, "You didn't lose!", Gdx.graphics.getWidth() * 0.12f - 600, Gdx.graphics.getHeight() * _posY + 2 - 150, _targetWidth, _halign, _wrap);
			 game.font.setColor(Color.YELLOW);
			 game.font.draw(game.batch, "You didn't lose!", Gdx.graphics.getWidth() * 0.122f - 600, Gdx.graphics.getHeight() * _posY + 4 - 150, _targetWidth, _halign, _wrap);
			 game.font.getData().setScale(3);
			 game.font.setColor(Color.YELLOW);
			 game.font.draw(game.batch, "You kind of beat Level Two.", Gdx.graphics.getWidth() * 0.122f - 600, Gdx.graphics.getHeight() * _posY + 4 - 380, _targetWidth, _halign, _wrap);
			 game.font.getData().setScale(1);
			 titleTimerOne --;
			 // Once the scale reaches 5, it stays clamped and _isTwo starts the score stage. The
			 // guard makes the shake and thump fire only on the first frame.
			 if (titleTimerOne <= _endScale) {
				titleTimerOne = _endScale;
				if (!_isTwo) {
					cameraShakeTimer = 15;
					if (!Global_2.SetVolumeToZero)
						thump.play();
				}
				_isTwo = true;
			 }
			 
			 // Clamps the drop at 1; otherwise it keeps moving down by the current rate.
			 if (_posY <= _endPosX) {
				 _posY = _endPosX;
			 }
			 if (_posY > _endPosX) {
				 _posY -= _rateOfDrop;
			 }
			 
			 //scale
			 if (_posYS >= _endPosXS) {
				 _posYS = _endPosXS;
			 }
			 if (_posYS < _endPosXS) {
				 _posYS += _rateOfDrop;
			 }
			 
			 if (_rateOfDrop >= 0.01f) {
				_rateOfDrop = 0.01f;
			 } else {
				 _rateOfDrop += 0.0001f;
			 }
			 
				if (_isTwo) 
				{
					// While the countdown is above 1, the font uses it as its scale; after that
					// the scale is fixed near 1.
					if (titleTimerTwo > _endMenuScale)
						game.font.getData().setScale(titleTimerTwo);
					else
						game.font.getData().setScale(1.02f);
					game.font.setColor(Color.BLUE);
					game.font.draw(game.batch, "Score: " + sds.Score, Gdx.graphics.getWidth() * 0.201f - _o, Gdx.graphics.getHeight() * 0.401f, _targetWidth, _halign, _wrap);
					game.font.setColor(Color.WHITE);
					 game.font.draw(game.batch, "Score: " + sds.Score, Gdx.graphics.getWidth() * 0.201f - _o, Gdx.graphics.getHeight() * 0.402f, _targetWidth, _halign, _wrap);
					 game.font.draw(game.batch, "Yo Ho Ho Ho Ho! :D", Gdx.graphics.getWidth() * 0.491f - _o, Gdx.graphics.getHeight() * 0.101f, _targetWidth, _halign, _wrap);
					 game.font.setColor(Color.GRAY);
					 // The gray copy sits slightly off the white one and follows timer2, so the
					 // pair sways together.
					 game.font.draw(game.batch, "Press Enter To Advance", Gdx.graphics.getWidth() * 0.151f - _o, (Gdx.graphics.getHeight() * timer2)/2f * 1.201f, _targetWidth, _halign, _wrap);
					 if (titleTimerTwo > _endMenuScale)
							game.font.getData().setScale(titleTimerTwo);
						else
							game.font.getData().setScale(1);
					 game.font.setColor(Color.WHITE);
					 game.font.draw(game.batch, "Press Enter To Advance", Gdx.graphics.getWidth() * 0.15f - _o, (Gdx.graphics.getHeight() * timer2)/2f * 1.2f, _targetWidth, _halign, _wrap);
					 game.font.getData().setScale(1);
					 titleTimerTwo--;
					 // Reaching scale 1 sets _isThree, which starts the delay count, and gives the
					 // second shake once.
					 if (titleTimerTwo <= _endMenuScale) {
						titleTimerTwo = _endMenuScale;
						if (!_isThree) {
							cameraShakeTimer = 15;
							if (!Global_2.SetVolumeToZero)
								thump.play();
						}
						_isThree = true;
					 }
				}
						
				if (_isThree && _isDelayTimer >= 0) {
					_isDelayTimer --;
				}
				if (_isThree && _isDelayTimer < 0) {
					_isDelay = true;
				}
			
			// The final prompt shrinks from a random 40 to 60 scale. Its white and orange copies
			// follow timer2 and timer, so they drift apart a little.
			if (_isThree && _isDelay)
			{
				if (menuItemTimer0 > _endMenuScale)
					game.font.getData().setScale(menuItemTimer0);
				else
					game.font.getData().setScale(1.02f);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "PRESS ENTER, (to save more on your car insurance)", (Gdx.graphics.getWidth() * timer2/2f) * 0.266f, (Gdx.graphics.getHeight() * timer2/2f) * 0.79f);
				if (menuItemTimer0 > _endMenuScale)
					game.font.getData().setScale(menuItemTimer0);
				else
					game.font.getData().setScale(1);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "PRESS ENTER, (to save more on your car insurance)", (Gdx.graphics.getWidth() * timer/2f) * 0.217f, (Gdx.graphics.getHeight() * timer/2f) * 0.6f);
				game.font.getData().setScale(1);
				menuItemTimer0 --;
				// When the prompt settles, isMenuDone allows exactly one more shake.
				if (menuItemTimer0 <= _endMenuScale) {
					menuItemTimer0 = _endMenuScale;
					if (!isMenuDone) {
						cameraShakeTimer = 15;
						if (!Global_2.SetVolumeToZero)
							thump.play();
					}
					isMenuDone = true;
				}
			 }
			
			 // While frames remain, the camera jitters by up to one unit. Afterwards it is put
			 // back at the recorded rest position every frame.
			 if (cameraShakeTimer > 0) {
					UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
					camera.update();
					cameraShakeTimer --;
				} else {
					camera.position.x = cameraInitX;
					camera.position.y = cameraInitY;
					camera.update();
				}
		 }
	 }

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera each time the window size changes.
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
	// Frees all five audio objects loaded in the constructor, so none of them can be played again
	// afterwards.
	sfx_titlescreen.dispose();
	enter.dispose();
    enter2.dispose();
    thump.dispose();
    chillMusic.dispose();
	}

	
}
