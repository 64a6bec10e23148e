/*
 * Checks that New Game and Load Game on the menu both pass through LoadingActivity into the scene,
 * and that loading restores only what was written to the save file.
 */
package com.game.myheart;

import static com.game.myheart.MainMenuActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {
	private final MyLoveApplication application = (MyLoveApplication) RuntimeEnvironment.getApplication();

	/** Presses a menu button, follows LoadingActivity and checks that it opens the scene. */
	private void openGame(String button) {
		// Lets ShadowMediaPlayer prepare the menu music so isPlaying can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
		menu.get().findViewById(R.id.titleRelativeLayout).performClick();
		assertTrue(MainMenuActivity.bgmp.isPlaying());
		click(menu.get(), button);
		assertFalse(MainMenuActivity.bgmp.isPlaying());

		Intent loading = shadowOf(menu.get()).getNextStartedActivity();
		// Only create is needed: LoadingActivity does its work and finishes in onCreate.
		LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, loading).create().get();
		Intent scene = shadowOf(activity).getNextStartedActivity();
		assertEquals(SceneActivity.class.getName(), scene.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		menu.pause().stop().destroy();
	}

	@Test
	public void loadGameBringsBackTheSavedRoleAndNewGameStartsFresh() {
		application.getRole().addGold(500);
		application.SaveGame();
		// This unsaved gold is lost on load, so the result shows the role came from the file: 500,
		// not 501.
		application.getRole().addGold(1);

		openGame("读取游戏");
		assertEquals(500, application.getRole().gold);

		openGame("新游戏");
		assertEquals(0, application.getRole().gold);
	}

	@Test
	public void loadGameWithoutASaveStartsFresh() {
		// Nothing was saved in this test, so LoadGame falls back to a new role and the 500 is
		// dropped.
		application.getRole().addGold(500);
		openGame("读取游戏");
		assertEquals(0, application.getRole().gold);
	}
}
