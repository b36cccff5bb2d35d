package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import app.engine.l20;
import c2.j_2;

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
    private boolean remoteDown;

    private final l20 sdk = new l20(new l20.RemoteListener() {
        void call(String event) throws RemoteException {
            calls.add(event);
            if (remoteDown) {
                throw new RemoteException(event);
            }
        }

        public void b() throws RemoteException { call("clicked"); }
        public void e() throws RemoteException { call("closed"); }
        public void l() throws RemoteException { call("opened"); }
        public void o() throws RemoteException { call(adapter.mInterstitialAd != null ? "loaded, ad stored" : "loaded"); }
        public void p() throws RemoteException { call("impression"); }
        public void T1(String name, String data) throws RemoteException { call(name + "=" + data); }
        public void onAdFailedToLoad(j_2 error) throws RemoteException { call("remote failed"); }
    }) {
        @Override public void b(j_2 error) { calls.add("banner failed: " + error); }
        @Override public void c(j_2 error) { calls.add("interstitial failed: " + error); }
        @Override public void d(j_2 error) { calls.add("native failed: " + error); }
    };

    private static int remoteLogLines() {
        return (int) ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("#007 Could not call remote method.")).count();
    }

    @Test
    public void bannerEventsReachTheSdkListener() {
        MediationBannerListener banner = new MediationBannerListener(adapter, sdk);
        banner.e();
        banner.f();
        banner.K();
        banner.a("colour", "red");
        banner.b();
        banner.c(new j_2("no fill"));
        assertEquals(Arrays.asList("loaded", "opened", "clicked", "colour=red", "closed", "banner failed: no fill"), calls);
    }

    @Test
    public void interstitialIsStoredAndWiredBeforeLoadedThenReportsShowAndDismiss() {
        n2.a_2.b(RuntimeEnvironment.getApplication(), "unit", null, new InterstitialLoadListener(adapter, sdk));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.mInterstitialAd.e(null);
        new InterstitialLoadListener(adapter, sdk).d(new j_2("timeout"));
        assertEquals(Arrays.asList("loaded, ad stored", "opened", "closed", "interstitial failed: timeout"), calls);
    }

    @Test
    public void nativeEventsFollowTheMapperAndOverrideRules() {
        BannerEventForwarder forwarder = new BannerEventForwarder(adapter, sdk);
        sdk.c = new Object();
        forwarder.K();
        forwarder.d();
        forwarder.f();
        forwarder.e();
        forwarder.b();
        forwarder.c(new j_2("no fill"));
        assertEquals(Arrays.asList("clicked", "impression", "opened", "closed", "native failed: no fill"), calls);

        // No mapper and no native ad data: clicks and impressions are dropped with the remote-call log line.
        calls.clear();
        sdk.c = null;
        forwarder.K();
        forwarder.d();
        assertEquals(2, remoteLogLines());
        // Native ad data decides by its override flags.
        sdk.b = NativeAdDataTest.snapshot(4.5, "");
        sdk.b.overrideClickHandling = false;
        forwarder.K();
        forwarder.d();
        sdk.b.overrideClickHandling = true;
        sdk.b.overrideImpressionRecording = false;
        forwarder.K();
        forwarder.d();
        assertEquals(Arrays.asList("impression", "clicked"), calls);
        assertEquals(2, remoteLogLines());
    }

    @Test
    public void remoteFailuresAreLoggedAndEventsNeedTheMainThread() throws Exception {
        remoteDown = true;
        new MediationBannerListener(adapter, sdk).K();
        new InterstitialEventListener(adapter, sdk).onAdShowed();
        new BannerEventForwarder(adapter, sdk).f();
        assertEquals(Arrays.asList("clicked", "opened", "opened"), calls);
        assertEquals(3, remoteLogLines());

        List<Throwable> thrown = new ArrayList<>();
        Thread worker = new Thread(() -> {
            try {
                new MediationBannerListener(adapter, sdk).e();
            } catch (IllegalStateException e) {
                thrown.add(e);
            }
        });
        worker.start();
        worker.join();
        assertTrue(thrown.get(0).getMessage().startsWith("#008"));
        assertEquals(3, calls.size());
    }
}
