/*
 * Imitates Mob's MobSDK; here init ignores its context and initialises nothing.
 */
package com.mob;

import android.content.Context;

/**
 * Stand-in for Mob's share and sign-in SDK, which is not served: init does nothing.
 */
public class MobSDK {

	public static void init(Context context) {
	}

}
