// Stand-in for the Google Mobile Ads SDK's mediation adapter listener (not served): the listener that the
// banner, interstitial and native mediation listeners report to. Each event goes to the remote listener;
// the native ad snapshot and the mapper are the native side's state, and each load failure is reported to
// the remote listener.
package app.engine;

import android.os.RemoteException;

import advertising.LoadAdError;
import advertising.MediationBannerListener;
import advertising.MediationInterstitialListener;
import advertising.MediationNativeListener;
import app.ads.NativeAdData;

public class MediationAdapterListener implements MediationBannerListener, MediationInterstitialListener, MediationNativeListener {
    public final RemoteListener remoteListener;
    public NativeAdData nativeAdData;
    public Object mapper;

    public MediationAdapterListener(RemoteListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    public void onBannerFailedToLoad(LoadAdError error) {
        failed(error);
    }

    public void onInterstitialFailedToLoad(LoadAdError error) {
        failed(error);
    }

    public void onNativeFailedToLoad(LoadAdError error) {
        failed(error);
    }

    /**
     * Reports from any thread here, while the SDK's listener first requires the main UI thread.
     */
    private void failed(LoadAdError error) {
        AdLog.debug("Adapter called onAdFailedToLoad with error " + error + ".");
        try {
            remoteListener.onAdFailedToLoad(error);
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    public interface RemoteListener {
        void onAdClicked() throws RemoteException;

        void onAdClosed() throws RemoteException;

        void onAdOpened() throws RemoteException;

        void onAdLoaded() throws RemoteException;

        void onAdImpression() throws RemoteException;

        void onAppEvent(String name, String data) throws RemoteException;

        void onAdFailedToLoad(LoadAdError error) throws RemoteException;
    }
}
