/*
 * Imitates the GCloud voice engine as one eagerly built singleton; init ignores both arguments,
 * loads no native library and contacts no server.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the GCloud voice chat SDK, whose library and server can't be had here: init
 * does nothing and answers 0 (no error).
 */
public class GCloudVoiceEngine {

	private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

	public static GCloudVoiceEngine getInstance() {
		return INSTANCE;
	}

	public int init(Context context, Activity activity) {
		return 0;
	}

}
