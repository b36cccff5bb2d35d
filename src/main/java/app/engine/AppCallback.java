/*
 * Holds two untyped slots whose meaning depends on the constructor used, and acts as either a
 * service action or a result callback. onResult and onError expect the sink and failure handler
 * constructor. registerPackage expects the constructor that takes a context and a key URI.
 */
package app.engine;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class AppCallback implements ServiceAction, ResultCallback {
    public final Object secondary;
    public final Object primary;

    public AppCallback(Context applicationContext, String keyUri) {
        this.primary = applicationContext;
        this.secondary = keyUri;
    }

    public AppCallback(String masterKeyUri, String keyUri) {
        this.secondary = masterKeyUri;
        this.primary = keyUri;
    }

    public AppCallback(ValueSink sink, FailureHandler failureHandler) {
        this.primary = sink;
        this.secondary = failureHandler;
    }

    public AppCallback(PrimaryHandle handle) {
        this.primary = handle;
        this.secondary = null;
    }

    public AppCallback(SecondaryHandle handle) {
        this.primary = null;
        this.secondary = handle;
    }

    @Override
    public final void onResult(Object result) {
        ((ValueSink) this.primary).accept(result);
    }

    /**
     * The error argument is ignored; only the handler's failure hook runs.
     */
    @Override
    public final void onError(Throwable error) {
        ((FailureHandler) this.secondary).handleFailure();
    }

    @Override
    public final void registerPackage(RemoteService service) {
        // The context supplies both the wrapped object and the package name, and secondary must
        // hold the key URI string.
        Context context = (Context) this.primary;
        service.registerClient(ObjectWrapper.wrap(context), (String) this.secondary, context.getPackageName());
    }
}
