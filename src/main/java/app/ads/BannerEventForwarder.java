package app.ads;

import android.os.RemoteException;

import c2.j_2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.common.internal.Preconditions;

import f2.g_2;

import app.engine.l20;
import app.engine.oa0;

import o2.n;

/**
 * Forwards native ad events to the listener, which must be an l20. When the listener's c is null,
 * clicks and impressions are forwarded only if NativeAdData exists and has the matching override
 * flag set.
 */
public final class BannerEventForwarder extends c2.c_2 implements g_2.a_2, f2.e_2.b_2, f2.e_2.a_2 {

  public final AbstractAdViewAdapter adapter;

  public final n listener;

  public BannerEventForwarder(AbstractAdViewAdapter adapter, n listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void K() {
  	l20 bannerListener = ((l20) this.listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

    NativeAdData nativeAdData = bannerListener.b;
    if (bannerListener.c == null) {
      // Without a mapper the ad data must allow click handling
      if (nativeAdData == null) {
        // The click is dropped, and the log entry carries a null exception.
        oa0.i("#007 Could not call remote method.", (RemoteException) null);
        return;
      }
      // As constructed, NativeAdData sets this flag true.
      if (!nativeAdData.overrideClickHandling) {
        oa0.b("Could not call onAdClicked since setOverrideClickHandling is not set to true");
        return;
      }
    }

    oa0.b("Adapter called onAdClicked.");
    try {
      bannerListener.a.b();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void b() {
  	l20 bannerListener = ((l20) this.listener);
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
  	((l20)this.listener).d(error);
  }

  /**
   * Left empty, so this forwarder never reports onAdLoaded.
   */
  @Override
  public void e() {
  }

  @Override
  public void f() {
  	l20 bannerListener = ((l20) this.listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    oa0.b("Adapter called onAdOpened.");
    try {
      bannerListener.a.l();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

  @Override
  public void d() {
  	l20 bannerListener = ((l20) this.listener);
    bannerListener.getClass();
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

    NativeAdData nativeAdData = bannerListener.b;
    if (bannerListener.c == null) {
      // Without a mapper the ad data must allow impression recording
      if (nativeAdData == null) {
        // The impression is dropped, and the log entry carries a null exception.
        oa0.i("#007 Could not call remote method.", (RemoteException) null);
        return;
      }
      if (!nativeAdData.overrideImpressionRecording) {
        oa0.b(
            "Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
        return;
      }
    }

    oa0.b("Adapter called onAdImpression.");
    try {
      bannerListener.a.p();
    } catch (RemoteException e) {
      oa0.i("#007 Could not call remote method.", e);
    }
  }

}
