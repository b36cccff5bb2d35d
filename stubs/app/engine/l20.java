// Stand-in for the Google Mobile Ads SDK's mediation adapter listener (not served): the listener that the
// banner, interstitial and native mediation listeners report to. `a` is the remote listener each event goes
// to, `b` the native ad snapshot, `c` the custom-template ad; b, c and d report a banner, interstitial or
// native load failure to `a`.
package app.engine;

import android.os.RemoteException;

import app.ads.NativeAdData;
import c2.j_2;
import o2.i_2;
import o2.l;
import o2.n;

public class l20 implements i_2, l, n {
    public final RemoteListener a;
    public NativeAdData b;
    public Object c;

    public l20(RemoteListener a) {
        this.a = a;
    }

    public void b(j_2 error) {
        failed(error);
    }

    public void c(j_2 error) {
        failed(error);
    }

    public void d(j_2 error) {
        failed(error);
    }

    private void failed(j_2 error) {
        oa0.b("Adapter called onAdFailedToLoad with error " + error + ".");
        try {
            a.onAdFailedToLoad(error);
        } catch (RemoteException e) {
            oa0.i("#007 Could not call remote method.", e);
        }
    }

    // The remote listener: b = clicked, e = closed, l = opened, o = loaded, p = impression, T1 = app event.
    public interface RemoteListener {
        void b() throws RemoteException;

        void e() throws RemoteException;

        void l() throws RemoteException;

        void o() throws RemoteException;

        void p() throws RemoteException;

        void T1(String name, String data) throws RemoteException;

        void onAdFailedToLoad(j_2 error) throws RemoteException;
    }
}
