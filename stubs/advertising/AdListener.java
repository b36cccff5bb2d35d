// Stand-in for the Google Mobile Ads SDK's ad listener (not served): each event does nothing until a
// subclass overrides it.
package advertising;

public abstract class AdListener implements AdClickListener {
    @Override
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
