// Stand-in for the analytics SDK (com.tendcloud.tenddata), which can't be had here: it only logs.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String item, double amount, String currency,
			double virtualAmount, String payType) {
		Log.d("TDGAVirtualCurrency", "charge request " + orderId + " " + item + " " + amount + " " + currency
				+ " " + virtualAmount + " " + payType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d("TDGAVirtualCurrency", "charge success " + orderId);
	}
}
