// Stand-in for the Google Mobile Ads SDK's custom-template native ad (not served): its loaded and clicked
// listener types, with no methods, as BannerEventForwarder implements them without any.
package advertising;

public interface NativeCustomTemplateAd {
    interface OnCustomTemplateAdLoadedListener {
    }

    interface OnCustomClickListener {
    }
}
