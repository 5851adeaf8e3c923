/* Stand-in for Google Mobile Ads (ad service, not served): plain, no ad is ever filled. */
package com.google.android.gms.ads;

public class LoadAdError {
	
	private final String message;
	
	public LoadAdError(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
}
