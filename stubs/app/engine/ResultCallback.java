// Stand-in for the ad SDK's future callback (not served): told the result or the failure of an operation.
package app.engine;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
