/*
 * Handles messages on the looper it was created on: for INIT_FINISH it logs the message text and
 * closes the owning activity's progress dialog, and it ignores other codes.
 */
package com.game.myheart;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 接收SMSIAPListener转来的SDK结果，在界面线程处理。
 */
public class SMSIAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private BaseActivity context;

	public SMSIAPHandler(BaseActivity activity) {
		this.context = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			Log.d("IAPHandler", (String) msg.obj);
			context.dismissProgressDialog();
		}
	}
}
