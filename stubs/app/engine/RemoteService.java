// Stand-in for a remote (AIDL) service of the ad SDK (not served): given the wrapped context, a key URI and the package name.
package app.engine;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteService {
    void registerClient(IObjectWrapper context, String keyUri, String packageName);
}
