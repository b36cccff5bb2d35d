package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import c2.p_2;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

import app.engine.oa0;
import app.engine.wv;

/**
 * Snapshot of a native ad's assets, taken once in the constructor.
 */
public final class NativeAdData
{
  public List images;

  public Bundle extras = new Bundle();

  public String headline;
  public String body;
  public String advertiser;
  public String callToAction;
  public String store;
  public String price;
  public Double starRating;
  public f2.c_2 icon;
  public p_2 videoController;
  public Object mediaContent;
  public boolean overrideImpressionRecording;
  public boolean overrideClickHandling;

  public NativeAdData(wv nativeAd)
  {
    // Each asset is read in its own try block, so one RemoteException leaves only that field null
    // and the others still filled.
    String headline=null;
    try
    {
      headline = nativeAd.a.D();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.headline = headline;
    this.images = nativeAd.b;

    String body=null;
    try
    {
      body = nativeAd.a.o();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.body = body;
    this.icon = nativeAd.c;
    String actionText = null;
    try
    {
      actionText = nativeAd.a.l();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.callToAction = actionText;
    String advertiser=null;
    try
    {
      advertiser = nativeAd.a.n();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.advertiser = advertiser;
    Double rating= null;
    double rawRating=-1.0;
    try
    {
      rawRating = nativeAd.a.b();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    // -1.0 means no rating
    if (rawRating != -1.0D) {
      rating = Double.valueOf(rawRating);
    }
    // starRating is null both when the call fails and when it returns -1.0; for example, 4.5
    // becomes Double 4.5.
    this.starRating = rating;
    String store=null;
    try
    {
      store = nativeAd.a.x();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.store = store;
    String price=null;
    try
    {
      price = nativeAd.a.r();
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.price = price;

    Object mediaContent = null;
    try
    {
      IObjectWrapper rawMediaContent = nativeAd.a.m();
      // mediaContent stays null when the remote value is null or the call fails.
      if (rawMediaContent != null) {
        mediaContent = ObjectWrapper.unwrap(rawMediaContent);
      }
    }
    catch (RemoteException caught)
    {
      oa0.e("", caught);
    }
    this.mediaContent = mediaContent;
    // Both flags are set true here; BannerEventForwarder checks them before forwarding clicks and
    // impressions when no mapper is present.
    this.overrideImpressionRecording = true;
    this.overrideClickHandling = true;
    try
    {
      if (nativeAd.a.f() != null) {
        nativeAd.d.a(nativeAd.a.f());
      }
    }
    catch (RemoteException caught)
    {
      oa0.e("Exception occurred while getting video controller", caught);
    }
    // Assigned even when fetching the controller failed.
    this.videoController = nativeAd.d;
  }
}
