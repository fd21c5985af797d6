/*
 * Shows the losing message handed in by a level, the running score and a prompt, and goes back to
 * the title screen on Enter, a click or a touch. Escape opens the shared pause menu, which is
 * drawn in place of the message while Global_2.IsPaused is set. Pressing Escape again backs out
 * one menu layer at a time through the same global flags. The menu music starts in show unless
 * music is paused. dispose frees both click sounds and the music right before the switch to the
 * title screen.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

// shown when a level is lost: the level's message and the score
public class LoseScreen implements Screen {
	final sds game;
	private OrthographicCamera camera;
	private Viewport vport;
	private PausePerson pp;
	private Sound enter;
	private Sound enter2;
	private Music chillMusic;
	private String message;

	public LoseScreen(final sds game, String message) {
		this.game = game;
		this.message = message;
		camera = new OrthographicCamera();
		vport = new FitViewport(sds.VW, sds.VH, camera);
		// The pause cursor starts 210 units left of the window's center and 235 below its top.
		pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMENU.ogg"));
		chillMusic.setLooping(true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// The checks run from outside in: Escape pauses when not paused. While a key
				// binding waits, it only cancels the wait. Inside the key bindings menu it returns
				// to the pause menu. Otherwise it unpauses.
				if (keycode == Keys.ESCAPE && !Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero)
						enter.play(2);
					Global_2.IsPaused = true;
				}
				else if (keycode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
					if (!Global_2.SetVolumeToZero)
						enter2.play(2);
					Global_2.IsSetKey = false;
				}
				else if (keycode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
					if (!Global_2.SetVolumeToZero)
						enter2.play(2);
					Global_2.IsKeyBindings = false;
					pp.IsSwitchingToKeyBindings = true;
				}
				else if (keycode == Keys.ESCAPE && Global_2.IsPaused) {
					if (!Global_2.SetVolumeToZero)
						enter2.play(2);
					Global_2.IsPaused = false;
				}
				//press enter or touch to go back to the title screen
				else if ((keycode == Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) {
					// Frees this screen's audio before the title screen is built; setScreen then
					// calls hide, which drops this input processor.
					dispose();
					ScreenUtils.clear(0, 0, 0, 1);
					Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
					System.out.println("we are ready to go to the titlescreen!!");
					game.setScreen(new TitleScreen(game));
				}

				// This runs after the branches above, so the Escape that cancels a key wait is not
				// recorded: IsSetKey is already false by then.
				if (Global_2.IsSetKey && Global_2.IsPaused) {
					Global_2.KeycodeSet = keycode;
				}
				return true;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// While a binding waits, the mouse button number is stored in the same field as a
				// key code; otherwise, when not paused, a click acts like Enter.
				if (Global_2.IsSetKey) {
					Global_2.KeycodeSet = button;
				} else if (!Global_2.IsPaused) {
					keyDown(Keys.ENTER);
				}
				return true;
			}
		});
		chillMusic.setVolume(0.7f);
		if (!Global_2.IsMusicPaused)
			chillMusic.play();
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		if (Global_2.IsPaused) {
			// While paused, the pause menu replaces the whole message screen.
			pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
		}
		else {
			// Each line sets its own scale and color and is wrapped across the full window width,
			// centered. The last line leaves the shared font at scale 1 for the other screens.
			game.font.getData().setScale(3);
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, message, 0, Gdx.graphics.getHeight() * 0.7f, Gdx.graphics.getWidth(), Align.center, true);
			game.font.getData().setScale(2);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "Score: " + sds.Score, 0, Gdx.graphics.getHeight() * 0.5f, Gdx.graphics.getWidth(), Align.center, true);
			game.font.getData().setScale(1);
			game.font.setColor(Color.GRAY);
			game.font.draw(game.batch, "Press Enter To go back to Main Menu", 0, Gdx.graphics.getHeight() * 0.3f, Gdx.graphics.getWidth(), Align.center, true);
			game.batch.end();
		}
	}

	@Override
	public void hide() {
		// Stops keys from reaching this screen once another screen is shown.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the view, so text placed in window coordinates
		// stays on screen.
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
		enter.dispose();
		enter2.dispose();
		chillMusic.dispose();
	}
}
