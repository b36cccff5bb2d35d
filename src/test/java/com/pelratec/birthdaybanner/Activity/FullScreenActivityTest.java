/*
 * Checks the full-screen viewer of a saved banner. It loads the file into an image view, shares it
 * through a content Uri from the app's file provider, and deletes it after a confirm dialog. It
 * also copies the banner into the shared Pictures collection through MediaStore, and pans and
 * zooms it by touch. The delete option appears only when the screen is opened with "fromMyfiles".
 * A successful delete raises one of two static flags, state.DeleteFlags.bannerDeleted or
 * common.DeleteFlags.deleteSuccessful, chosen by the file's name, so setUp clears both before each
 * test.
 */
package com.pelratec.birthdaybanner.Activity;

import static com.pelratec.birthdaybanner.Activity.TestHost.savePng;
import static com.pelratec.birthdaybanner.Activity.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.pelratec.birthdaybanner.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    private File file;

    @Before
    public void setUp() throws Exception {
        TestHost.resetLibraries();
        // These flags are static and would otherwise carry over from an earlier test.
        state.DeleteFlags.bannerDeleted = false;
        common.DeleteFlags.deleteSuccessful = false;
        // The name ends in "banner.png", the kind of file that raises the bannerDeleted flag when
        // deleted.
        file = savePng("20240101_120000banner.png");
    }

    private FullScreenActivity open(File shown, boolean fromMyfiles) {
        Intent intent = new Intent().putExtra("path", shown.getAbsolutePath());
        if (fromMyfiles) {
            // Any "fromMyfiles" extra, here "yes", makes the delete button visible.
            intent.putExtra("fromMyfiles", "yes");
        }
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog runs its button's listener from a message to the main thread. */
    private static void press(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBannerAndSharesIt() throws Exception {
        FullScreenActivity activity = open(file, false);
        ImageView banner = activity.findViewById(R.id.imgview);
        waitFor(() -> banner.getDrawable() != null);
        assertNotNull(banner.getDrawable());
        // When the screen is opened without "fromMyfiles", delete stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Banner Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps an ACTION_SEND intent that carries the banner as a JPEG stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the app's package name followed by ".fileprovider".
        assertEquals("com.pelratec.birthdaybanner.fileprovider", stream.getAuthority());
        // The shared text ends with a store query for the app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.pelratec.birthdaybanner"));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndRaisesTheListFlag() throws Exception {
        FullScreenActivity activity = open(file, true);
        activity.findViewById(R.id.delete).performClick();
        // Cancelling keeps the file and leaves the screen open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        // Deleting a banner raises only the bannerDeleted flag and then closes the screen.
        assertTrue(state.DeleteFlags.bannerDeleted);
        assertFalse(common.DeleteFlags.deleteSuccessful);
        assertTrue(activity.isFinishing());

        // A name ending in "creative.png" routes the delete to common.DeleteFlags.deleteSuccessful
        // instead.
        File creative = savePng("20240101_12000042creative.png");
        FullScreenActivity creativeViewer = open(creative, true);
        creativeViewer.findViewById(R.id.delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(creative.exists());
        assertTrue(common.DeleteFlags.deleteSuccessful);
    }

    @Test
    public void saveToPicturesWritesAMediaStoreImage() throws Exception {
        FullScreenActivity activity = open(file, false);
        ImageView banner = activity.findViewById(R.id.imgview);
        waitFor(() -> banner.getDrawable() != null);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registers an in-memory stream for the Uri of the first row the shadow resolver inserts,
        // so the bitmap write can be measured.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);

        activity.findViewById(R.id.savetopictures).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling inserts no row.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        activity.findViewById(R.id.savetopictures).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The display name is an eight-digit, underscore, six-digit stamp followed by
        // "BannerKing.png".
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{8}_\\d{6}BannerKing\\.png"));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // Some bytes reached the stream, so the bitmap was written.
        assertTrue(written.size() > 0);
        assertEquals("Banner saved to Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneFingerDragsAndTwoScale() {
        FullScreenActivity activity = open(file, false);
        ImageView banner = activity.findViewById(R.id.imgview);
        banner.dispatchTouchEvent(TestHost.event(MotionEvent.ACTION_DOWN, 100, 100));
        banner.dispatchTouchEvent(TestHost.event(MotionEvent.ACTION_MOVE, 130, 140));
        // Dragging from (100, 100) to (130, 140) moves the view by (30, 40) from its starting
        // position.
        assertEquals(30f, banner.getX(), 0.01f);
        assertEquals(40f, banner.getY(), 0.01f);

        // A second finger at (150, 100) opens a span of 50; moving it to (200, 100) doubles the
        // span, so the scale becomes 2 on both axes.
        banner.dispatchTouchEvent(TestHost.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 150, 100));
        banner.dispatchTouchEvent(TestHost.event(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        banner.dispatchTouchEvent(TestHost.event(MotionEvent.ACTION_MOVE, 100, 100, 200, 100)); // fingers held still
        assertEquals(2f, banner.getScaleX(), 0.01f);
        assertEquals(2f, banner.getScaleY(), 0.01f);
    }
}
