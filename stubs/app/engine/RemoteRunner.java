// Stand-in for the ad SDK's wrapper of a remote RTB adapter (an ad service, not rebuilt).
package app.engine;

import android.os.RemoteException;

import client.SdkParams;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteRunner {
    public final Remote remote;
    public volatile boolean eventsDone;

    public RemoteRunner(Remote remote) {
        this.remote = remote;
    }

    public interface Remote {
        void execute(IObjectWrapper context, SdkParams params, String configJson, TaskListener listener) throws RemoteException;
    }
}
