/*
 * Tests for the screen shown after a banner is saved. Given a path extra, it shows the saved
 * status with a tick, loads the file into the preview through Picasso and fades it in, and a tap
 * opens the same path full screen. Without the extra, it keeps its progress bar and leaves the
 * preview invisible.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.birthdaybanner.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved-banner preview (J12). */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears Picasso's and FileProvider's statics so the preview loads against this test's
        // application.
        TestHost.resetLibraries();
    }

    /**
     * Picasso decodes on its own threads, so this waits until the drawable has been set on the
     * main thread.
     */
    static void waitForPicture(ImageView view) throws InterruptedException {
        TestHost.waitFor(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void showsTheSavedBannerFadingInAndATapOpensItFullScreen() throws Exception {
        String path = TestHost.savePng("banner.png").getAbsolutePath();
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class,
                new Intent().putExtra("path", path)).setup().get();

        ImageView preview = activity.findViewById(R.id.imgpreview);
        assertEquals("Banner Saved", ((TextView) activity.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_tick).getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        waitForPicture(preview);
        // Runs the fade-in to its end, so the alpha has reached full opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, preview.getAlpha(), 0f);
        // 40 is the width of the PNG written by savePng, so this shows the preview holds the saved
        // file.
        assertEquals(40, preview.getDrawable().getIntrinsicWidth());

        preview.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(path, full.getStringExtra("path"));
    }

    @Test
    public void withoutAPathTheScreenStaysWaiting() {
        // With no path extra, no picture is ever requested.
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgpreview).getVisibility());
    }
}
