/*
 * Checks three small screens whose buttons open outside links. The video demo screen opens each
 * video in its app by a vnd.youtube Uri, or as an http web page when only http is handled. The
 * more-apps screen opens each store page by a market Uri, or as an https page when only https is
 * handled. onlyHandle turns on activity matching and registers a single activity that accepts
 * ACTION_VIEW for one scheme, which makes the app Uri fail and brings out the fallback. The filter
 * screen is only checked to show its layout.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.pelratec.birthdaybanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video demo, more apps and filter screens (J13, J14, J15). */
@RunWith(RobolectricTestRunner.class)
public class LinkScreensTest {

    /**
     * The button and value arrays are parallel: button i must open entry i.
     */
    private static final int[] VIDEO_BUTTONS = {R.id.btnsh, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour};
    private static final String[] VIDEO_IDS = {"6xG9gKMtAB8", "wJNbTIPhD8o", "Xf_WLzQUmCs", "mVQteb3f1N8", "W-pgXsdzXMQ"};
    private static final int[] APP_BUTTONS = {R.id.bannerkingvideobtn, R.id.weddingvideobtn, R.id.weddingcardbtn,
            R.id.shraddhanjalibtn, R.id.marathifontstylebtn};
    private static final String[] APP_PACKAGES = {"com.example.birthdaybannervideo", "com.example.marathivideoinvitation",
            "com.example.marathiinvitationcard", "com.example.ShraddhanjaliCardMaker", "com.example.marathieditor"};

    /**
     * Clicks the button, takes the intent it started and requires ACTION_VIEW before returning its
     * Uri.
     */
    private static Uri clickAndGetViewedUri(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    /** Only apps for the given scheme are installed, so startActivity fails for any other. */
    private static void onlyHandle(Activity activity, String scheme) {
        // With activity checking on, startActivity throws when no activity matches the intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts add CATEGORY_DEFAULT to the intent, so the filter must list it too.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void videoButtonsOpenTheirVideoInTheApp() {
        VideoDemoActivity activity = Robolectric.buildActivity(VideoDemoActivity.class).setup().get();
        for (int i = 0; i < VIDEO_BUTTONS.length; i++) {
            assertEquals("vnd.youtube:" + VIDEO_IDS[i], clickAndGetViewedUri(activity, VIDEO_BUTTONS[i]).toString());
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child; clicking it finishes the
            // screen.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoFallsBackToTheWebWithoutTheApp() {
        VideoDemoActivity activity = Robolectric.buildActivity(VideoDemoActivity.class).setup().get();
        onlyHandle(activity, "http");
        for (int i = 0; i < VIDEO_BUTTONS.length; i++) {
            assertEquals("http://www.youtube.com/watch?v=" + VIDEO_IDS[i],
                    clickAndGetViewedUri(activity, VIDEO_BUTTONS[i]).toString());
        }
    }

    @Test
    public void appButtonsOpenTheirStorePage() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        for (int i = 0; i < APP_BUTTONS.length; i++) {
            assertEquals("market://details?id=" + APP_PACKAGES[i], clickAndGetViewedUri(activity, APP_BUTTONS[i]).toString());
        }
        // On the same screen, the market Uri now finds no match, so each button opens the https
        // page instead.
        onlyHandle(activity, "https");
        for (int i = 0; i < APP_BUTTONS.length; i++) {
            assertEquals("https://play.google.com/store/apps/details?id=" + APP_PACKAGES[i],
                    clickAndGetViewedUri(activity, APP_BUTTONS[i]).toString());
        }
    }

    @Test
    public void filterScreenShowsItsLayout() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // The content view holds exactly one child, the inflated layout.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // Opening the screen starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
