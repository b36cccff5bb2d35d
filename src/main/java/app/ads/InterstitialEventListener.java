package app.ads;

import android.os.RemoteException;

import ads.FullScreenAdCallback;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;

import app.engine.l20;
import app.engine.oa0;

import o2.l;

/**
 * Forwards interstitial open and close events to the listener, which must be an l20. The adapter
 * argument is not kept.
 */
public final class InterstitialEventListener extends FullScreenAdCallback {

  public final l listener;

  public InterstitialEventListener(AbstractAdViewAdapter adapter, l listener) {
    this.listener = listener;
  }

  @Override
  public void onAdDismissed() {
    l20 interstitialListener = ((l20) listener);
    // Calling getClass() throws NullPointerException right away when listener is null.
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdClosed.");
    try {
      interstitialListener.a.e();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdShowed() {
  	l20 interstitialListener = ((l20) listener);
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdOpened.");
    try {
      interstitialListener.a.l();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }
}
