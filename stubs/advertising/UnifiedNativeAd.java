// Stand-in for the Google Mobile Ads SDK's unified native ad (not served): its loaded-listener type, with no
// methods, as BannerEventForwarder implements it without any.
package advertising;

public interface UnifiedNativeAd {
    interface OnUnifiedNativeAdLoadedListener {
    }
}
