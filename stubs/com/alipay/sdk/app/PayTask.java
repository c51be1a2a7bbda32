/*
 * Imitates Alipay's PayTask for tests, answering every payV2 call at once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's billing SDK, which can't run here without the Alipay app: payV2 never
 * pays, and always answers resultStatus 4000 (failed).
 */
public class PayTask {

	/**
	 * The activity is ignored here, whereas the real PayTask uses it to open Alipay's payment
	 * screens.
	 */
	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "4000");
		return result;
	}

}
