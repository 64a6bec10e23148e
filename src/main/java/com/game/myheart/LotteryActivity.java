/*
 * Shows a lottery web page in a WebView and turns the result the page reports into in-game
 * rewards. Pages come from the lottery_url string resource, and link loading stays inside that
 * base. Each finished page receives the view size through a javascript: call. The page reports
 * back through the "demo" bridge: a winning code adds gold and gift counts to the shared RoleVO,
 * saves the game and closes the screen. isEndChoujiang stops a second report from paying out
 * again.
 */
package com.game.myheart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.game.vo.RoleGiftVO;
import com.game.vo.RoleVO;

public class LotteryActivity extends Activity {
	// 创建一个webView组件对象
	private WebView webView;
	
	MyLoveApplication application;
	RoleVO rolevo;
	
	/**
	 * Set once a result other than -1 has been handled; only onCreate resets it.
	 */
	boolean isEndChoujiang=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery);

		application = (MyLoveApplication) LotteryActivity.this.getApplication();
		rolevo = application.getRole();
		
		isEndChoujiang=false;
		
		// 为webView组件对象绑定界面上的webView组件
		webView = findViewById(R.id.webView1);
		// 得到设置属性
		WebSettings webSettings = webView.getSettings();
		// 配置权限
		webSettings.setJavaScriptEnabled(true);
		// local_obj only logs the HTML that the page passes to showSource.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		// 设置WebViewClient
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(getString(R.string.lottery_url) + "index.html");

		// JS->Android：页面通过 "demo" 回传抽奖结果，格式为 "结果码&信息"
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void clickOnAndroid(String msg) {
				Log.d("LotteryActivity", msg);
				if(!isEndChoujiang){
					// msg must look like "code&text". r[0] must parse as an integer, or
					// Integer.valueOf throws. Code -1 also needs r[1]: "-1&text" shows text in a
					// toast and leaves the lottery open.
					String[] r=msg.split("&");
					int rcode = Integer.valueOf(r[0]);
					if(rcode==-1){
						Log.d("LotteryActivity", r[1]);
						Toast.makeText(LotteryActivity.this, r[1],
								Toast.LENGTH_LONG).show();
					}else{
						if (rcode == 1) {
							String resultstr = "祝贺你中奖！获得9999金币，99朵玫瑰花×3，爱心巧克力×3";
							Log.d("LotteryActivity", resultstr);
							Toast.makeText(LotteryActivity.this, resultstr,
									Toast.LENGTH_LONG).show();
							rolevo.addGold(9999);
							// Gift ids 2 and 1 each gain 3; getRoleGiftById must return an
							// existing entry, or setCount is called on null.
							RoleGiftVO rolegift = rolevo.getRoleGiftById(2);
							rolegift.setCount(rolegift.getCount() + 3);
							rolegift = rolevo.getRoleGiftById(1);
							rolegift.setCount(rolegift.getCount() + 3);
						} else if (rcode == 2) {
							String resultstr = "祝贺你中奖！获得8888金币，99朵玫瑰花×2，爱心巧克力×2";
							Log.d("LotteryActivity", resultstr);
							Toast.makeText(LotteryActivity.this, resultstr,
									Toast.LENGTH_LONG).show();
							rolevo.addGold(8888);
							RoleGiftVO rolegift = rolevo.getRoleGiftById(2);
							rolegift.setCount(rolegift.getCount() + 2);
							rolegift = rolevo.getRoleGiftById(1);
							rolegift.setCount(rolegift.getCount() + 2);
						} else if (rcode == 3) {
							String resultstr = "祝贺你中奖！获得6666金币，99朵玫瑰花×1，爱心巧克力×1";
							Log.d("LotteryActivity", resultstr);
							Toast.makeText(LotteryActivity.this, resultstr,
									Toast.LENGTH_LONG).show();
							rolevo.addGold(6666);
							RoleGiftVO rolegift = rolevo.getRoleGiftById(2);
							rolegift.setCount(rolegift.getCount() + 1);
							rolegift = rolevo.getRoleGiftById(1);
							rolegift.setCount(rolegift.getCount() + 1);
						}
						application.SaveGame();
						isEndChoujiang=true;
						finish();
					}
				}
			}
		}, "demo");

	}

	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			Log.d("HTML", html);
		}
	}

	// Web视图
	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 只加载抽奖服务器的页面：它们可以调用 demo 接口发奖
			if (url.startsWith(getString(R.string.lottery_url))) {
				view.loadUrl(url);
			}
			// 返回真实现视图
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("WebView", "onPageFinished ");
			Log.d("WebView", "javascript:setSize(" + view.getWidth() + ","
					+ view.getHeight() + ");");
			// Runs on every finished page and passes the view's pixel width and height to the
			// page's setSize.
			view.loadUrl("javascript:setSize(" + view.getWidth() + ","
					+ view.getHeight() + ");");
			super.onPageFinished(view, url);
		}

	}
}
