// Stand-in for the Google Mobile Ads SDK's mediation banner listener (not served): a type only,
// app.engine.MediationAdapterListener implements it.
package advertising;

public interface MediationBannerListener {
}
