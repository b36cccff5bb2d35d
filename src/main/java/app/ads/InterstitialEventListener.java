/*
 * Maps the full-screen callbacks of a shown interstitial onto the remote listener: a dismissal
 * becomes onAdClosed and a show becomes onAdOpened. Each method checks that the listener is
 * non-null and that it runs on the main thread, then logs, forwards, and catches RemoteException.
 */
package app.ads;

import android.os.RemoteException;

import ads.FullScreenAdCallback;
import advertising.MediationInterstitialListener;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;

import app.engine.MediationAdapterListener;
import app.engine.AdLog;

/**
 * Forwards interstitial open and close events to the listener, which must be a
 * MediationAdapterListener. The adapter argument is not kept.
 */
public final class InterstitialEventListener extends FullScreenAdCallback {

  public final MediationInterstitialListener listener;

  public InterstitialEventListener(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAdDismissed() {
    MediationAdapterListener interstitialListener = ((MediationAdapterListener) listener);
    // getClass() throws NullPointerException on a null listener, before any thread check or log.
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    // The log text names the remote method called, onAdClosed, and not the SDK callback
    // onAdDismissed.
    AdLog.debug("Adapter called onAdClosed.");
    try {
      interstitialListener.remoteListener.onAdClosed();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdShowed() {
  	MediationAdapterListener interstitialListener = ((MediationAdapterListener) listener);
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdOpened.");
    try {
      interstitialListener.remoteListener.onAdOpened();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }
}
