/*
 * Shared base for the paid-item screens. init connects the shared SMSPurchase to a listener built
 * around an SMSIAPHandler for this activity and shows a busy dialog. order then sends a pay code
 * through that same listener, and the outcome reaches the subclass's dealPay or dealPayFail. init
 * must run before order, because order uses the purchase, context and listener that init sets.
 */
package com.game.myheart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.tendcloud.tenddata.TalkingDataGA;

import mm.sms.purchasesdk.SMSPurchase;

public abstract class BaseActivity extends Activity {
	public final String APPID = "YOUR_APP_ID";
	public final String APPKEY = "YOUR_APP_KEY";
	private SMSIAPListener mListener;
	private ProgressDialog mProgressDialog;
	Context context;

	/**
	 * Static, so every subclass instance shares one reference, and each call to init replaces it
	 * with the result of getInstance.
	 */
	private static SMSPurchase purchase;

	public String curOrderId="";
	
	boolean isshowchoujiang=false;
	
	public void init(Context context) {
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		this.context = context;

		SMSIAPHandler iapHandler = new SMSIAPHandler(this);
		mListener = new SMSIAPListener(this, iapHandler);
		
		purchase = SMSPurchase.getInstance();
		
		// Each SDK call has its own try block, so a failure in setAppInfo still lets smsInit run.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// init clears the flag, so openChouJiang stays off until setCanShowChoujiang(true) is
		// called after init.
		isshowchoujiang=false;
		// The dialog stays visible until something calls dismissProgressDialog.
		showProgressDialog();
	}

	private void showProgressDialog() {
		// Builds the dialog from the saved context if init has not created one.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	public void order(String code) {
		try {
			purchase.smsOrder(context, code, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public abstract void dealPay(String paycode);
	public abstract void dealPayFail(String paycode, String result);
	

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("mainmenu onPause");
		// Session pause and resume are reported to TalkingDataGA for every subclass.
		TalkingDataGA.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("mainmenu onResume");
		TalkingDataGA.onResume(this);
	}
	
	public void setCanShowChoujiang(boolean b){
		isshowchoujiang=b;
	}
	
	public void openChouJiang(){
		if(isshowchoujiang){
			Intent intent = new Intent();
			intent.setClass(context, LotteryActivity.class);
			startActivity(intent);
		}
	}
}
