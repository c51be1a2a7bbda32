/*
 * Runs an Alipay payment for a server-signed order and reports its outcome as text. pay calls the
 * SDK's PayTask off the main thread, turns the returned resultStatus into a message through
 * resultMessage, and posts that message to the listener on the main looper.
 */
package com.torrilor.netkill.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torrilor.netkill.pay.OnPayListener;

import java.util.Map;

public class AlipayApi {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Must be set before pay, because the posted callback calls it without a null check.
	 */
	private OnPayListener listener;

	public void setListener(OnPayListener listener) {
		this.listener = listener;
	}

	/**
	 * orderInfo:服务端签名好的订单串，原样交给支付宝
	 */
	public void pay(final Activity activity, final String orderInfo) {
		// payV2 blocks until Alipay answers, so it runs on a worker thread; the listener is
		// called back on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				final String msg = resultMessage(result.get("resultStatus"));
				handler.post(new Runnable() {
					public void run() {
						listener.result(msg);
					}
				});
			}
		}).start();
	}

	/**
	 * Any status other than 9000, 8000 or 6001, including a null status, yields the failure
	 * message.
	 */
	private static String resultMessage(String resultStatus) {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "支付结果确认中";
		} else if ("6001".equals(resultStatus)) {
			return "支付已取消";
		}
		return "支付失败";
	}

}
