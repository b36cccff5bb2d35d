package ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import remote.RemoteClient;

/**
 * The builder will create the client instance caching it's environment.
 */
public final class ClientBuilder extends Api.AbstractClientBuilder<RemoteClient, Api.ApiOptions> {

    public ClientBuilder() {
    }

    /**
     * The options must be EmptyOptions; anything else fails the cast with ClassCastException.
     */
    @Override
    public final RemoteClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        EmptyOptions apiOptions = (EmptyOptions) options;
        return new RemoteClient(context, looper, settings, apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
