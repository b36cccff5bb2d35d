package app.ads;

import android.os.RemoteException;

import c2.j_2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;

import app.engine.l20;
import app.engine.oa0;

import o2.l;

/**
 * Reports interstitial load results to the listener, which must be an l20.
 */
public final class InterstitialLoadListener extends n2.b_2 {

  // reference to the AbstractAdViewAdapter
  public final AbstractAdViewAdapter adapter;

  public final l listener;

  public InterstitialLoadListener(AbstractAdViewAdapter adapter, l listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void d(j_2 error) {
  	((l20)listener).c(error);
  }

  @Override
  public void f(Object interstitialAd) {
    n2.a_2 ad = (n2.a_2)interstitialAd;
    // The ad is stored and given its event listener before onAdLoaded is reported, so its
    // callbacks are wired first.
    adapter.mInterstitialAd = ad;
    ad.c(new InterstitialEventListener(adapter, listener));

  	l20 interstitialListener = ((l20) listener);
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdLoaded.");
    try {
      interstitialListener.a.o();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }
}
