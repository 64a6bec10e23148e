/*
 * Screen that sells a crystal pack through BaseActivity's SMS purchase flow. regBuy2Sure makes an
 * order id, logs the charge request with TDGAVirtualCurrency and orders the fixed pay code. The
 * purchase listener then calls dealPay or dealPayFail. Both post to the handler mh, which changes
 * the views on the thread that created it. Either exit button first tries to open the lottery
 * screen and then finishes.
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

public class BuyZuanshiActivity extends BaseActivity {
	CustomDialog myDialog = null;
	
    private static String paycode="YOUR_ZUANSHI_PAYCODE";
    private Context context;
    BuyZuanshiActivity self;
    MyLoveApplication application;
    int chooseindex=0;
    
    RoleVO rolevo;
    
    RelativeLayout reglayout;
    TextView regt1;
    TextView regt2;
    Button regsurebtn;
    Button rightbtn;
    
    /**
     * Message what 0 means a paid order and replaces the offer text with a success message; what 1
     * carries the failure result string in obj. Both hide the confirm button, so the order can't
     * be placed again from this screen.
     */
    private Handler mh = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		if (msg.what == 0) {
    			regt1.setText("购买成功。");
    			regt2.setVisibility(View.INVISIBLE);
    			regsurebtn.setVisibility(View.INVISIBLE);
    			rightbtn.setText("马上有奖");
    		}else if (msg.what == 1) {
    			regt1.setText((String)msg.obj);
    			regt2.setVisibility(View.INVISIBLE);
    			regsurebtn.setVisibility(View.INVISIBLE);
    		}
    		super.handleMessage(msg);
    	}
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.regactivity);

		reglayout = findViewById(R.id.regpayLayout);
		reglayout.setVisibility(View.VISIBLE);
		regt1=findViewById(R.id.regTextView01);
		regt2=findViewById(R.id.regTextView02);
		regsurebtn =findViewById(R.id.RegButton02);
		regt1.setText("仅需2元即可购买10水晶，快速兑换礼物，赠送给心仪的女孩，增长好感度");
		regt2.setText("（仅需2元）");
		rightbtn = findViewById(R.id.RegButton01);

		context = this;
		self = this;
		application = (MyLoveApplication) BuyZuanshiActivity.this.getApplication();
		rolevo = application.getRole();
		// init runs after context, application and rolevo are assigned, because it hands context
		// to the SDK and the purchase callbacks use rolevo and application.
		init(context);
	}
	
	public void backToHome(View view){
		openChouJiang();
		finish();
	}

	@Override
	public void dealPay(String paycode) {
		// Adds 10 to the role and saves right away. curOrderId ties this success to the request
		// logged in regBuy2Sure.
		rolevo.addZuanshi(10);
		application.SaveGame();
		Message msg = new Message();
		msg.what = 0;
		mh.sendMessage(msg);
		TDGAVirtualCurrency.onChargeSuccess(curOrderId);
	}

	@Override
	public void dealPayFail(String paycode, String result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj =result;
		mh.sendMessage(msg);
	}

	public void regBuy2Sure(View view) {
		Random rand = new Random();
		rand.setSeed(System.currentTimeMillis());
		// The order id is a random number from 0 to 999 followed by the current milliseconds with
		// no padding, so 42 at 123456 gives "42123456".
		curOrderId=""+rand.nextInt(1000)+System.currentTimeMillis();
		TDGAVirtualCurrency.onChargeRequest(curOrderId, "购买水晶", 200, "CNY", 0, "mmpay");
		order(paycode);
	}

	public void regBuy2Cancel(View view) {
		openChouJiang();
		finish();
	}

}
