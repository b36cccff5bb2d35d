/*
 * Robolectric tests for ClientBuilder.buildClient and EmptyOptions. They check that the built
 * RemoteClient keeps the exact context, looper and options object it was given. They also check
 * that only EmptyOptions are accepted, and that all EmptyOptions instances behave as a single
 * value.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.RemoteClient;

@RunWith(RobolectricTestRunner.class)
public class ClientBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsTheClientFromWhatItIsGiven() {
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            public void onConnected(Bundle hint) { }
            public void onConnectionSuspended(int cause) { }
        };
        GoogleApiClient.OnConnectionFailedListener failed = result -> { };
        Looper looper = Looper.getMainLooper();
        // Default client settings and no-op callbacks; only the pass-through of the three
        // identity-checked arguments is examined.
        RemoteClient client = new ClientBuilder().buildClient(context, looper, ClientSettings.createDefault(context),
                EmptyOptions.INSTANCE, callbacks, failed);
        assertSame(context, client.getContext());
        assertSame(looper, client.getLooper());
        assertSame(EmptyOptions.INSTANCE, client.options);

        // A plain ApiOptions in place of EmptyOptions makes buildClient fail with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new ClientBuilder().buildClient(context, looper,
                ClientSettings.createDefault(context), new ApiOptions(), callbacks, failed));
    }

    @Test
    public void emptyOptionsAreAllEqual() {
        // A second instance must equal the shared INSTANCE and hash alike, while another
        // ApiOptions or null must not match.
        EmptyOptions other = new EmptyOptions();
        assertEquals(EmptyOptions.INSTANCE, other);
        assertEquals(EmptyOptions.INSTANCE.hashCode(), other.hashCode());
        assertFalse(other.equals(new ApiOptions()));
        assertFalse(other.equals(null));
    }
}
