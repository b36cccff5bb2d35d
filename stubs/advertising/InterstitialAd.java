// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served): an ad service is not rebuilt.
// Loading always succeeds and is reported on the main thread; showing reports shown, then dismissed.
package advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenAdCallback;

public abstract class InterstitialAd {
    private FullScreenAdCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Always loads here and ignores the context, ad unit and request; the SDK can report
        // onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd() { }));
    }

    public void setFullScreenContentCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdDismissed();
        }
    }
}
