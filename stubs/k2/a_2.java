// Stand-in for the Google Mobile Ads SDK's ad-clicked listener (not served): K = clicked.
package k2;

public interface a_2 {
    void K();
}
