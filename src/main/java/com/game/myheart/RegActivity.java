/*
 * Shows a single paid offer on the regactivity layout and grants its rewards once billing
 * succeeds. init(context) from BaseActivity runs last, after the views and rolevo are set, because
 * the purchase callbacks dealPay and dealPayFail use both. regBuy2Sure reports the charge to
 * analytics and starts order(paycode). The billing listener then calls dealPay or dealPayFail,
 * which post to mh so that the views change on the activity's own thread. Both exits call
 * openChouJiang before finishing.
 */
package com.game.myheart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.myheart.views.CustomDialog;
import com.game.vo.RoleVO;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.Random;

public class RegActivity extends BaseActivity{
	RelativeLayout reglayout;
	TextView regt1;
	TextView regt2;
	Button regsurebtn;
	Button rightbtn;
    
	private static String paycode = "30000290012011";
	CustomDialog myDialog = null;
    MyLoveApplication application;
    int chooseindex =0;
    private Context context;
    RoleVO rolevo;
    RegActivity self;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.regactivity);
		reglayout =   findViewById(R.id.regpayLayout);
		reglayout.setVisibility(View.VISIBLE);
		regt1 = findViewById(R.id.regTextView01);
		regt2 = findViewById(R.id.regTextView02);
		regsurebtn = findViewById(R.id.RegButton02);
		
		regt1.setText("想要和萝莉琪琪，御姐白洁，妩媚的月眉，傲娇的天天进一步亲密接触吗？快点努力去争取到桃色女神的祝福吧。现在付费5元，便可轻松获得桃色女神的祝福顺利追到女神哦。现在购买还可以免费获得价值6元的88888金币，价值10元的四种水晶碎片各10个。助你早日梦想成真！");
		regt2.setText("（仅需5元）");
		
		rightbtn = findViewById(R.id.RegButton01);
		
        context = RegActivity.this;
        self = this;
        
        application = (MyLoveApplication)getApplication();
        rolevo = application.getRole();
        
        
        init(context);
	}

	public void backToHome(View v){
		openChouJiang();
		finish();
	}

	@Override
	public void dealPay(String paycode){
		// Pay status, gold and the four chip counts (indices 0 to 3, 10 each) all change before
		// SaveGame, so one save covers the whole reward.
		application.savePayStatus(1);
		rolevo.addGold(88888);
		rolevo.addLetterchip(0,10);
		rolevo.addLetterchip(1,10);
		rolevo.addLetterchip(2,10);
		rolevo.addLetterchip(3,10);
		
		application.SaveGame();
		
		// dealPay may be called off the UI thread, so the result goes through mh instead of
		// touching views here. A what of 0 marks success.
		Message msg = new Message();
		msg.what=0;
		mh.sendMessage(msg);
		
		TDGAVirtualCurrency.onChargeSuccess(curOrderId);
	}
	
	@Override
	public void dealPayFail(String paycode,String result){
		Message msg = new Message();
		msg.what=1;
		msg.obj=result;
		mh.sendMessage(msg);
	}
	
	/**
	 * Created while the activity is constructed, so it runs on that thread's looper. A what of 0
	 * hides the price and the confirm button and relabels rightbtn; a what of 1 shows the failure
	 * text carried in msg.obj.
	 */
	private Handler mh = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(msg.what==0){
				regt1.setText("关卡解锁成功。");
				regt2.setVisibility(View.INVISIBLE);
				regsurebtn.setVisibility(View.INVISIBLE);
				rightbtn.setText("马上有奖");
			}
			else if(msg.what==1){
				regt1.setText((String)msg.obj);
				regt2.setVisibility(View.INVISIBLE);
				regsurebtn.setVisibility(View.INVISIBLE);
			}
			

			super.handleMessage(msg);
		}
	};

	public void regBuy2Sure(View v){
		Random rand = new Random();
		rand.setSeed(System.currentTimeMillis());
		// The id is a random prefix from 0 to 999 joined to the current milliseconds; 57 and
		// 123456 give "57123456". It is kept in curOrderId so dealPay can report the same id on
		// success.
		curOrderId = ""+rand.nextInt(1000)+System.currentTimeMillis();
		// 500.0 is the 5元 shown in regt2 scaled by 100, and 88888 matches the gold that dealPay
		// grants.
		TDGAVirtualCurrency.onChargeRequest(curOrderId, "正版购买", 500.0, "CNY", 88888.0, "mmpay");
		order(paycode);
		
	}
	

	public void regBuy2Cancel(View v){
		openChouJiang();
		finish();
	}
	
	
}
