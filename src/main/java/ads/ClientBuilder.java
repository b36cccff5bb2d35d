package ads;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;
import remote.RemoteClient;

/**
 * The builder will create the client instance caching it's environment.
 */
public final class ClientBuilder extends Api.AbstractClientBuilder<RemoteClient, ApiOptions> {

    public ClientBuilder() {
    }

    /**
     * The options must be ApiOptions; anything else fails the cast with ClassCastException.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.Options options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        ApiOptions apiOptions = (ApiOptions) options;
        throw null;
    }
}
