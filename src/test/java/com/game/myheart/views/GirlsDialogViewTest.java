/*
 * Exercises the girl dialog view inside a real SceneActivity: the rise that ends in the greeting,
 * release on destroy, a timer tick with no image, and loading each girl's images.
 */
package com.game.myheart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.myheart.MyLoveApplication;
import com.game.myheart.R;
import com.game.myheart.SceneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GirlsDialogViewTest {
	private final ActivityController<SceneActivity> controller = Robolectric.buildActivity(SceneActivity.class).setup();
	private final GirlsDialogView view = controller.get().findViewById(R.id.girlsDialogView);

	@Test
	public void girlRisesThenTheSceneShowsItsWordAndLeavingReleasesIt() throws Exception {
		// Waits up to 100 ticks of perspeed2 (50 ms), about 5 s, for the scene to set its word.
		for (int i = 0; i < 100 && view.word == null; i++) {
			Thread.sleep(MyLoveApplication.perspeed2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, view.movegirly);
		assertTrue(view.showword);
		// The text's y must lie past the first third of the view's height.
		assertTrue(view.wordy > view.myView.getHeight() / 3);

		controller.pause().stop().destroy();
		assertNull(view.girlImg);
		assertNull(view.faceImg);
	}

	@Test
	public void aTickWhileSetGirlOrReleaseHasClearedTheImageKeepsTheTimerAlive() {
		view.moveGirl();
		view.girlImg = null;
		// The tick must survive a null girlImg without throwing.
		view.myView.run(480);
		controller.destroy();
	}

	@Test
	public void setGirlLoadsTheImageOfEachGirlAndActAndHerFaceStrip() {
		for (int id = 1; id <= 4; id++) {
			for (int act = 1; act <= 4; act++) {
				view.setGirl(id, act);
				assertEquals("girl" + id + "_" + act,
						view.getResources().getResourceEntryName(shadowOf(view.girlImg).getCreatedFromResId()));
			}
			// Face width and height come from FaceWH row id - 1, so id 1 uses row 0.
			assertEquals(GirlsDialogView.FaceWH[id - 1][0], view.facewidth);
			assertEquals(GirlsDialogView.FaceWH[id - 1][1], view.faceheight);
		}
		controller.destroy();
	}
}
