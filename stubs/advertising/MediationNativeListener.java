// Stand-in for the Google Mobile Ads SDK's mediation native listener (not served): a type only,
// app.engine.MediationAdapterListener implements it.
package advertising;

public interface MediationNativeListener {
}
