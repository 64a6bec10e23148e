/*
 * Loads redpaper.html from the lottery_url base into the lottery layout's WebView. JavaScript is
 * not enabled and no WebViewClient or script bridge is set.
 */
package com.game.myheart;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class RedPaperActivity extends Activity {
	// 创建一个webView组件对象
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery);
		
		webView = findViewById(R.id.webView1);
		webView.loadUrl(getString(R.string.lottery_url) + "redpaper.html");
	}
}
