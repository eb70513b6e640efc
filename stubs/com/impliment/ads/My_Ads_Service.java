package com.impliment.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the outside ad SDK's My_Ads_Service. Ad services are not rebuilt here: the ad calls
 * show no ad, and Back_Function closes the activity it is given.
 */
public class My_Ads_Service {

	public My_Ads_Service(Context context, String packageName) {
	}

	public void Enter_Ads(Context context, RelativeLayout layout) {
	}

	public void Button_Ads(Context context, RelativeLayout layout) {
	}

	public void Back_Function(Context context, String appName) {
		((Activity) context).finish();
	}
}
