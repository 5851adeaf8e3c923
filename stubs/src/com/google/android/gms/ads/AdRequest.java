/* Stand-in for Google Mobile Ads (ad service, not served): plain, no ad is ever filled. */
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
