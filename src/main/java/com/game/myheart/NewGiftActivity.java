/*
 * Screen that sells a bundle through BaseActivity's SMS purchase flow. It works like
 * BuyZuanshiActivity but has its own pay code, text and reward. regBuy2Sure logs the charge
 * request and orders the pay code. The listener's dealPay or dealPayFail posts to mh, which
 * updates the views. Both exit buttons try the lottery before finishing.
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

public class NewGiftActivity extends BaseActivity {
	CustomDialog myDialog = null;
	
    private static String paycode="YOUR_NEWGIFT_PAYCODE";
    private Context context;
    NewGiftActivity self;
    MyLoveApplication application;
    int chooseindex=0;
    
    RoleVO rolevo;
    
    RelativeLayout reglayout;
    TextView regt1;
    TextView regt2;
    Button regsurebtn;
    Button rightbtn;
    
    /**
     * Message what 0 shows the success text and renames the right button; what 1 shows the failure
     * text from obj. Both hide the confirm button.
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
		regt1.setText("桃色礼包：包含游戏9999金币，四种水晶碎片各6个。");
		regt2.setText("（仅需2元）");
		rightbtn = findViewById(R.id.RegButton01);

		context = this;
		self=this;
		application = (MyLoveApplication) NewGiftActivity.this.getApplication();
		rolevo = application.getRole();
		// init comes last so that context, application and rolevo are ready when purchase
		// callbacks arrive.
		init(context);
	}
	
	public void backToHome(View view){
		openChouJiang();
		finish();
	}

	@Override
	public void dealPay(String paycode) {
		// Records bundle status 1 in the application, then adds 9999 gold and 6 chips to each
		// letter chip index from 0 to 3, and saves.
		application.saveNewGiftStatus(1);
		rolevo.addGold(9999);
		rolevo.addLetterchip(0, 6);
		rolevo.addLetterchip(1, 6);
		rolevo.addLetterchip(2, 6);
		rolevo.addLetterchip(3, 6);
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
		// Same order id scheme as the crystal screen: a random 0 to 999 followed by the current
		// milliseconds.
		curOrderId=""+rand.nextInt(1000)+System.currentTimeMillis();
		// The virtual currency amount reported here is 9999, the same as the gold that dealPay
		// grants.
		TDGAVirtualCurrency.onChargeRequest(curOrderId, "桃色礼包", 200, "CNY", 9999, "mmpay");
		order(paycode);
	}

	public void regBuy2Cancel(View view) {
		// openChouJiang opens the lottery only if setCanShowChoujiang(true) was called after init.
		openChouJiang();
		finish();
	}

}
