/*
 * Shows a character portrait with an overlaid expression frame and a line of text that drifts
 * upward, all driven by a background timer. The constructor starts a Timer that, on every tick,
 * calls the inner view's run to advance the slide offset and text position and then requests a
 * redraw. The inner view's onDraw paints from the same shared fields. Callers choose the character
 * with setGirl before moveGirl or setShowgirl, and call setWord before moveWord. When the slide
 * finishes, a message with what 0 goes to the hosting activity's confirmHandler, and release frees
 * both bitmaps and stops the timer.
 */
package com.game.myheart.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.game.myheart.MyLoveApplication;
import com.game.myheart.R;
import com.game.myheart.SceneActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

//人物对话视图
public class GirlsDialogView extends LinearLayout
{
	MyView myView;
	Paint paint;
	static final String TAG = "GirlsDialogView";
	/**
	 * Rows are indexed by (id-1)*4+actIndex-1, which gives four pose rows per character; each pair
	 * is the face x,y offset at the 240 dpi base, scaled in setGirl.
	 */
	static int[][] FaceOff={{61,71},{61,71},{123,71},{62,71}
	,{94,81},{89,81},{93,81},{89,81}
	,{72,97},{72,97},{72,97},{72,97}
	,{72,74},{70,75},{101,74},{75,75}
	};
	final static int[][] FaceWH = { { 89, 76 }, { 91, 72 }, { 113, 75 }, { 94, 81 } };
	public Bitmap girlImg;//人物大图
	public Bitmap faceImg;//表情动画
	/**
	 * setGirl overwrites these defaults; faceheight becomes one fifth of the strip height because
	 * the face sheet holds five frames stacked vertically.
	 */
	int facewidth=136,faceheight=120;
	int face=0;//人物表情
	int x,y;//人物坐标
	int movegirly;//移动人物
	int curroleId;//人物ID 1 2 3 4
	int moveflag;//移动标志 1展开 -1隐藏
	int vy=6;//展开隐藏速度
	int vy2=3;//文字速度
	boolean showword=false;//展示文字
	boolean showgirl=false;//展示人物
	boolean movegirl=false;//展开人物
	TimerTask task ;
	Timer t;
	float facex=0,facey=0;
	int wordx,wordy;//文字坐标	
	public GirlsDialogView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		paint = new Paint();	
		myView = new MyView(context);
		this.addView(myView);
		screenwidth = MyLoveApplication.SCREEN_WIDTH;
		screenheight = MyLoveApplication.SCREEN_HEIGHT;
		DisplayMetrics dm=this.getResources().getDisplayMetrics();
		densityDpi=dm.densityDpi;
		System.out.println("densityDpi:"+densityDpi);
		task = new TimerTask() {
			@Override
			public void run() {
				myView.run(screenheight);
				myView.postInvalidate();
			}
		};
		t = new Timer(false);
		// The first tick comes after 100 ms and ticks repeat every perspeed2 ms; run executes on
		// the timer thread, which is why the redraw is requested with postInvalidate.
		t.schedule(task, 100, MyLoveApplication.perspeed2);
	}
	int showwordindex=0;
	int screenheight=480,screenwidth=320;
	int densityDpi=240;
	public void setGirl(int id,int actIndex)
	{
		// The role id is stored even when it is out of range, so a bad id keeps the old bitmaps
		// but still changes which role animates.
		curroleId=id;
		if(id>=1&&id<=4)
		{
			if(girlImg!=null&&!girlImg.isRecycled())
			{
				girlImg.recycle();
				girlImg=null;
			}
			// Pose resources must be consecutive, four per character starting at girl1_1; for
			// example, id 2 with act 3 loads girl1_1+6, the same index as FaceOff row 6.
			girlImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.girl1_1+(id-1)*4+actIndex-1);
			
			if(faceImg!=null&&!faceImg.isRecycled())
			{
				faceImg.recycle();
				faceImg=null;
			} 
			InputStream facein = getResources().openRawResource(R.drawable.face1+(id-1));
			faceImg=BitmapFactory.decodeStream(facein);
			try {
				facein.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Offsets are scaled from 240 dpi. At 320 the factor is 4/3 with integer truncation,
			// plus 1 when x mod 3 is 2; for example, 62 gives 248/3=82, then 83, and y 71 gives
			// 94, then 95.
			if(densityDpi==480)
			{
				facex=FaceOff[(id-1)*4+actIndex-1][0]*2;
				facey=FaceOff[(id-1)*4+actIndex-1][1]*2;
			}else if(densityDpi==320)
			{
				if(FaceOff[(id-1)*4+actIndex-1][0]%3==2){
					facex=(FaceOff[(id-1)*4+actIndex-1][0]*4/3)+1;
					facey=(FaceOff[(id-1)*4+actIndex-1][1]*4/3)+1;
				}else{
					facex=(FaceOff[(id-1)*4+actIndex-1][0]*4/3);
					facey=(FaceOff[(id-1)*4+actIndex-1][1]*4/3);
				}
			}
			else
			{
				facex=FaceOff[(id-1)*4+actIndex-1][0]*densityDpi/240;
				facey=FaceOff[(id-1)*4+actIndex-1][1]*densityDpi/240;
			}
			facewidth=faceImg.getWidth();
			faceheight=faceImg.getHeight()/5;
			// The inner view is made as wide as the portrait, replacing its initial width of 240.
			LayoutParams params = new LinearLayout.LayoutParams(girlImg.getWidth(), LayoutParams.WRAP_CONTENT);
			myView.setLayoutParams(params);
		}
	}
	
	//展开人物
	public void moveGirl()
	{
		movegirl=true;
		showgirl=true;
		// The slide starts 120 pixels down (vy*20), and run then moves it by vy per tick.
		movegirly=vy*20;
		y=0;
		moveflag=1;
	}

	public void setShowgirl(boolean flag)
	{
		showgirl=flag;
	}
	public void setFace(int id)
	{
		face=id;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
	
	class MyView extends View
	{
		public MyView(Context context)
		{
			super(context);
			LayoutParams params = new LinearLayout.LayoutParams(240, LayoutParams.WRAP_CONTENT);
			this.setLayoutParams(params);
		}

		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			if(movegirl&&(curroleId>=1&&curroleId<=3))
			{
				drawGirl(canvas);
			}
			else if(girlImg!=null&&showgirl)
			{
				drawGirl(canvas);
			}
			if(showword)
			drawWord(canvas);
		}

		/*
		 * 展开图片计算
		 */
		public void run(int screenheight)
		{
			if(movegirl&&(curroleId>=1&&curroleId<=3))
			{
				// Example: screen 480 with a 600-pixel image gives a threshold of -120; the offset
				// falls from 120 by 6 to -126, flips direction, then climbs back to 0 and the
				// slide ends.
				movegirly-=moveflag*vy;
				// Only roles 1..3 animate. Role 4 is drawn in place when showgirl is set. setGirl and
				// release on the UI thread may have just set girlImg to null.
				Bitmap img = girlImg;
				if(moveflag==1&&img!=null&&movegirly<(screenheight-img.getHeight()))
				{
					moveflag=-1;
				}
				if(moveflag==-1&&movegirly>=0)
				{
					movegirl=false;
					movegirly=0;
					//实际位置调整完毕 发消息
					Message msg = new Message();
					msg.what = 0;
					((SceneActivity) context).confirmHandler.sendMessage(msg);
					
				}
			}
			
			if(showword)
			{
				showwordindex++;
				wordy=wordy-vy2;
				// Text starts at two thirds of the height and stops above one third; with a height
				// of 300 it runs from 200 to below 100 in 34 ticks.
				if(wordy<this.getHeight()/3){
					showword=false;
				}
			}
		}
		
		private void drawWord(Canvas canvas)
		{
			Paint paint=new Paint();
			paint.setColor(0xffff3333);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(24);
			canvas.drawText(word, wordx, wordy, paint);
		}
		public void drawGirl(Canvas canvas)
		{
			if(girlImg==null||girlImg.isRecycled())
				return;
			// Faces 1 to 5 select a frame; any other value draws the portrait alone.
			if (face > 0 && face <= 5) {
				int faceindex = (face - 1);
				// The source rectangle is one frame row; for example, face 3 with faceheight 72
				// covers rows 144 to 216.
				Rect facerect = new Rect(0, (faceheight) * faceindex,facewidth,
						(faceheight) * faceindex + faceheight);
				int fx=(int)facex;
				int fy=(int)facey;
				canvas.drawBitmap(girlImg, x, y+movegirly, paint);
				canvas.save();
				
				if(densityDpi==480)
				{
					canvas.drawBitmap(faceImg, facerect,
							new Rect(x+fx,y+movegirly+fy,x+fx+facewidth*2,
									y+movegirly+fy+faceheight*2),
									paint);
				}else if(densityDpi==320)
				{
					canvas.drawBitmap(faceImg, facerect,
							new Rect(x+fx,y+movegirly+fy,x+fx+facewidth*4/3,
									y+movegirly+fy+faceheight*4/3),
									paint);
				}else if(densityDpi==240){
					canvas.drawBitmap(faceImg, facerect,
							new Rect(x+fx,y+movegirly+fy,x+fx+facewidth,
									y+movegirly+fy+faceheight),
									paint);
				}
				else
				{
					canvas.drawBitmap(faceImg, facerect,
							new Rect(x+fx,y+movegirly+fy,x+fx+facewidth*densityDpi/240,
									y+movegirly+fy+faceheight*densityDpi/240),
									paint);
				}
				canvas.restore();
			}
			else
			{
				canvas.drawBitmap(girlImg, x, y+movegirly, paint);
			}
		}
	}
	
	public void setWord(String word)
	{
		this.word=word;
	}
	String word;
	public void moveWord()
	{	
		// The position comes from the current view size, so a view that has not yet been laid out
		// puts the text at 0,0.
		wordx=myView.getWidth()/2;
		wordy=myView.getHeight()/3*2;
		showwordindex=0;
		showword=true;
	}
	
	Context context;
	public void release()
	{
		if(girlImg!=null&&!girlImg.isRecycled())
		{
			girlImg.recycle();
			girlImg=null;
		}
		if(faceImg!=null&&!faceImg.isRecycled())
		{
			faceImg.recycle();
			faceImg=null;
		}
		// Cancelling stops further run calls; with the bitmaps already null, drawGirl returns
		// without drawing.
		if(null!=task)
		{
			task.cancel();
		}
		if(null!=t)
		{
			t.cancel();
		}
	}
}
