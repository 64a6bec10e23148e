/*
 * Sets up the dialog view with girl 1, act 1 and face 1, then starts her rise once layout is done.
 * When the view reports arrival through confirmHandler, the greeting is set and moveWord starts.
 */
package com.game.myheart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.game.myheart.views.GirlsDialogView;

//游戏场景：女孩展开后说话
public class SceneActivity extends Activity {
	GirlsDialogView girlsview;

	//人物展开到位后 GirlsDialogView 发来消息0
	public Handler confirmHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				girlsview.setWord("你好呀！");
				girlsview.moveWord();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sceneactivity);

		girlsview = findViewById(R.id.girlsDialogView);
		girlsview.setGirl(1, 1);
		girlsview.setFace(1);
		//布局完成后再展开，人物到位时 moveWord 才能取到视图大小
		girlsview.post(new Runnable() {
			@Override
			public void run() {
				girlsview.moveGirl();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releasing before super.onDestroy drops the view's images while the activity still
		// exists.
		girlsview.release();
		super.onDestroy();
	}
}
