/*
 * Relays banner ad and app-event callbacks to the remote listener of a MediationAdapterListener.
 * Each relaying method repeats one sequence: cast, a null check through getClass(), a main-thread
 * check, a debug log, then the remote call. Load failures are the exception and pass to the
 * listener's onBannerFailedToLoad without those checks. The adapter given to the constructor is
 * not kept.
 */
package app.ads;

import android.os.RemoteException;

import advertising.AdClickListener;
import advertising.AdListener;
import advertising.AppEventListener;
import advertising.LoadAdError;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.common.internal.Preconditions;

import app.engine.MediationAdapterListener;
import app.engine.AdLog;

/**
 * Forwards banner events to the listener, which must be a MediationAdapterListener or every
 * callback throws ClassCastException. A RemoteException is logged, not rethrown.
 */
public final class MediationBannerListener extends AdListener implements AppEventListener, AdClickListener {

  /**
   * This class has the same simple name as the SDK interface, so the fully qualified type is
   * needed here.
   */
  public final advertising.MediationBannerListener listener;

  public MediationBannerListener(AbstractAdViewAdapter adapter, advertising.MediationBannerListener listener) {
    this.listener = listener;
  }

  /**
   * Clicks are forwarded with no mapper or override-flag gate, unlike the native path.
   */
  @Override
  public void onAdClicked() {
    MediationAdapterListener bannerListener = ((MediationAdapterListener) listener);
    // Throws NullPointerException for a null listener, before the thread check.
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdClicked.");
    try {
      bannerListener.remoteListener.onAdClicked();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAppEvent(String key, String value) {
    MediationAdapterListener bannerListener = ((MediationAdapterListener) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAppEvent.");
    try {
      // key and value pass through unchanged; nothing here checks them for null or emptiness.
      bannerListener.remoteListener.onAppEvent(key, value);
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdClosed() {
    MediationAdapterListener bannerListener = ((MediationAdapterListener) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdClosed.");
    try {
      bannerListener.remoteListener.onAdClosed();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  /**
   * Unlike the other callbacks, failure is handled by the listener and is not sent to
   * remoteListener here.
   */
  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    ((MediationAdapterListener) listener).onBannerFailedToLoad(error);
  }

  @Override
  public void onAdLoaded() {
    MediationAdapterListener bannerListener = ((MediationAdapterListener) listener);
    bannerListener.getClass();
    // Fails outside the main thread before anything is logged or forwarded.
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdLoaded.");
    try {
      bannerListener.remoteListener.onAdLoaded();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdOpened() {
    MediationAdapterListener bannerListener = ((MediationAdapterListener) listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdOpened.");
    try {
      bannerListener.remoteListener.onAdOpened();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }
}
