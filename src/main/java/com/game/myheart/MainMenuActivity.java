/*
 * Main menu. It shows a title panel, reveals the button panel on ShowButton, and opens the
 * loading, settings, help, about and red-paper screens. Background music is held in the static
 * MediaPlayer bgmp: onResume creates it if missing and starts it when the sound setting is 1. It
 * is paused in onPause or when a game starts, and released in onDestroy or exit. The statics let
 * other classes call playerBgMp and stopBgMp, but only after onCreate has set application.
 */
package com.game.myheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.game.myheart.views.LogoHeartView;
import com.game.vo.RoleVO;

public class MainMenuActivity extends Activity {
	/**
	 * Static so the static playerBgMp can read the sound setting; onCreate assigns it.
	 */
	public static MyLoveApplication application;
	private Context context;

	RoleVO rolevo;
	RelativeLayout titleRelativeLayout;
	RelativeLayout buttonRelativeLayout;
	
	LogoHeartView  heartview;
	
	public static MediaPlayer bgmp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenuactivity);

		application = (MyLoveApplication) MainMenuActivity.this
				.getApplication();

		titleRelativeLayout = this
				.findViewById(R.id.titleRelativeLayout);
		buttonRelativeLayout = this
				.findViewById(R.id.buttonRelativeLayout);
		heartview = this.findViewById(R.id.logoHeartView1);

		titleRelativeLayout.setVisibility(View.VISIBLE);
		buttonRelativeLayout.setVisibility(View.INVISIBLE);
	}

	private void loadBgMp() {
		// Creates the player only once; releaseBgMp sets it to null, so the next onResume builds a
		// new one.
		if (bgmp == null) {
			bgmp =MediaPlayer.create(this, R.raw.mainbg);
		}
	}

	public static void playerBgMp() {
		// A null bgmp or application throws here, the catch only logs it, and the music stays off.
		try {
			if (application.getSoundSet() == 1 && !bgmp.isPlaying()) {
				bgmp.setLooping(true);
				bgmp.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopBgMp() {
		try {
			if (bgmp.isPlaying()) {
				bgmp.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void releaseBgMp() {
		try {
			bgmp.release();
			// Set to null after release so that loadBgMp never reuses a released player.
			bgmp = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ShowButton(View view) {
		titleRelativeLayout.setVisibility(View.INVISIBLE);
		buttonRelativeLayout.setVisibility(View.VISIBLE);
	}

	public void NewGame(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, LoadingActivity.class);
		Bundle bundle = new Bundle();
		// The only difference from LoadGame is type 0 instead of 1 in the extras. Both use request
		// code 1, and onActivityResult ignores the result.
		bundle.putInt("type", 0);
		intent.putExtras(bundle);
		MainMenuActivity.this.startActivityForResult(intent, 1);
		stopBgMp();
	}

	public void LoadGame(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, LoadingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		intent.putExtras(bundle);
		MainMenuActivity.this.startActivityForResult(intent, 1);
		stopBgMp();
	}

	public void Setting(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, SetActivity.class);
		MainMenuActivity.this.startActivity(intent);
	}

	public void Help(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, HelpActivity.class);
		MainMenuActivity.this.startActivity(intent);
	}

	public void About(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, AboutActivity.class);
		MainMenuActivity.this.startActivity(intent);
	}
	
	public void Exit(View view) {
		exit();
	}

	public void OpenRedPaper(View view) {
		Intent intent = new Intent();
		intent.setClass(MainMenuActivity.this, RedPaperActivity.class);
		MainMenuActivity.this.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("keycode", ""+event.getAction());
		Log.d("keycode", ""+event.getKeyCode());
		// Only key-down events are checked. Back calls exit; home and search are only logged.
		// Returning false leaves every key to normal dispatch.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			Log.d("keycode", ""+event.getKeyCode());
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HOME:
				Log.d("keycode", "home or search");
				break;
			case KeyEvent.KEYCODE_SEARCH:
				Log.d("keycode", "home or search");
				break;
			case KeyEvent.KEYCODE_BACK:
				exit();
				break;
			}
			break;

		default:
			break;
		}
		return false;
	}
	
	public void exit(){
		releaseBgMp();
		this.finish();
		// Releases the music, finishes, then ends the whole process with System.exit(0), which
		// also closes any other open activity.
		System.exit(0);
	}

	@Override
	protected void onPause() {
		stopBgMp();
		super.onPause();
		System.out.println("mainmenu onPause");
	}

	@Override
	protected void onResume() {
		// The player must exist before playerBgMp is called, so loading comes first.
		loadBgMp();
		playerBgMp();
		super.onResume();
		System.out.println("mainmenu onResume");
	}

	@Override
	protected void onDestroy() {
		releaseBgMp();
		super.onDestroy();
		System.out.println("mainmenu onDestroy");
	}

}
