// Stand-in for the Google Mobile Ads SDK's ad-format enum (not served); transport.AdPresenter switches on its
// ordinal: 1 interstitial, 2 rewarded, 6 rewarded interstitial.
package advertising;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN,
    UNKNOWN,
    REWARDED_INTERSTITIAL
}
