// Stand-in for the analytics SDK (com.tendcloud.tenddata), which can't be had here: it only logs.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {
	public static void onPause(Activity activity) {
		Log.d("TalkingDataGA", "onPause " + activity.getLocalClassName());
	}

	public static void onResume(Activity activity) {
		Log.d("TalkingDataGA", "onResume " + activity.getLocalClassName());
	}
}
