// Stand-in for the Google Mobile Ads SDK's mediation banner listener (not served): a type only, app.engine.l20
// implements it.
package o2;

public interface i_2 {
}
