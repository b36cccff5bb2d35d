/*
 * Turns native ad SDK callbacks into calls on the remote listener held by a
 * MediationAdapterListener. Each forwarding method casts the stored listener, checks that it is
 * non-null and that it runs on the main thread, logs, then calls the matching remote method and
 * logs any RemoteException instead of throwing it. Click and impression forwarding also read the
 * mapper and nativeAdData that the listener holds at the moment the event arrives. Load failures
 * go to the listener's own onNativeFailedToLoad.
 */
package app.ads;

import android.os.RemoteException;

import advertising.AdListener;
import advertising.LoadAdError;
import advertising.MediationNativeListener;
import advertising.NativeCustomTemplateAd;
import advertising.UnifiedNativeAd;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.common.internal.Preconditions;

import app.engine.MediationAdapterListener;
import app.engine.AdLog;

/**
 * Forwards native ad events to the listener, which must be a MediationAdapterListener. When the
 * listener's mapper is null, clicks and impressions are forwarded only if NativeAdData exists and
 * has the matching override flag set.
 */
public final class BannerEventForwarder extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener, NativeCustomTemplateAd.OnCustomClickListener, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {

  public final AbstractAdViewAdapter adapter;

  /**
   * Each callback casts this to MediationAdapterListener to reach its remoteListener, mapper and
   * nativeAdData fields.
   */
  public final MediationNativeListener listener;

  public BannerEventForwarder(AbstractAdViewAdapter adapter, MediationNativeListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void onAdClicked() {
  	MediationAdapterListener nativeListener = ((MediationAdapterListener) this.listener);
    // Throws NullPointerException when the listener is null, so a missing listener fails here and
    // not at the remote call.
    nativeListener.getClass();
    // Throws unless the current thread is the main thread, so nothing is logged or forwarded from
    // other threads.
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

    NativeAdData nativeAdData = nativeListener.nativeAdData;
    // A non-null mapper skips both checks below, and the click always reaches the remote listener.
    if (nativeListener.mapper == null) {
      // Without a mapper the ad data must allow click handling
      if (nativeAdData == null) {
        // With no ad data to consult, the click is dropped with a warning that carries no
        // exception.
        AdLog.warn("#007 Could not call remote method.", (RemoteException) null);
        return;
      }
      if (!nativeAdData.overrideClickHandling) {
        AdLog.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
        return;
      }
    }

    AdLog.debug("Adapter called onAdClicked.");
    try {
      // A RemoteException from the remote side is caught below and only logged, so this SDK
      // callback returns normally.
      nativeListener.remoteListener.onAdClicked();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdClosed() {
  	MediationAdapterListener nativeListener = ((MediationAdapterListener) this.listener);
    nativeListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    // Unlike clicks and impressions, closing is forwarded without looking at mapper or
    // nativeAdData.
    AdLog.debug("Adapter called onAdClosed.");
    try {
      nativeListener.remoteListener.onAdClosed();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  /**
   * Failure handling is passed to the listener's own method, which skips the null and thread
   * checks the other callbacks do here.
   */
  @Override
  public void onAdFailedToLoad(LoadAdError error) {
  	((MediationAdapterListener)this.listener).onNativeFailedToLoad(error);
  }

  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdOpened() {
  	MediationAdapterListener nativeListener = ((MediationAdapterListener) this.listener);
    nativeListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    AdLog.debug("Adapter called onAdOpened.");
    try {
      nativeListener.remoteListener.onAdOpened();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void onAdImpression() {
  	MediationAdapterListener nativeListener = ((MediationAdapterListener) this.listener);
    nativeListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

    NativeAdData nativeAdData = nativeListener.nativeAdData;
    // This is the same gate as onAdClicked, keyed on overrideImpressionRecording. For example, a
    // null mapper and ad data with that flag false log a debug line and return without calling the
    // remote listener.
    if (nativeListener.mapper == null) {
      // Without a mapper the ad data must allow impression recording
      if (nativeAdData == null) {
        AdLog.warn("#007 Could not call remote method.", (RemoteException) null);
        return;
      }
      if (!nativeAdData.overrideImpressionRecording) {
        AdLog.debug(
            "Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
        return;
      }
    }

    AdLog.debug("Adapter called onAdImpression.");
    try {
      nativeListener.remoteListener.onAdImpression();
    } catch (RemoteException e) {
      AdLog.warn("#007 Could not call remote method.", e);
    }
  }

}
