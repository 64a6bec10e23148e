/*
 * Prepares the shared role, either fresh or from the save file according to the intent's type
 * extra, then starts the scene and removes itself.
 */
package com.game.myheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//type 0 新游戏，1 读取游戏，然后进入场景
public class LoadingActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLoveApplication application = (MyLoveApplication) getApplication();
		if (getIntent().getIntExtra("type", 0) == 0) {
			application.NewGame();
		} else {
			application.LoadGame();
		}
		Intent intent = new Intent();
		intent.setClass(LoadingActivity.this, SceneActivity.class);
		startActivity(intent);
		// Finishing here keeps Back from returning to this blank step.
		finish();
	}
}
