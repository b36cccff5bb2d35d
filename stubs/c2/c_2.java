// Stand-in for the Google Mobile Ads SDK's ad listener (not served): each event does nothing until a
// subclass overrides it. K = clicked, b = closed, c = failed to load, d = impression, e = loaded, f = opened.
package c2;

import k2.a_2;

public abstract class c_2 implements a_2 {
    @Override
    public void K() {
    }

    public void b() {
    }

    public void c(j_2 error) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
