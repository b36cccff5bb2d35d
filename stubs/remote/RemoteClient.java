// Stand-in for the ad SDK's Play services client (not served): a GmsClient built from what ClientBuilder
// hands it, keeping its options. The ad service it would bind to is not part of this build.
package remote;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import ads.Client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class RemoteClient extends GmsClient<IInterface> implements Client {
    public final Api.ApiOptions options;

    public RemoteClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 0, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return () -> binder;
    }

    @Override
    protected String getServiceDescriptor() {
        return RemoteClient.class.getName();
    }

    @Override
    protected String getStartServiceAction() {
        return RemoteClient.class.getName() + ".START";
    }
}
