/*
 * Drives BirthdayBannerActivity under Robolectric. A grid of built-in backgrounds and an upload
 * button both lead to EditorActivity, carrying a drawable id under "serverPath" or the picked
 * image's Uri text under "bgpath". A loaded interstitial is used up on the way, leaving
 * interstitialAd null; with no interstitial the editor opens at once. Upload needs a network
 * connection and otherwise only shows a toast.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing a background (J3). */
@RunWith(RobolectricTestRunner.class)
public class BirthdayBannerActivityTest {

    /**
     * Takes the next started activity, checks it is the editor and that nothing else was started,
     * so a double launch fails.
     */
    private static Intent editorIntent(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    /**
     * Idling the main looper lets the grid lay out its children before getChildAt is used.
     */
    private static RecyclerView grid(BirthdayBannerActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.banner_list);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void tappingABackgroundOpensTheEditorWithItAfterTheInterstitial() {
        BirthdayBannerActivity activity = Robolectric.buildActivity(BirthdayBannerActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        // The grid shows 29 backgrounds in two columns, and an interstitial is already loaded
        // after setup.
        assertEquals(29, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(activity.interstitialAd);

        // The cell at index 3 must open the editor with republicbgfour; index 0 gives
        // republicbgone in the next test.
        grid.getChildAt(3).performClick();

        assertEquals(R.drawable.republicbgfour, editorIntent(activity).getIntExtra("serverPath", 0));
        assertTrue(activity.builtInBackgroundChosen);
        assertNull(activity.interstitialAd);
    }

    @Test
    public void withoutALoadedInterstitialATapOpensTheEditorAtOnce() {
        BirthdayBannerActivity activity = Robolectric.buildActivity(BirthdayBannerActivity.class).setup().get();
        activity.interstitialAd = null;

        grid(activity).getChildAt(0).performClick();

        assertEquals(R.drawable.republicbgone, editorIntent(activity).getIntExtra("serverPath", 0));
    }

    @Test
    public void uploadPicksAPictureAndOpensTheEditorWithItAfterTheInterstitial() {
        ActivityController<BirthdayBannerActivity> controller = Robolectric.buildActivity(BirthdayBannerActivity.class).setup();
        BirthdayBannerActivity activity = controller.get();

        activity.findViewById(R.id.upload).performClick();
        // Upload starts a picker for result with request code 2. The same intent is then taken
        // from the plain started-activity queue.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a content Uri from the picker is what opens the editor.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(picked.toString(), editorIntent(activity).getStringExtra("bgpath"));
        assertNull(activity.interstitialAd);
        // A wait dialog stays showing after the editor is launched; pausing and resuming the
        // activity hides it.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        controller.pause().resume();
        assertFalse(wait.isShowing());
    }

    @Test
    public void uploadWithoutAdOpensTheEditorAtOnceAndWithoutNetworkOnlyToasts() {
        BirthdayBannerActivity activity = Robolectric.buildActivity(BirthdayBannerActivity.class).setup().get();
        activity.interstitialAd = null;
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // Calling onActivityResult directly with request code 2 skips the picker.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), editorIntent(activity).getStringExtra("bgpath"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, upload must toast and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.upload).performClick();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
