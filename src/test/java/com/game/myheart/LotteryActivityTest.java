/*
 * Drives LotteryActivity through its JavaScript bridge the way the web page would, checking the
 * prize text, the save, and that the screen closes only on a win; it also checks which URLs the
 * bridged WebView will load.
 */
package com.game.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.vo.RoleVO;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
	/**
	 * Robolectric gives each test a fresh application and file area, so the role starts at zero.
	 */
	private final MyLoveApplication application = (MyLoveApplication) RuntimeEnvironment.getApplication();
	private final LotteryActivity activity = Robolectric.setupActivity(LotteryActivity.class);
	private final WebView webView = activity.findViewById(R.id.webView1);

	/** Calls the bridge as the page does: demo.clickOnAndroid("code&text"). */
	private void draw(String result) throws Exception {
		Object demo = shadowOf(webView).getJavascriptInterface("demo");
		Method click = demo.getClass().getMethod("clickOnAndroid", String.class);
		// The annotation is what lets page script reach the method on newer Android, so without it
		// the real page would break even though reflection could still call the method.
		assertTrue(click.isAnnotationPresent(JavascriptInterface.class));
		click.setAccessible(true);
		click.invoke(demo, result);
	}

	@Test
	public void aPrizeIsAddedSavedAndShownOnceThenTheScreenCloses() throws Exception {
		assertEquals("http://127.0.0.1:8080/lottery/index.html", shadowOf(webView).getLastLoadedUrl());
		draw("2&二等奖");
		assertEquals("祝贺你中奖！获得8888金币，99朵玫瑰花×2，爱心巧克力×2", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// A second draw after finishing must not add its prize, so the reloaded gold below stays
		// at 8888.
		draw("1&一等奖");

		// Reloading from the file proves the prize was saved, not just held in memory.
		application.LoadGame();
		RoleVO role = application.getRole();
		assertEquals(8888, role.gold);
		assertEquals(2, role.getRoleGiftById(1).getCount());
		assertEquals(2, role.getRoleGiftById(2).getCount());
	}

	@Test
	public void noPrizeShowsItsTextAndTheScreenStays() throws Exception {
		draw("-1&很遗憾，没有中奖");
		assertEquals("很遗憾，没有中奖", ShadowToast.getTextOfLatestToast());
		// A miss must leave the screen open and the role unchanged.
		assertFalse(activity.isFinishing());
		assertEquals(0, application.getRole().gold);
		assertEquals(0, application.getRole().getRoleGiftById(2).getCount());
	}

	@Test
	public void theBridgedViewOpensOnlyTheLotteryServersPages() {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// A foreign URL is refused: the last loaded page stays the lottery index.
		client.shouldOverrideUrlLoading(webView, "http://example.com/index.html");
		assertEquals("http://127.0.0.1:8080/lottery/index.html", shadowOf(webView).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/lottery/redpaper.html");
		assertEquals("http://127.0.0.1:8080/lottery/redpaper.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void redPaperLoadsItsPageFromTheSameServer() {
		WebView page = Robolectric.setupActivity(RedPaperActivity.class).findViewById(R.id.webView1);
		assertEquals("http://127.0.0.1:8080/lottery/redpaper.html", shadowOf(page).getLastLoadedUrl());
	}
}
