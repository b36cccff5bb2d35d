// Stand-in for the Google Mobile Ads SDK's interstitial load callback (not served).
package advertising;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
