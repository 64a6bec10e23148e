/*
 * Tests the main menu through its visible labels: the title tap that reveals the buttons, the
 * background music that follows the sound setting across pause and resume, and the help and about
 * screens. Other test classes reuse the static click and shows helpers.
 */
package com.game.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	/**
	 * Using the package's launch intent also checks that the manifest makes this activity the
	 * launcher.
	 */
	private final ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class,
			RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.game.myheart"));

	@After
	public void tearDown() {
		// Each test ends the menu's lifecycle, since bgmp is static and shared by every test.
		controller.pause().stop().destroy();
	}

	static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text contains the label; when nothing matches, this throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	static boolean shows(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	private MainMenuActivity openMenu() {
		MainMenuActivity menu = controller.setup().get();
		// The buttons stay invisible until the title is tapped, as the first test shows.
		menu.findViewById(R.id.titleRelativeLayout).performClick();
		return menu;
	}

	@Test
	public void launcherOpensTheTitleAndATapShowsTheButtons() {
		MainMenuActivity menu = controller.setup().get();
		View title = menu.findViewById(R.id.titleRelativeLayout);
		View buttons = menu.findViewById(R.id.buttonRelativeLayout);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(View.INVISIBLE, buttons.getVisibility());

		title.performClick();
		assertEquals(View.INVISIBLE, title.getVisibility());
		assertEquals(View.VISIBLE, buttons.getVisibility());
	}

	@Test
	public void soundSetInSettingsDecidesWhetherTheMenuMusicPlays() {
		// ShadowMediaPlayer needs media info for a data source before it will prepare it; here any
		// source plays for 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainMenuActivity menu = openMenu();
		assertTrue(MainMenuActivity.bgmp.isPlaying());
		assertTrue(MainMenuActivity.bgmp.isLooping());

		click(menu, "设置");
		// Pause by hand, as Android would when Settings covers the menu; the music must stop.
		controller.pause();
		assertFalse(MainMenuActivity.bgmp.isPlaying());
		ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		click(set.get(), "关闭音乐");
		assertTrue(shows(set.get(), "音乐：关"));
		click(set.get(), "返回");
		assertTrue(set.get().isFinishing());
		controller.resume();
		// Resuming rereads the saved setting, so the music stays off.
		assertFalse(MainMenuActivity.bgmp.isPlaying());

		controller.pause();
		// A fresh SetActivity shows the stored value, proving the setting outlives the screen.
		set = Robolectric.buildActivity(SetActivity.class).setup();
		assertTrue(shows(set.get(), "音乐：关"));
		click(set.get(), "打开音乐");
		controller.resume();
		assertTrue(MainMenuActivity.bgmp.isPlaying());
	}

	@Test
	public void helpAndAboutOpenTheirScreensWithTheirTextAndGoBack() {
		MainMenuActivity menu = openMenu();
		click(menu, "帮助");
		Activity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(shows(help, "打工赚取金币"));
		click(menu, "关于");
		Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(shows(about, "恋爱养成游戏"));
		click(about, "返回");
		assertTrue(about.isFinishing());
	}
}
