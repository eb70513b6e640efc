package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the outside StartApp ad SDK. Ad services are not rebuilt here: init does nothing. */
public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
