/*
 * Sells three gold packs. Index i in mPaycode, ADDGOLD, NEEDMONEY and shop2detail describes the
 * same pack, so the four arrays must stay aligned. BuyOne, BuyTwo and BuyThree call ChooseBuy,
 * which stores chooseindex and fills the confirmation panel. buy2Sure then reports the charge and
 * calls order with that pack's paycode. The result arrives in dealPay or dealPayFail, which post
 * to mh so the panel is updated on the activity's thread.
 */
package com.game.myheart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class Shop2Activity extends BaseActivity {
	RelativeLayout goldlayout;
	RelativeLayout buy2layout;
	TextView t1;
	TextView t2;
	TextView t3;
	Button surebtn;
	Button rightbtn;
    
	private static String[] mPaycode = {"30000290012004","30000290012005","30000290012006"};
	CustomDialog myDialog = null;
    MyLoveApplication application;
    int chooseindex =0;
    /**
     * Gold granted per pack; shop2detail[i][1] repeats these amounts as text.
     */
    int []ADDGOLD = {18888,88888,188888};
    /**
     * The yuan in shop2detail[i][0] scaled by 100, so 200 goes with 2元; only the analytics charge
     * request uses it.
     */
    int []NEEDMONEY = {200,600,1200};
    String [][]shop2detail = {
    		{"花费2元即可获得","18888点游戏金币","超值优惠享受！"},
    		{"花费6元即可获得","88888点游戏金币","超值优惠享受！"},
    		{"花费12元即可获得","188888点游戏金币","超值优惠享受！"},
    };
    private Context context;
    RoleVO rolevo;
    Shop2Activity self;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.shop2activity);
		
		goldlayout =   findViewById(R.id.goldpaylayout);
		goldlayout.setVisibility(View.VISIBLE);
		
		buy2layout =   findViewById(R.id.buy2RLayout);
		// The confirmation panel stays hidden until ChooseBuy fills it.
		buy2layout.setVisibility(View.INVISIBLE);
		t1  = findViewById(R.id.buy2textView11);
		t2  = findViewById(R.id.buy2textView12);
		t3  = findViewById(R.id.buy2textView13);
		surebtn = findViewById(R.id.buy2Surebutton);
		rightbtn = findViewById(R.id.buy2Cancelbutton);
        
		
        context = Shop2Activity.this;
        self = this;
        
        application = (MyLoveApplication)getApplication();
        rolevo = application.getRole();
		
        
        init(context);
	}

	public void backToHome(View v){
		finish();
	}
	
	
	public void BuyOne(View v){
		ChooseBuy(0);
	}
	
	
	public void BuyTwo(View v){
		ChooseBuy(1);
	}
	
	
	public void BuyThree(View v){
		ChooseBuy(2);
	}
	
	
	private void ChooseBuy(int i){
		isshowchoujiang = false;
		// The panel is reused for every pick, so this resets what an earlier result left: mh
		// renames rightbtn and hides t1, t3 and surebtn.
		rightbtn.setText("取消");
		chooseindex = i;
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);
		t3.setVisibility(View.VISIBLE);
		surebtn.setVisibility(View.VISIBLE);
		
		SpannableString s1,s2,s3;
		s1 = new SpannableString(shop2detail[i][0]);
		s2 = new SpannableString(shop2detail[i][1]);
		s3 = new SpannableString(shop2detail[i][2]);
		// Colours the number plus the next character red. "18888点" and "88888点" are 6 characters
		// long, and "188888点" is 7.
		switch(i){
		case 0:
			s2.setSpan(new ForegroundColorSpan(0xffff0000),0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		case 1:
			s2.setSpan(new ForegroundColorSpan(0xffff0000),0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		case 2:
			s2.setSpan(new ForegroundColorSpan(0xffff0000),0,7,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			break;
		default:
			break;
		}
		t1.setText(s1);
		t2.setText(s2);
		t3.setText(s3);
		
		buy2layout.setVisibility(View.VISIBLE);
	}


	public void buy2Sure(View v){
		int index = chooseindex;
		Random rand = new Random();
		rand.setSeed(System.currentTimeMillis());
		// Random 0 to 999 prefix followed by the current milliseconds, kept in curOrderId so
		// dealPay can report the same order.
		curOrderId = ""+rand.nextInt(1000)+System.currentTimeMillis();
		TDGAVirtualCurrency.onChargeRequest(curOrderId, shop2detail[index][0], NEEDMONEY[index], "CNY", ADDGOLD[index], "mmpay");
		order(mPaycode[index]);
	}
	
	
	public void buy2Cancel(View v){
		// Only hides the panel, so the activity stays open for another choice.
		openChouJiang();
		buy2layout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void dealPay(String paycode){
		// Maps the returned paycode back to its pack. A paycode not in mPaycode leaves buyindex at
		// 0, which grants ADDGOLD[0], 18888 gold.
		int buyindex = 0;
		for(int i=0;i<mPaycode.length;i++){
			if(paycode.equals(mPaycode[i])){
				buyindex = i;
				break;
			}
		}
		rolevo.addGold(ADDGOLD[buyindex]);
		application.SaveGame();
		
		Message msg = new Message();
		msg.what=0;
		// arg1 carries the pack index so the handler can quote shop2detail[buyindex][1] in the
		// success text.
		msg.arg1 = buyindex;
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
			// Both branches hide t1, t3 and surebtn and show the message in t2; only success
			// relabels rightbtn.
			if(msg.what==0){
				t1.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.VISIBLE);
				t3.setVisibility(View.INVISIBLE);
				surebtn.setVisibility(View.INVISIBLE);
				rightbtn.setText("马上有奖");
				t2.setText("购买成功，获得"+shop2detail[msg.arg1][1]+", 游戏已自动保存");
			}
			else if(msg.what==1){
				t1.setVisibility(View.INVISIBLE);
				t2.setVisibility(View.VISIBLE);
				t3.setVisibility(View.INVISIBLE);
				surebtn.setVisibility(View.INVISIBLE);
				t2.setText((String)msg.obj);
			}
			

			super.handleMessage(msg);
		}
	};
}
