// Stand-in for the billing SDK's listener (mm.sms.purchasesdk), which can't be had here.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
