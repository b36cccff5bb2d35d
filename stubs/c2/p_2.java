// Stand-in for the Google Mobile Ads SDK's video controller (not served): it holds the remote controller
// that a(..) hands it.
package c2;

public class p_2 {
    public Object remote;

    public void a(Object remote) {
        this.remote = remote;
    }
}
