/*
 * Runs each paid screen against the SMSPurchase stub: open it, wait for billing init, press
 * confirm, then check the success text, the lottery link and what was saved to the role file and
 * preferences. Tests that expect payment switch the stub to paid first; the unpaid case checks
 * that nothing is added or saved.
 */
package com.game.myheart;

import static com.game.myheart.MainMenuActivityTest.click;
import static com.game.myheart.MainMenuActivityTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.game.vo.RoleVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mm.sms.purchasesdk.SMSPurchase;

@RunWith(RobolectricTestRunner.class)
public class PaidScreensTest {
	private final MyLoveApplication application = (MyLoveApplication) RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// paid is static in the stub, so it must be reset or later tests would be paid too.
		SMSPurchase.setPaid(false);
	}

	private <T extends BaseActivity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Running pending main-thread messages lets init finish, after which the progress dialog
		// must be closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** Pays on a screen of the regactivity layout; returns the role as saved. */
	private RoleVO pay(Class<? extends BaseActivity> type, Intent intent, String success) {
		SMSPurchase.setPaid(true);
		BaseActivity activity = open(type, intent);
		click(activity, "确定");
		// Drain the main looper so any posted billing result is shown before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(activity, success));
		click(activity, "马上有奖");
		assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Reload from the save file, so only what was written counts.
		application.LoadGame();
		return application.getRole();
	}

	private int status(String key) {
		return application.getSharedPreferences("myheart", Context.MODE_PRIVATE).getInt(key, 0);
	}

	@Test
	public void regAddsGoldAndChipsAndSavesThePayStatus() {
		// Reg gives 88888 gold and 10 chips for each of the four girls.
		RoleVO role = pay(RegActivity.class, null, "关卡解锁成功。");
		assertEquals(88888, role.gold);
		assertArrayEquals(new int[] {10, 10, 10, 10}, role.letterchip);
		assertEquals(1, status("paystatus"));
	}

	@Test
	public void newGiftAddsGoldAndChipsAndSavesItsStatus() {
		RoleVO role = pay(NewGiftActivity.class, null, "购买成功。");
		assertEquals(9999, role.gold);
		assertArrayEquals(new int[] {6, 6, 6, 6}, role.letterchip);
		assertEquals(1, status("newgiftstatus"));
	}

	@Test
	public void buyZuanshiAddsTenCrystals() {
		assertEquals(10, pay(BuyZuanshiActivity.class, null, "购买成功。").zuanshi);
	}

	@Test
	public void unLockUnlocksTheLevelOfItsTypeAndPosition() {
		// Type 2 and position 2 mean the high level of attName[1], 智力, which matches the title
		// checked below.
		Intent intent = new Intent().putExtra("type", 2).putExtra("position", 2);
		assertTrue(shows(open(UnLockActivity.class, intent), "解锁高级锻炼智力"));
		RoleVO role = pay(UnLockActivity.class, intent, "解锁成功。");
		assertTrue(role.unlocked[2][2]);
		// Only that one cell of unlocked may change.
		assertFalse(role.unlocked[2][1]);
		assertFalse(role.unlocked[0][2]);
	}

	@Test
	public void unpaidOrderShowsTheReasonAndAddsNothing() {
		RegActivity activity = open(RegActivity.class, null);
		click(activity, "确定");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(activity, "订购结果：" + SMSPurchase.getReason(SMSPurchase.ORDER_UNPAID)));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.RegButton02).getVisibility());
		assertEquals(0, application.getRole().gold);
		assertEquals(0, status("paystatus"));
		// The absence of any save file shows the unpaid order never saved.
		assertFalse(application.getFileStreamPath("role.dat").exists());

		click(activity, "取消");
		assertTrue(activity.isFinishing());
		// Cancel closes the screen without opening the lottery.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shop2ShowsThePackChosenAndAddsItsGold() {
		SMSPurchase.setPaid(true);
		Shop2Activity activity = open(Shop2Activity.class, null);
		View panel = activity.findViewById(R.id.buy2RLayout);
		// Choosing a pack opens the confirm panel with its amount in red.
		click(activity, "88888金币（6元）");
		assertEquals(View.VISIBLE, panel.getVisibility());
		Spanned amount = (Spanned) ((TextView) activity.findViewById(R.id.buy2textView12)).getText();
		ForegroundColorSpan red = amount.getSpans(0, amount.length(), ForegroundColorSpan.class)[0];
		assertEquals(0xffff0000, red.getForegroundColor());
		// Only the amount is red: the span covers exactly 88888点.
		assertEquals("88888点", amount.subSequence(amount.getSpanStart(red), amount.getSpanEnd(red)).toString());
		click(activity, "取消");
		assertEquals(View.INVISIBLE, panel.getVisibility());

		// Choosing another pack replaces the amount; confirm then buys 188888 gold.
		click(activity, "188888金币（12元）");
		click(activity, "确定");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(activity, "购买成功，获得188888点游戏金币"));
		click(activity, "马上有奖");
		assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		application.LoadGame();
		assertEquals(188888, application.getRole().gold);

		click(activity, "返回");
		assertTrue(activity.isFinishing());
	}
}
