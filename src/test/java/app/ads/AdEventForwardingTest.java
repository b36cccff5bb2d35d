/*
 * Robolectric tests of how the listeners in app.ads pass ad events to a MediationAdapterListener.
 * Every test records events in calls: remote events through the wrapped RemoteListener, and load
 * failures through the three overridden failure methods, which keep them local. remoteDown makes
 * each remote call throw after it is recorded. The log counter shows how many remote failures or
 * dropped events were written under the Ads tag.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import advertising.InterstitialAd;
import advertising.LoadAdError;
import app.engine.MediationAdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdEventForwardingTest {
    private final List<String> calls = new ArrayList<>();
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter();
    /**
     * When true, each remote method records its event and then throws RemoteException.
     */
    private boolean remoteDown;

    private final MediationAdapterListener sdk = new MediationAdapterListener(new MediationAdapterListener.RemoteListener() {
        void call(String event) throws RemoteException {
            calls.add(event);
            if (remoteDown) {
                throw new RemoteException(event);
            }
        }

        public void onAdClicked() throws RemoteException { call("clicked"); }
        public void onAdClosed() throws RemoteException { call("closed"); }
        public void onAdOpened() throws RemoteException { call("opened"); }
        // Reports whether the adapter already holds the interstitial at the moment loaded arrives.
        public void onAdLoaded() throws RemoteException { call(adapter.mInterstitialAd != null ? "loaded, ad stored" : "loaded"); }
        public void onAdImpression() throws RemoteException { call("impression"); }
        public void onAppEvent(String name, String data) throws RemoteException { call(name + "=" + data); }
        public void onAdFailedToLoad(LoadAdError error) throws RemoteException { call("remote failed"); }
    }) {
        // Load failures are recorded here rather than reaching the remote onAdFailedToLoad, whose
        // "remote failed" entry never appears.
        @Override public void onBannerFailedToLoad(LoadAdError error) { calls.add("banner failed: " + error); }
        @Override public void onInterstitialFailedToLoad(LoadAdError error) { calls.add("interstitial failed: " + error); }
        @Override public void onNativeFailedToLoad(LoadAdError error) { calls.add("native failed: " + error); }
    };

    /**
     * Counts only lines with the exact remote-failure message, not other lines under the Ads tag.
     */
    private static int remoteLogLines() {
        return (int) ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("#007 Could not call remote method.")).count();
    }

    @Test
    public void bannerEventsReachTheSdkListener() {
        MediationBannerListener banner = new MediationBannerListener(adapter, sdk);
        banner.onAdLoaded();
        banner.onAdOpened();
        banner.onAdClicked();
        banner.onAppEvent("colour", "red");
        banner.onAdClosed();
        banner.onAdFailedToLoad(new LoadAdError("no fill"));
        // Events arrive in call order; the app event becomes name=data, and the load error prints
        // as its message.
        assertEquals(Arrays.asList("loaded", "opened", "clicked", "colour=red", "closed", "banner failed: no fill"), calls);
    }

    @Test
    public void interstitialIsStoredAndWiredBeforeLoadedThenReportsShowAndDismiss() {
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", null, new InterstitialLoadListener(adapter, sdk));
        // Runs the load posted to the main looper, so loaded is reported before show is called.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.mInterstitialAd.show(null);
        new InterstitialLoadListener(adapter, sdk).onAdFailedToLoad(new LoadAdError("timeout"));
        // "loaded, ad stored" proves the ad was saved on the adapter before loaded was reported;
        // show then yields opened and closed.
        assertEquals(Arrays.asList("loaded, ad stored", "opened", "closed", "interstitial failed: timeout"), calls);
    }

    @Test
    public void nativeEventsFollowTheMapperAndOverrideRules() {
        BannerEventForwarder forwarder = new BannerEventForwarder(adapter, sdk);
        // With a mapper set, click, impression, opened and closed are forwarded, while onAdLoaded
        // adds nothing.
        sdk.mapper = new Object();
        forwarder.onAdClicked();
        forwarder.onAdImpression();
        forwarder.onAdOpened();
        forwarder.onAdLoaded();
        forwarder.onAdClosed();
        forwarder.onAdFailedToLoad(new LoadAdError("no fill"));
        assertEquals(Arrays.asList("clicked", "impression", "opened", "closed", "native failed: no fill"), calls);

        // No mapper and no native ad data: clicks and impressions are dropped with the remote-call log line.
        calls.clear();
        sdk.mapper = null;
        forwarder.onAdClicked();
        forwarder.onAdImpression();
        assertEquals(2, remoteLogLines());
        // Native ad data decides by its override flags.
        sdk.nativeAdData = NativeAdDataTest.snapshot(4.5, "");
        // Each event goes through only when its own override flag is true: in the first pair the
        // click is dropped, in the second the impression.
        sdk.nativeAdData.overrideClickHandling = false;
        forwarder.onAdClicked();
        forwarder.onAdImpression();
        sdk.nativeAdData.overrideClickHandling = true;
        sdk.nativeAdData.overrideImpressionRecording = false;
        forwarder.onAdClicked();
        forwarder.onAdImpression();
        assertEquals(Arrays.asList("impression", "clicked"), calls);
        // Drops decided by the flags write no log line; the count is still 2 from the pair sent
        // without a mapper.
        assertEquals(2, remoteLogLines());
    }

    @Test
    public void remoteFailuresAreLoggedAndEventsNeedTheMainThread() throws Exception {
        remoteDown = true;
        new MediationBannerListener(adapter, sdk).onAdClicked();
        new InterstitialEventListener(adapter, sdk).onAdShowed();
        new BannerEventForwarder(adapter, sdk).onAdOpened();
        // Each event is recorded before the throw, the exception does not reach the caller, and
        // one log line is written per failure.
        assertEquals(Arrays.asList("clicked", "opened", "opened"), calls);
        assertEquals(3, remoteLogLines());

        List<Throwable> thrown = new ArrayList<>();
        // Called off the main thread, the banner listener throws an IllegalStateException whose
        // message starts with #008.
        Thread worker = new Thread(() -> {
            try {
                new MediationBannerListener(adapter, sdk).onAdLoaded();
            } catch (IllegalStateException e) {
                thrown.add(e);
            }
        });
        worker.start();
        // join() makes the worker's write to thrown visible to this thread.
        worker.join();
        assertTrue(thrown.get(0).getMessage().startsWith("#008"));
        // Still 3, because the event was rejected before any remote call.
        assertEquals(3, calls.size());
    }
}
