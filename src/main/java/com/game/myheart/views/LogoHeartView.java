/*
 * Has only the inflation constructor, so code cannot build it from a Context alone.
 */
package com.game.myheart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

//标题心形标志，样子由布局给出
public class LogoHeartView extends View {
	public LogoHeartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
