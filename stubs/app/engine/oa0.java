// Stand-in for the Google Mobile Ads SDK's client logger (not served): writes to the Android log under
// "Ads". b = debug, e = error, i = warning.
package app.engine;

import android.util.Log;

public final class oa0 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void i(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
