package android;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the outside ad SDK's My_Ads (splash, interstitial and native ads). Ad services are
 * not rebuilt here: each call shows no ad.
 */
public class My_Ads {

	public My_Ads(Context context, String adId) {
	}

	public void Splash_Screen(Context context) {
	}

	public void Intrestial(Context context) {
	}

	public void Native_Medium(RelativeLayout layout, Context context, String adId) {
	}
}
