/*
 * Builds the chosen activity in Robolectric with native graphics, lets it run for about a second,
 * then draws its window into a bitmap and writes it as a PNG.
 */
package com.game.myheart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game as Android would and saves what its window shows to target/screen.png.
 * Not a test (mvn test skips it): run it with the README's start command. -Dscreen=SetActivity
 * opens another screen of the package instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.game.myheart");
		String screen = System.getProperty("screen");
		if (screen != null && !screen.isEmpty()) {
			// The name must be a simple class name in com.game.myheart, such as SetActivity.
			intent = new Intent().setClassName("com.game.myheart", "com.game.myheart." + screen);
		}
		// Loads the activity class named by the intent; a name that is not an Activity fails here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Twenty 50 ms waits, each followed by running due main-thread work, give timers about a
		// second of real time before the capture.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size, so the picture covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + type.getSimpleName() + "'s screen to target/screen.png");
	}
}
