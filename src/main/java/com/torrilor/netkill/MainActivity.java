/*
 * Android activity extending a Unity web-view player that starts crash reporting, voice and Mob
 * services, raises music volume to maximum, and turns payment requests into Alipay or WeChat calls
 * on the UI thread, creating each payment API lazily and reusing it afterwards.
 */
package com.torrilor.netkill;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Toast;

import com.torrilor.netkill.login.LoginApi;
import com.torrilor.netkill.pay.OnPayListener;
import com.torrilor.netkill.pay.alipay.AlipayApi;
import com.torrilor.netkill.pay.wxpay.WeChatApi;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;

import net.gree.unitywebview.CUnityPlayerActivity;

public class MainActivity extends CUnityPlayerActivity {

	private AlipayApi alipayApi;

	private LoginApi loginApi;

	private WeChatApi wechatApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so crash reporting is set up before the player starts.
		CrashReport.initCrashReport(getApplicationContext());
		super.onCreate(savedInstanceState);

		GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);

		MobSDK.init(getApplicationContext());

		// 系统音量设至最大
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Sets music to the stream's own maximum, whatever that device reports, and
		// FLAG_PLAY_SOUND plays a feedback tone.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, AudioManager.FLAG_PLAY_SOUND);
	}

	/**
	 * payType:支付方式，0：支付宝 1：微信
	 */
	public void pay(final int payType, final String orderInfo) {
		// Work is posted to the UI thread, because Toasts need it whatever thread calls pay.
		runOnUiThread(new Runnable() {
			public void run() {
				if (payType == 0) {
					aliPay(orderInfo);
				} else if (payType == 1) {
					wechatPay(orderInfo);
				} else {
					// Any unmatched type, such as 2, only shows this message.
					Toast.makeText(MainActivity.this, "暂不支持此类型支付 : " + payType, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void aliPay(final String orderInfo) {
		// The listener is attached once, at creation, and reused by later payments.
		if (alipayApi == null) {
			alipayApi = new AlipayApi();
			alipayApi.setListener(new OnPayListener() {
				public void result(String msg) {
					Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
		alipayApi.pay(this, orderInfo);
	}

	private void wechatPay(final String orderInfo) {
		// Unlike Alipay, no result listener is set here.
		if (wechatApi == null) {
			wechatApi = new WeChatApi();
		}
		wechatApi.pay(this, orderInfo);
	}

}
