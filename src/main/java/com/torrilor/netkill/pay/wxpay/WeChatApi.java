/*
 * Starts a WeChat app payment from a server-sent JSON order. pay copies seven string fields into a
 * PayReq, then registers the order's appid with the WeChat Open SDK and sends the request; no
 * result is reported back through this class.
 */
package com.torrilor.netkill.pay.wxpay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatApi {

	private static final String TAG = "WeChatApi";

	/**
	 * orderInfo:服务端下发的微信APP支付参数(JSON)
	 */
	public void pay(Activity activity, String orderInfo) {
		PayReq req = new PayReq();
		// A missing key or text that is not JSON throws here, so the order is logged and nothing
		// is sent.
		try {
			JSONObject json = new JSONObject(orderInfo);
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.packageValue = json.getString("package");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.sign = json.getString("sign");
		} catch (JSONException e) {
			Log.e(TAG, "bad orderInfo: " + orderInfo, e);
			return;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
		api.registerApp(req.appId);
		api.sendReq(req);
	}

}
