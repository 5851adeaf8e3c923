/* Stand-in for the AppLovin MAX SDK (ad service, not served): plain, no ad is ever filled. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
	
	private final String adUnitId;
	private MaxAdListener listener;
	
	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
	}
	
	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}
	
	/** No ad is filled: the listener hears a load failure. */
	public void loadAd() {
		// This fails synchronously here, while the SDK reports loads later.
		listener.onAdLoadFailed(adUnitId, new MaxError() {
			@Override
			public String getMessage() {
				return "No fill";
			}
		});
	}
	
	/** Nothing has loaded, so nothing shows. */
	public void showAd() {
	}
}
