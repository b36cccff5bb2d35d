// Stand-in for the Google Mobile Ads SDK's remote RTB adapter (not served): the ad network's adapter shows the ad.
// Each method takes the wrapped Context and returns whether the ad was shown.
package app.engine;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RtbAdapter {
    boolean showInterstitial(IObjectWrapper context);

    boolean showRewarded(IObjectWrapper context);

    boolean showRewardedInterstitial(IObjectWrapper context);
}
