// Stand-in for the Google Mobile Ads SDK's mediation interstitial listener (not served): a type only, app.engine.l20
// implements it.
package o2;

public interface l {
}
