// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served): an ad service is not rebuilt.
// Loading always succeeds and is reported on the main thread; showing reports shown, then dismissed.
package n2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenAdCallback;
import c2.e_2;

public abstract class a_2 {
    private FullScreenAdCallback callback;

    public static void b(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.f(new a_2() { }));
    }

    public void c(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdDismissed();
        }
    }
}
