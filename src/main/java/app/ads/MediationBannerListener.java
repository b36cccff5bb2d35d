package app.ads;

import android.os.RemoteException;

import c2.j_2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.common.internal.Preconditions;

import app.engine.l20;
import app.engine.oa0;

import o2.i_2;

/**
 * Forwards banner events to the listener, which must be an l20 or every callback throws
 * ClassCastException. A RemoteException is logged, not rethrown.
 */
public final class MediationBannerListener extends c2.c_2 implements d2.c_2, k2.a_2 {

  public final i_2 listener;

  /**
   * The adapter argument is not kept.
   */
  public MediationBannerListener(AbstractAdViewAdapter adapter, i_2 listener) {
    this.listener = listener;
  }

  @Override
  public void K() {
    l20 bannerListener = ((l20) listener);
    // Calling getClass() throws NullPointerException right away when listener is null.
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdClicked.");
    try {
      bannerListener.a.b();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void a(String key, String value) {
    l20 bannerListener = ((l20) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAppEvent.");
    try {
      bannerListener.a.T1(key, value);
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void b() {
    l20 bannerListener = ((l20) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdClosed.");
    try {
      bannerListener.a.e();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void c(j_2 error) {
    ((l20) listener).b(error);
  }

  @Override
  public void e() {
    l20 bannerListener = ((l20) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdLoaded.");
    try {
      bannerListener.a.o();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void f() {
    l20 bannerListener = ((l20) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdOpened.");
    try {
      bannerListener.a.l();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }
}
