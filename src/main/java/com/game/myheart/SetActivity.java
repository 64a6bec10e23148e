/*
 * Lets the player switch the music setting on or off; each button writes the value to the
 * application's preferences at once and redraws the label from what was stored.
 */
package com.game.myheart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

//设置：音乐开关
public class SetActivity extends Activity {
	MyLoveApplication application;
	TextView soundtext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setactivity);

		application = (MyLoveApplication) getApplication();
		soundtext = findViewById(R.id.soundTextView);
		showSoundSet();
	}

	private void showSoundSet() {
		// Any stored value other than 1 reads as off.
		soundtext.setText(application.getSoundSet() == 1 ? "音乐：开" : "音乐：关");
	}

	public void SoundOn(View view) {
		application.saveSoundSet(1);
		showSoundSet();
	}

	public void SoundOff(View view) {
		application.saveSoundSet(0);
		showSoundSet();
	}

	public void backToHome(View view) {
		finish();
	}
}
