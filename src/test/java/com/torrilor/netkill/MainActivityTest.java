/*
 * Robolectric tests that launch MainActivity through its launcher intent, then check its start-up
 * effects and how pay routes each pay type. Alipay results surface as toasts, WeChat orders show
 * up in the Open SDK's or WeChatApi's log, and other types only toast. ShadowPayTask replaces
 * payV2 so the Alipay status can be chosen per case, and awaitToast waits out the worker thread
 * that AlipayApi uses.
 */
package com.torrilor.netkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String WECHAT_ORDER = "{\"appid\":\"wx0123456789abcdef\",\"partnerid\":\"1900000109\","
			+ "\"prepayid\":\"wx201\",\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264\",\"timestamp\":\"1490840662\","
			+ "\"sign\":\"ABC123\"}";

	/** Starts the game as Android does: through the manifest's launcher intent. */
	private MainActivity start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher entry resolves to any class other than MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Waits for the toast that a payment's worker thread posts back to the UI thread. */
	private static String awaitToast(int shownBefore) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 s in all; each round idles the main looper so the
		// posted callback can run. On timeout it still returns the latest toast, which may be a
		// stale one.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shownBefore; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startsFromLauncherWithCrashReportingAndFullMusicVolume() {
		MainActivity activity = start();

		assertEquals("netkill-bugly-appid", CrashReport.getAppID());
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void alipayToastsTheUnpaidAnswer() throws InterruptedException {
		// No shadow is configured here, so the PayTask stub answers 4000, which resultMessage maps
		// to failure.
		start().pay(0, "app_id=2015052600090779&sign=...");

		assertEquals("支付失败", awaitToast(0));
	}

	@Implements(PayTask.class)
	public static class ShadowPayTask {
		/**
		 * Static so the test can set it before each pay; every shadow instance reads the same
		 * value.
		 */
		static String resultStatus;

		@Implementation
		protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
			return Collections.singletonMap("resultStatus", resultStatus);
		}
	}

	@Test
	@Config(shadows = ShadowPayTask.class)
	public void alipayResultCodesBecomeMessages() throws InterruptedException {
		MainActivity activity = start();
		String[][] cases = { { "9000", "支付成功" }, { "8000", "支付结果确认中" }, { "6001", "支付已取消" },
				{ "6002", "支付失败" } };
		for (String[] c : cases) {
			ShadowPayTask.resultStatus = c[0];
			// The count is recorded before pay so that awaitToast waits for this round's toast,
			// not the previous one.
			int shown = ShadowToast.shownToastCount();
			activity.pay(0, "order");
			assertEquals(c[1], awaitToast(shown));
		}
	}

	@Test
	public void wechatSendsThePayReqThroughTheOpenSdk() {
		start().pay(1, WECHAT_ORDER);

		assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "appId = wx0123456789abcdef"));
		// WeChat is not installed here, so the SDK refuses to send: the unpaid answer.
		assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
	}

	@Test
	public void wechatOrderThatIsNotJsonIsLoggedAndSendsNothing() {
		start().pay(1, "appid=wx0123456789abcdef");

		assertTrue(logged("WeChatApi", "bad orderInfo"));
		// The early return in WeChatApi keeps the SDK from logging anything.
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
	}

	@Test
	public void otherPayTypesOnlyToast() {
		start().pay(2, WECHAT_ORDER);

		assertEquals("暂不支持此类型支付 : 2", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
	}

	private static boolean logged(String tag, String text) {
		// Matches by substring against every message logged under the tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

}
