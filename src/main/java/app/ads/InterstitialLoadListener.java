/*
 * Handles the result of an interstitial load. On success it stores the ad on the adapter, attaches
 * an InterstitialEventListener for later show and dismiss events, and then tells the remote
 * listener the ad loaded. On failure it defers to the listener's onInterstitialFailedToLoad.
 */
package app.ads;

import android.os.RemoteException;

import advertising.InterstitialAd;
import advertising.InterstitialAdLoadCallback;
import advertising.LoadAdError;
import advertising.MediationInterstitialListener;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;

import app.engine.MediationAdapterListener;
import app.engine.AdLog;

/**
 * Reports interstitial load results to the listener, which must be a MediationAdapterListener.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

  // reference to the AbstractAdViewAdapter
  public final AbstractAdViewAdapter adapter;

  public final MediationInterstitialListener listener;

  public InterstitialLoadListener(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  /**
   * Failure goes through the listener's own method, without the null and main-thread checks used
   * on success.
   */
  @Override
  public void onAdFailedToLoad(LoadAdError error) {
  	((MediationAdapterListener)listener).onInterstitialFailedToLoad(error);
  }

  @Override
  public void onAdLoaded(Object interstitialAd) {
    // Throws ClassCastException if the SDK passes anything but an InterstitialAd.
    InterstitialAd ad = (InterstitialAd)interstitialAd;
    // The ad is stored before the remote listener is notified, so the adapter already holds it
    // when onAdLoaded is reported.
    adapter.mInterstitialAd = ad;
    ad.setFullScreenContentCallback(new InterstitialEventListener(adapter, listener));

  	MediationAdapterListener interstitialListener = ((MediationAdapterListener) listener);
    interstitialListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdLoaded.");
    try {
      interstitialListener.remoteListener.onAdLoaded();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }
}
