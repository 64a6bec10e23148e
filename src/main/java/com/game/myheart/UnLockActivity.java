/*
 * Sells one unlock, chosen by the "type" and "position" intent extras, on the same layout as
 * RegActivity. onCreate turns the extras into index, which selects the entry in paycode and name,
 * and shows the label and price. regBuy2Sure reports the charge and calls order. On success
 * dealPay passes the raw type and position to rolevo.unlock and saves, and mh updates the views on
 * the activity's thread.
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

public class UnLockActivity extends BaseActivity{
	RelativeLayout reglayout;
	TextView regt1;
	TextView regt2;
	Button regsurebtn;
	Button rightbtn;
    
	/**
	 * paycode and name are parallel arrays. Entries 0 and 1 belong to type 0, and entries 2 and 3
	 * belong to any other type.
	 */
	private static String[] paycode = {"30000290012007","30000290012008","30000290012009","30000290012010"};
	private static String[] name = {"解锁中级打工","解锁高级打工","解锁中级锻炼","解锁高级锻炼"};
	CustomDialog myDialog = null;
    MyLoveApplication application;
    int index = 0;
    private Context context;
    RoleVO rolevo;
    UnLockActivity self;
    int type=0;
    int position=0;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.regactivity);
		Bundle bunde = getIntent().getExtras();
		// A missing extra defaults to 0.
		type = bunde.getInt("type",0);
   	  	position = bunde.getInt("position",0);
		
		// Position must be 1 or 2 to stay within the four entries. Type 0 maps it to index 0 or 1,
		// and other types shift by 2, so position 1 gives 2 and position 2 gives 3.
		if(type==0){
			index = position-1;
		}
		else{
			index = (position-1)+2;
		}
		
		reglayout =   findViewById(R.id.regpayLayout);
		reglayout.setVisibility(View.VISIBLE);
		regt1 = findViewById(R.id.regTextView01);
		regt2 = findViewById(R.id.regTextView02);
		regsurebtn = findViewById(R.id.RegButton02);
		
		rightbtn = findViewById(R.id.RegButton01);
		
		if(type!=0){
			// A nonzero type appends RoleVO.attName[type-1], so type 1 reads attName[0]. Type 0
			// has no attribute name and shows a different price.
			regt1.setText(name[index]+RoleVO.attName[type-1]);
			regt2.setText("（仅需1元）");
		}
		else{
			regt1.setText(name[index]);
			regt2.setText("（仅需2元）");
		}
		
        context = UnLockActivity.this;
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
		// Uses type and position rather than index, so the unlock target does not depend on the
		// order of the price arrays.
		rolevo.unlock(type,position);
		application.SaveGame();
		
		Message msg = new Message();
		msg.what=0;
		// The message carries no payload, because the success text is fixed.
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
	
	private Handler mh = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(msg.what==0){
				regt1.setText("解锁成功。");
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
    	curOrderId = ""+rand.nextInt(1000)+System.currentTimeMillis();
    	// Reports 100.0 and zero virtual currency, since an unlock grants no gold; the id is kept
    	// in curOrderId for dealPay.
    	TDGAVirtualCurrency.onChargeRequest(curOrderId, name[index], 100.0, "CNY", 0.0, "mmpay");
		order(paycode[index]);
	}
	

	public void regBuy2Cancel(View v){
		openChouJiang();
		finish();
	}
}
