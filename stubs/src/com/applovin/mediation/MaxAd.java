/* Stand-in for the AppLovin MAX SDK (ad service, not served): plain, no ad is ever filled. */
package com.applovin.mediation;

public interface MaxAd {
}
