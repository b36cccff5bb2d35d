// Stand-in for the Google Mobile Ads SDK's mediation adapter base (not served): it holds the loaded
// interstitial, which InterstitialLoadListener stores from another package.
package com.google.ads.mediation;

import advertising.InterstitialAd;

public class AbstractAdViewAdapter {
    public InterstitialAd mInterstitialAd;
}
