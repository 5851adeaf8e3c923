/* Stand-in for the AppLovin MAX SDK (ad service, not served): plain, no ad is ever filled. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	
	private static final AppLovinSdk instance = new AppLovinSdk();
	
	public static AppLovinSdk getInstance(Context context) {
		return instance;
	}
	
	public void setMediationProvider(String mediationProvider) {
	}
	
	public static void initializeSdk(Context context, SdkInitializationListener listener) {
		// This calls back at once, while the SDK initializes asynchronously.
		listener.onSdkInitialized(new AppLovinSdkConfiguration());
	}
	
	public interface SdkInitializationListener {
		void onSdkInitialized(AppLovinSdkConfiguration configuration);
	}
}
