// Stand-in for the Google Mobile Ads SDK's native ad (not served): `a` is the remote ad that answers for its
// assets, `b` its images, `c` its icon and `d` its video controller.
package app.engine;

import android.os.RemoteException;

import c2.p_2;
import f2.c_2;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public class wv {
    public final RemoteNativeAd a;
    public final List b;
    public final c_2 c;
    public final p_2 d = new p_2();

    public wv(RemoteNativeAd a, List b, c_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // D = headline, o = body, l = call to action, n = advertiser, b = star rating (-1 for none), x = store,
    // r = price, m = media content, f = video controller.
    public interface RemoteNativeAd {
        String D() throws RemoteException;

        String o() throws RemoteException;

        String l() throws RemoteException;

        String n() throws RemoteException;

        double b() throws RemoteException;

        String x() throws RemoteException;

        String r() throws RemoteException;

        IObjectWrapper m() throws RemoteException;

        Object f() throws RemoteException;
    }
}
