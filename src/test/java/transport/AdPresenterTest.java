/*
 * Checks AdPresenter.show against a recording RtbAdapter stub: which adapter method each ad format
 * reaches, how failures become AdapterException, and when the show listener fires. The stub's
 * behaviour is set through the fields result and failure, and every presenter shares one
 * AdConfiguration whose mode the listener test changes. Flags are held in a process-wide singleton
 * store, so they are cleared after each test to keep them from leaking into the next.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import advertising.AdFormat;
import app.engine.AdConfiguration;
import app.engine.AdapterException;
import app.engine.Flags;
import app.engine.RtbAdapter;
import app.engine.ShowListener;
import client.ClientSingletons;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final AdConfiguration configuration = new AdConfiguration();
    private boolean result = true;
    private Error failure;
    private int shown;

    private final RtbAdapter adapter = new RtbAdapter() {
        // Throws the configured Error before recording, so a failing call leaves no entry;
        // otherwise records the method name and whether the wrapper held the test's context, then
        // returns result.
        private boolean call(String name, IObjectWrapper wrapped) {
            if (failure != null) throw failure;
            calls.add(name + ":" + (ObjectWrapper.unwrap(wrapped) == context));
            return result;
        }

        @Override public boolean showInterstitial(IObjectWrapper c) { return call("interstitial", c); }
        @Override public boolean showRewarded(IObjectWrapper c) { return call("rewarded", c); }
        @Override public boolean showRewardedInterstitial(IObjectWrapper c) { return call("rewardedInterstitial", c); }
    };

    private AdPresenter presenter(AdFormat format) {
        return new AdPresenter(configuration, adapter, format);
    }

    /**
     * show must throw AdapterException with exactly this message and this very cause object;
     * returning normally fails the test.
     */
    private void assertFailsToShow(AdPresenter presenter, String message, Throwable cause) {
        try {
            presenter.show(false, context, null);
            fail();
        } catch (AdapterException e) {
            assertEquals(message, e.getMessage());
            assertSame(cause, e.getCause());
        }
    }

    @After
    public void resetFlags() {
        ClientSingletons.INSTANCE.flagStore.values.clear();
    }

    @Test
    public void showCallsTheAdapterForTheFormat() throws AdapterException {
        presenter(AdFormat.INTERSTITIAL).show(false, context, null);
        presenter(AdFormat.REWARDED).show(false, context, null);
        presenter(AdFormat.REWARDED_INTERSTITIAL).show(false, context, null);
        // The context given to show reaches each adapter method wrapped, and each format calls
        // only its own method.
        assertEquals(List.of("interstitial:true", "rewarded:true", "rewardedInterstitial:true"), calls);
    }

    @Test
    public void showFailures() {
        // BANNER fails without calling the adapter, as the final calls list shows.
        assertFailsToShow(presenter(AdFormat.BANNER), "Adapter failed to show.", null);
        result = false;
        // A false return from the adapter gives the same message with no cause.
        assertFailsToShow(presenter(AdFormat.REWARDED), "Adapter failed to show.", null);
        failure = new OutOfMemoryError("adapter");
        // An Error thrown by the adapter, even OutOfMemoryError, is wrapped with its toString as
        // message and itself as cause.
        assertFailsToShow(presenter(AdFormat.INTERSTITIAL), failure.toString(), failure);
        assertEquals(List.of("rewarded:true"), calls);
    }

    @Test
    public void onShownNeedsModeTwoAndNoSuppression() throws AdapterException {
        AdPresenter presenter = presenter(AdFormat.INTERSTITIAL);
        presenter.listener = (ShowListener) () -> shown++;
        // With mode 1 the show succeeds but the listener is not called; mode 2 calls it once.
        configuration.mode = 1;
        presenter.show(false, context, null);
        assertEquals(0, shown);
        configuration.mode = 2;
        presenter.show(false, context, null);
        assertEquals(1, shown);
        // With the suppression flag set, mode 2 no longer calls the listener.
        ClientSingletons.INSTANCE.flagStore.values.put(Flags.SUPPRESS_SHOWN_CALLBACK, true);
        presenter.show(false, context, null);
        assertEquals(1, shown);
    }
}
