/*
 * Copies the text, rating, images, media and video controller of a MediatedNativeAd into plain
 * public fields. Each remote getter is read in its own try block, so a RemoteException from one
 * getter is logged and leaves only that field null while the rest are still filled. Both override
 * flags end up true.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import advertising.NativeAdImage;
import advertising.VideoController;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

import app.engine.AdLog;
import app.engine.MediatedNativeAd;

public final class NativeAdData
{
  /**
   * This is the same list object as nativeAd.images; it is not read through a remote call.
   */
  public List images;

  /**
   * Starts as an empty Bundle; the constructor never writes to it.
   */
  public Bundle extras = new Bundle();

  public String headline;
  public String body;
  public String advertiser;
  public String callToAction;
  public String store;
  public String price;
  public Double starRating;
  public NativeAdImage icon;
  public VideoController videoController;
  public Object mediaContent;
  public boolean overrideImpressionRecording;
  public boolean overrideClickHandling;

  public NativeAdData(MediatedNativeAd nativeAd)
  {
    String headline=null;
    try
    {
      headline = nativeAd.remoteAd.getHeadline();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.headline = headline;
    this.images = nativeAd.images;

    String body=null;
    try
    {
      body = nativeAd.remoteAd.getBody();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.body = body;
    this.icon = nativeAd.icon;
    String actionText = null;
    try
    {
      actionText = nativeAd.remoteAd.getCallToAction();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.callToAction = actionText;
    String advertiser=null;
    try
    {
      advertiser = nativeAd.remoteAd.getAdvertiser();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.advertiser = advertiser;
    Double rating= null;
    // Starts at the no-rating value so that a failed read also gives null. A return of 4.5 becomes
    // 4.5, while a return of -1.0 or a RemoteException gives null.
    double rawRating=-1.0;
    try
    {
      rawRating = nativeAd.remoteAd.getStarRating();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    // -1.0 means no rating
    if (rawRating != -1.0D) {
      rating = Double.valueOf(rawRating);
    }
    this.starRating = rating;
    String store=null;
    try
    {
      store = nativeAd.remoteAd.getStore();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.store = store;
    String price=null;
    try
    {
      price = nativeAd.remoteAd.getPrice();
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.price = price;

    Object mediaContent = null;
    try
    {
      IObjectWrapper rawMediaContent = nativeAd.remoteAd.getMediaContent();
      // A null wrapper is not unwrapped, and mediaContent then stays null.
      if (rawMediaContent != null) {
        mediaContent = ObjectWrapper.unwrap(rawMediaContent);
      }
    }
    catch (RemoteException caught)
    {
      AdLog.error("", caught);
    }
    this.mediaContent = mediaContent;
    // Both flags are set unconditionally, so BannerEventForwarder's gate on them passes whenever
    // this object exists.
    this.overrideImpressionRecording = true;
    this.overrideClickHandling = true;
    try
    {
      // Only a non-null remote controller is bound. videoController is assigned below either way,
      // so it can be the ad's controller with no remote one attached.
      if (nativeAd.remoteAd.getVideoController() != null) {
        nativeAd.videoController.setRemoteController(nativeAd.remoteAd.getVideoController());
      }
    }
    catch (RemoteException caught)
    {
      AdLog.error("Exception occurred while getting video controller", caught);
    }
    this.videoController = nativeAd.videoController;
  }
}
