/*
 * Receives SMS purchase SDK callbacks and passes them on. Init results go to iapHandler as
 * INIT_FINISH messages with a readable reason. Billing results go to the owning BaseActivity's
 * dealPay or dealPayFail, and the progress dialog is dismissed after every billing result.
 */
package com.game.myheart;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * IAP监听器，SDK在初始化和计费结束后通过此监听器通知客户端结果。
 */
public class SMSIAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private BaseActivity context;
	private SMSIAPHandler iapHandler;

	public SMSIAPListener(BaseActivity activity, SMSIAPHandler iapHandler) {
		this.context = activity;
		this.iapHandler = iapHandler;
	}

	/*
	 * 初始化结束
	 */
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String resultStr = "初始化结果：" + SMSPurchase.getReason(code);

		// obtainMessage binds the message to iapHandler, so sendToTarget delivers it there.
		Message msg = iapHandler.obtainMessage(SMSIAPHandler.INIT_FINISH);
		msg.obj = resultStr;
		msg.sendToTarget();
	}

	/*
	 * 计费结束
	 */
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String resultStr = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		String paycode = null;
		
		// 1001 和 1214 表示订购成功
		if (code == 1001 || code == 1214) {
			// With a success code but a null map, neither dealPay nor dealPayFail runs; only the
			// dialog is dismissed.
			if (arg1 != null) {
				paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					resultStr += ("," + "Paycode" + ":" + paycode);
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					resultStr += ("," + "tradeID" + ":" + tradeID);
				}
				context.setCanShowChoujiang(true);
				context.dealPay(paycode);
			}
			
		}
		else{
			resultStr = "订购结果：" + SMSPurchase.getReason(code);
			// paycode is still null on this path, so the activity gets only the reason text.
			context.dealPayFail(paycode,resultStr);
		}
		context.dismissProgressDialog(); 
		System.out.println(resultStr);
	}
}
