// Stand-in for the ad SDK's logging helper (not served): writes to the Android log.
package app.engine;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.e("Ads", message);
    }
}
