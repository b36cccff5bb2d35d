/*
 * Tests for the saved-files gallery, which lists the app's files folder off the main thread and
 * then shows either a RecyclerView or an error text. Files are written with TestHost.savePng
 * before the activity is built. waitFor then runs the main looper until the background listing has
 * posted its result. DeleteFlags.bannerDeleted is a static that the tests share with the activity:
 * when it is set before a resume, the screen shows a toast and reloads once, and on later resumes
 * nothing happens.
 */
package com.pelratec.birthdaybanner.Activity;

import static com.pelratec.birthdaybanner.Activity.TestHost.savePng;
import static com.pelratec.birthdaybanner.Activity.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import state.DeleteFlags;

@RunWith(RobolectricTestRunner.class)
public class MyfilesActivityTest {

    @Before
    public void setUp() throws Exception {
        // Picasso and FileProvider keep statics between tests, so they are reset for thumbnails to
        // load against this test's application.
        TestHost.resetLibraries();
        // The flag is static, so a true value left by an earlier test would force a reload on this
        // test's first resume.
        DeleteFlags.bannerDeleted = false;
    }

    private static RecyclerView list(MyfilesActivity activity) {
        return activity.findViewById(R.id.all_images);
    }

    @Test
    public void savedBannersShowAndOpenInTheViewer() throws Exception {
        File banner = savePng("20240101_120000banner.png");
        // A name with two digits before "creative" is left out of the list, so only the banner is
        // counted.
        savePng("20240101_12000042creative.png");
        MyfilesActivity activity = Robolectric.buildActivity(MyfilesActivity.class).setup().get();
        waitFor(() -> list(activity).getAdapter() != null);

        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric runs no layout pass by itself, so the list is measured and laid out by hand
        // for the adapter to bind its first child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ImageView item = (ImageView) list.getChildAt(0);
        waitFor(() -> item.getDrawable() != null);
        assertNotNull(item.getDrawable());

        item.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(banner.getAbsolutePath(), intent.getStringExtra("path"));
        assertEquals("yes", intent.getStringExtra("fromMyfiles"));
    }

    @Test
    public void withoutBannersTheErrorTextShows() throws Exception {
        // Only a creative exists, so the filtered list is empty and the error text takes the
        // list's place.
        savePng("only42creative.png");
        MyfilesActivity activity = Robolectric.buildActivity(MyfilesActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_text).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void afterADeleteTheListReloadsOnce() throws Exception {
        File first = savePng("first.png");
        savePng("second.png");
        ActivityController<MyfilesActivity> controller = Robolectric.buildActivity(MyfilesActivity.class).setup();
        waitFor(() -> list(controller.get()).getAdapter() != null);
        assertEquals(2, list(controller.get()).getAdapter().getItemCount());

        // The file is removed while the screen is paused, and the flag asks the next onResume to
        // toast and reload.
        controller.pause();
        first.delete();
        DeleteFlags.bannerDeleted = true;
        controller.resume();
        assertEquals("Banner Deleted", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list(controller.get()).getAdapter().getItemCount() == 1);
        assertEquals(1, list(controller.get()).getAdapter().getItemCount());

        ShadowToast.reset();
        // The first reload cleared the flag, so a plain pause and resume shows no toast.
        controller.pause().resume();
        assertNull(ShadowToast.getTextOfLatestToast());

        controller.pause();
        assertTrue(new File(controller.get().getFilesDir(), "second.png").delete());
        DeleteFlags.bannerDeleted = true;
        controller.resume();
        // Removing the last file makes the reload find nothing, which hides the list and shows the
        // error text.
        waitFor(() -> list(controller.get()).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.error_text).getVisibility());
    }
}
