// Stand-in for the Google Mobile Ads SDK's full-screen content callback (not served).
package ads;

public abstract class FullScreenAdCallback {
    public void onAdFailedToShow() {
    }

    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }
}
