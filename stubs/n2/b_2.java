// Stand-in for the Google Mobile Ads SDK's interstitial load callback (not served).
package n2;

import c2.j_2;

public abstract class b_2 {
    public void d(j_2 error) {
    }

    public void f(Object ad) {
    }
}
