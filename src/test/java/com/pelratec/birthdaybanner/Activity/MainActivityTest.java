/*
 * Robolectric tests for the home screen. They check that it sets up Firebase and its toolbar
 * title, and that each tile starts its own screen. They also check that the first three tiles
 * refuse to open without a network, and that the camera-and-storage permission answer decides
 * whether the chosen screen opens. Each test builds a fresh activity through setup(), so the
 * activity has already run through onResume. Started intents are read back in order from the
 * activity's shadow, so every click that starts something must be followed by one read, or the
 * next read sees a stale intent.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;
import com.pelratec.birthdaybanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks the view and returns the class name of the activity that the click started. If the
     * click started nothing, this throws a NullPointerException, so it only suits tiles that are
     * expected to open a screen.
     */
    private static String clickAndGetStarted(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTitleAndOpensEachScreen() {
        // Clears Firebase instances left by earlier tests, so getInstance below only succeeds if
        // building MainActivity set up the default app itself.
        FirebaseApp.clearInstancesForTest();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("000000000000", FirebaseApp.getInstance().getOptions().getGcmSenderId());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Banner King - HD Birthday Banner Maker", toolbar.getTitle().toString());

        assertEquals(BirthdayBannerActivity.class.getName(), clickAndGetStarted(activity, R.id.birthday_banner));
        assertEquals(MyfilesActivity.class.getName(), clickAndGetStarted(activity, R.id.my_gallery));
        assertEquals(CreateStickerActivity.class.getName(), clickAndGetStarted(activity, R.id.createSticker));
        assertEquals(VideoDemoActivity.class.getName(), clickAndGetStarted(activity, R.id.videoDemo));
        assertEquals(MoreAppsActivity.class.getName(), clickAndGetStarted(activity, R.id.moreApps));

        // Back on the home screen finishes the activity itself.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tilesNeedANetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection. It is set after setup, so
        // only the clicks below see it.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.birthday_banner, R.id.my_gallery, R.id.createSticker}) {
            // Reset for each tile so the assertion sees this click's toast, not the previous
            // tile's.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void permissionAnswerOpensTheChosenScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // selectedAction chooses which screen opens once permissions are in place: 2 leads to
        // MyfilesActivity and 3 to CreateStickerActivity, as the assertions below expect.
        activity.selectedAction = 2;
        activity.startAfterPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        // Without the permissions, the activity asks for them with request code 10. Robolectric
        // records that request as a started intent, and this read consumes it, so later reads see
        // only screen starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // With one of the two permissions denied, the activity shows the explaining toast and
        // opens nothing.
        activity.onRequestPermissionsResult(10, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("For Create Banner, Please allow Camera and Storage permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(10, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MyfilesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With both permissions already granted, startAfterPermissions skips the request and
        // starts the chosen screen directly.
        shadowOf(activity.getApplication()).grantPermissions(perms);
        activity.selectedAction = 3;
        activity.startAfterPermissions();
        assertEquals(CreateStickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
