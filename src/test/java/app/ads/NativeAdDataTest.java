/*
 * Robolectric tests of NativeAdData, a snapshot of a MediatedNativeAd's assets. A fake remote ad
 * answers each text asset with its own name and throws for the one asset named in failing. Each
 * test can therefore see which field a single failure empties, and that the rest of the snapshot
 * survives it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import app.engine.MediatedNativeAd;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdDataTest {
    private static final String[] TEXTS = {"headline", "body", "action", "advertiser", "store", "price"};

    // A native ad whose remote asset named `failing` throws; each text asset answers with its own name.
    static MediatedNativeAd nativeAd(double rating, String failing) {
        // The ad gets a single image entry, and its third constructor argument is null in every
        // test.
        return new MediatedNativeAd(new MediatedNativeAd.RemoteNativeAd() {
            String asset(String name) throws RemoteException {
                if (name.equals(failing)) {
                    throw new RemoteException(name);
                }
                return name;
            }

            public String getHeadline() throws RemoteException { return asset("headline"); }
            public String getBody() throws RemoteException { return asset("body"); }
            public String getCallToAction() throws RemoteException { return asset("action"); }
            public String getAdvertiser() throws RemoteException { return asset("advertiser"); }
            // The rating asset may throw first; otherwise the given number is returned, so the
            // rating can fail without any text asset failing.
            public double getStarRating() throws RemoteException { asset("rating"); return rating; }
            public String getStore() throws RemoteException { return asset("store"); }
            public String getPrice() throws RemoteException { return asset("price"); }
            // Media content is wrapped, and the snapshot is expected to hold the unwrapped string.
            public IObjectWrapper getMediaContent() throws RemoteException { return ObjectWrapper.wrap(asset("media")); }
            public Object getVideoController() throws RemoteException { return asset("controller"); }
        }, Collections.singletonList("image"), null);
    }

    /**
     * Shared with AdEventForwardingTest, which builds its native ad data through this method.
     */
    static NativeAdData snapshot(double rating, String failing) {
        return new NativeAdData(nativeAd(rating, failing));
    }

    /**
     * Text fields in the same order as TEXTS, so one list comparison checks each field by
     * position.
     */
    private static List<String> texts(NativeAdData data) {
        return Arrays.asList(data.headline, data.body, data.callToAction, data.advertiser, data.store, data.price);
    }

    @Test
    public void snapshotsEveryAssetOfTheAd() {
        MediatedNativeAd ad = nativeAd(4.5, "");
        NativeAdData data = new NativeAdData(ad);
        assertEquals(Arrays.asList(TEXTS), texts(data));
        assertEquals(4.5, data.starRating, 0);
        assertEquals("media", data.mediaContent);
        assertEquals(ad.images, data.images);
        // The snapshot shares the ad's video controller object rather than a copy, and that
        // controller holds the remote answer.
        assertSame(ad.videoController, data.videoController);
        assertEquals("controller", ad.videoController.remote);
        // Both override flags start out true.
        assertTrue(data.overrideClickHandling && data.overrideImpressionRecording);
    }

    @Test
    public void aFailingAssetLeavesOnlyItsFieldEmpty() {
        for (String failing : TEXTS) {
            // Arrays.asList is backed by its array, so the clone keeps set() from changing TEXTS
            // for the next round.
            List<String> expected = Arrays.asList(TEXTS.clone());
            expected.set(expected.indexOf(failing), null);
            assertEquals(expected, texts(snapshot(4.5, failing)));
        }
        assertNull(snapshot(4.5, "rating").starRating);
        // A negative rating is stored as null, just like a failing one.
        assertNull(snapshot(-1, "").starRating);
        assertNull(snapshot(4.5, "media").mediaContent);
        MediatedNativeAd ad = nativeAd(4.5, "controller");
        NativeAdData data = new NativeAdData(ad);
        assertSame(ad.videoController, data.videoController);
        // A failing controller leaves the controller object in place with a null remote, and the
        // text fields are unaffected.
        assertNull(ad.videoController.remote);
        assertEquals(Arrays.asList(TEXTS), texts(data));
    }
}
