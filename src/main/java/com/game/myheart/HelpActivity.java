/*
 * Shows the help layout full screen without a title bar; backToHome finishes it, returning to the
 * screen below.
 */
package com.game.myheart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.helpactivity);
	}

	/**
	 * Has the public void (View) shape that a layout's onClick attribute needs.
	 */
	public void backToHome(View view) {
		finish();
	}
}
