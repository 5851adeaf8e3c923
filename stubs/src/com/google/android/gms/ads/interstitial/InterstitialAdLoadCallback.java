/* Stand-in for Google Mobile Ads (ad service, not served): plain, no ad is ever filled. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	public abstract void onAdLoaded(InterstitialAd interstitialAd);
	
	public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
