// Stand-in for the billing SDK (mm.sms.purchasesdk), which can't be had here. It takes no money and
// answers every order unpaid, with its reason, unless a test's own call to setPaid(true) has set it
// to pay; then it answers 1001 with the ordered Paycode and a new TradeID.
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_UNPAID = 1201;

	private static final SMSPurchase instance = new SMSPurchase();
	private static boolean paid = false;
	private static long tradeCount = 0;

	public static SMSPurchase getInstance() {
		return instance;
	}

	/** For tests only: whether orders from now on are paid. */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d("SMSPurchase", "app " + appId);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("TradeID", System.currentTimeMillis() + "-" + (++tradeCount));
		listener.onBillingFinish(ORDER_OK, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付款，订购失败";
		default:
			return "未知错误(" + code + ")";
		}
	}
}
