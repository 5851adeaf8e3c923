/* Stand-in for Google Mobile Ads (ad service, not served): plain, no ad is ever filled. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * This is empty here, while the SDK initializes itself.
	 */
	public static void initialize(Context context) {
	}
}
