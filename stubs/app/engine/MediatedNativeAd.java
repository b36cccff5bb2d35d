// Stand-in for the Google Mobile Ads SDK's native ad (not served): the remote ad that answers for its
// assets, its images, its icon and its video controller.
package app.engine;

import android.os.RemoteException;

import advertising.NativeAdImage;
import advertising.VideoController;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public class MediatedNativeAd {
    public final RemoteNativeAd remoteAd;
    public final List images;
    public final NativeAdImage icon;
    public final VideoController videoController = new VideoController();

    public MediatedNativeAd(RemoteNativeAd remoteAd, List images, NativeAdImage icon) {
        this.remoteAd = remoteAd;
        this.images = images;
        this.icon = icon;
    }

    // getStarRating answers -1 for none.
    public interface RemoteNativeAd {
        String getHeadline() throws RemoteException;

        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;

        String getAdvertiser() throws RemoteException;

        double getStarRating() throws RemoteException;

        String getStore() throws RemoteException;

        String getPrice() throws RemoteException;

        IObjectWrapper getMediaContent() throws RemoteException;

        Object getVideoController() throws RemoteException;
    }
}
