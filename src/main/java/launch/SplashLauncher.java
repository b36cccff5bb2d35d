/*
 * Runnable that moves from the splash screen to MainActivity in one step.
 */
package launch;

import android.app.Activity;
import android.content.Intent;

import com.pelratec.birthdaybanner.Activity.MainActivity;

/**
 * Posted by the splash screen: opens the home screen and closes the splash, so back does not
 * return to it.
 */
public final class SplashLauncher implements Runnable {
    public final Activity activity;

    public SplashLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The new screen is started before finish() so it is queued while the splash is still
        // alive.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
