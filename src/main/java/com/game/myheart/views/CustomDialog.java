/*
 * A Dialog that only passes its context to the base class.
 */
package com.game.myheart.views;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
	}
}
