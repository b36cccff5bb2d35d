/*
 * Covers ImageCropActivity, which loads the PNG given under "path" into a horizontal or vertical
 * crop fragment. On crop it writes a new creative to the files directory and deletes the source.
 * Also covers CreateStickerActivity, which lists the creative PNGs there and opens one in
 * FullScreenActivity. StickerScreensTest and TestHost supply the host context, looper idling,
 * taps, dialog answers, PNG files, disk filling and waiting. Every test starts from the single
 * creative saved in setUp, which is also the crop source.
 */
package com.pelratec.birthdaybanner.Activity;

import static com.pelratec.birthdaybanner.Activity.StickerScreensTest.answer;
import static com.pelratec.birthdaybanner.Activity.StickerScreensTest.idle;
import static com.pelratec.birthdaybanner.Activity.StickerScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.R;
import com.takusemba.cropme.CropLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.crop.HorizontalCropFragment;
import app.crop.VerticalCropFragment;

/** Crop screen (J8) and creatives list (J9). CropMe's image view decodes its Uri with ImageDecoder: real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndCreativesTest {

    /**
     * A creative's name is 8 digits, an underscore, 6 digits, then two digits with the first from
     * 1 to 9, then "creative.png". For example, "20240101_10000042creative.png" matches.
     */
    private static final String CREATIVE = "\\d{8}_\\d{6}[1-9]\\dcreative\\.png";
    private Context context;
    private File source;

    @Before
    public void setUp() throws Exception {
        context = StickerScreensTest.host();
        // The source is named like a creative, so it also counts in the creatives list.
        source = TestHost.savePng("20240101_10000042creative.png");
    }

    private ImageCropActivity cropScreen(boolean vertical) {
        Intent intent = new Intent(context, ImageCropActivity.class).putExtra("path", source.getAbsolutePath());
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        if (vertical) {
            // The vertical button swaps the fragment; idling lets the swap finish before the view
            // is read.
            activity.verticalButton.performClick();
            idle(100);
        }
        return activity;
    }

    /**
     * Asserts which fragment fills contentLayout and returns its view.
     */
    private static View shownFragment(ImageCropActivity activity, Class<? extends Fragment> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertEquals(type, fragment.getClass());
        return fragment.requireView();
    }

    private static ImageView image(View fragmentView) {
        // The crop view's inner image view is what holds the decoded picture.
        return fragmentView.findViewById(R.id.crop_view).findViewById(com.takusemba.cropme.R.id.cropme_image_view);
    }

    /**
     * Cropping finishes in the background, so the test waits for the activity to finish. Exactly
     * one file must remain, matching the creative pattern, which shows the new file replaced the
     * source.
     */
    private void cropAndWait(View fragmentView, Activity activity) throws InterruptedException {
        fragmentView.findViewById(R.id.crop).performClick();
        TestHost.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(source.exists());
        String[] files = context.getFilesDir().list();
        assertEquals(1, files.length);
        assertTrue(files[0], files[0].matches(CREATIVE));
    }

    @Test
    public void cropOpensHorizontalAndWritesANewCreativeInPlaceOfTheSource() throws InterruptedException {
        ImageCropActivity activity = cropScreen(false);
        View fragment = shownFragment(activity, HorizontalCropFragment.class);
        // The chosen orientation's button has a background; the other has none.
        assertNotNull(activity.horizontalButton.getBackground());
        assertNull(activity.verticalButton.getBackground());
        assertNotNull(image(fragment).getDrawable());
        // Before any move, the image sits inside the frame.
        assertFalse(((CropLayout) fragment.findViewById(R.id.crop_view)).isOffFrame());
        cropAndWait(fragment, activity);
    }

    @Test
    public void verticalButtonSwapsInTheVerticalFrameWhichCropsToo() throws InterruptedException {
        ImageCropActivity activity = cropScreen(true);
        View fragment = shownFragment(activity, VerticalCropFragment.class);
        assertNotNull(activity.verticalButton.getBackground());
        assertNull(activity.horizontalButton.getBackground());
        assertNotNull(image(fragment).getDrawable());
        cropAndWait(fragment, activity);
    }

    @Test
    public void aFullDiskKeepsTheSourceAndTheScreen() throws Exception {
        ImageCropActivity activity = cropScreen(false);
        // Filling the files directory makes the write fail. The crop must then toast, keep the
        // source and leave the screen open.
        TestHost.fillDisk(context.getFilesDir(), "creative.png");
        shownFragment(activity, HorizontalCropFragment.class).findViewById(R.id.crop).performClick();
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error occured! Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(source.exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offFrameImageIsRefusedAndSkipClosesWithoutWriting() {
        for (boolean vertical : new boolean[] {false, true}) {
            ImageCropActivity activity = cropScreen(vertical);
            View fragment = shownFragment(activity, vertical ? VerticalCropFragment.class : HorizontalCropFragment.class);
            // Shifting the image 5000 pixels left puts it out of the frame, so crop is refused
            // with a toast.
            image(fragment).setTranslationX(-5000);
            fragment.findViewById(R.id.crop).performClick();
            idle(500);
            assertEquals("Image is Out of frame!", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // "donotcrop" closes the screen without writing, so the source remains the only file.
            fragment.findViewById(R.id.donotcrop).performClick();
            assertTrue(activity.isFinishing());
            assertTrue(source.exists());
            assertEquals(1, context.getFilesDir().list().length);
        }
    }

    private ActivityController<CreateStickerActivity> creatives() {
        return Robolectric.buildActivity(CreateStickerActivity.class).setup();
    }

    @Test
    public void creativesGridOpensACreativeAndCreateOpensTheMaker() throws Exception {
        TestHost.savePng("20240101_10000055creative.png"); // a second creative beside the source
        // A "banner.png" file does not end in "creative.png" and is not listed, so only the source
        // and the second creative count.
        TestHost.savePng("20240101_100000banner.png");
        CreateStickerActivity activity = creatives().get();
        // A loading dialog was created and has already been dismissed once the list loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, activity.noCreativesText.getVisibility());
        RecyclerView list = activity.creativeList;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getItemDecorationCount());

        // Tapping an item opens the viewer with that file's path and "fromMyfiles" set to "yes".
        tap(list, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(new File(viewer.getStringExtra("path")).getName().matches(".*creative\\.png"));
        assertEquals("yes", viewer.getStringExtra("fromMyfiles"));

        activity.createButton.performClick();
        assertEquals(StickerEditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCreativesTheEmptyTextShowsUntilOneIsMade() throws Exception {
        // With the source deleted there are no creatives. On each pass a banner file is added,
        // which must not make the list appear on the next open.
        assertTrue(source.delete());
        for (int files = 0; files < 2; files++) {
            CreateStickerActivity activity = creatives().get();
            assertEquals(View.VISIBLE, activity.noCreativesText.getVisibility());
            assertEquals(View.GONE, activity.creativeList.getVisibility());
            TestHost.savePng("20240101_100000banner.png");
        }
        // A creative added after the screen was built shows up after pause and resume, so the list
        // is reloaded on resume.
        ActivityController<CreateStickerActivity> controller = creatives();
        TestHost.savePng("20240101_10000055creative.png");
        controller.pause().resume();
        idle(10);
        assertEquals(View.GONE, controller.get().noCreativesText.getVisibility());
        assertEquals(View.VISIBLE, controller.get().creativeList.getVisibility());
        assertEquals(1, controller.get().creativeList.getAdapter().getItemCount());
    }

    /** Opens the first creative in the viewer, deletes it there and comes back to the list. */
    private static void deleteFirst(ActivityController<CreateStickerActivity> controller) {
        tap(controller.get().creativeList, 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        FullScreenActivity viewer = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        viewer.findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation, answered with the positive button.
        answer("Delete Image?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(intent.getStringExtra("path")).exists());
        assertTrue(viewer.isFinishing());
        // Pausing and resuming the list screen stands for returning from the viewer.
        controller.pause().resume();
        idle(10);
    }

    @Test
    public void deleteInTheViewerShowsDeleteSuccessfulOnceAndTheLastLeavesTheEmptyText() throws Exception {
        TestHost.savePng("20240101_10000055creative.png");
        ActivityController<CreateStickerActivity> controller = creatives();
        deleteFirst(controller);
        // The success toast appears after the first delete, and a further pause and resume adds no
        // toast, so it is shown once.
        assertEquals("Delete Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(1, controller.get().creativeList.getAdapter().getItemCount());
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        idle(10);
        assertEquals(toasts, ShadowToast.shownToastCount());

        deleteFirst(controller);
        // After the second delete the directory is empty, and the empty text replaces the list.
        assertEquals(0, context.getFilesDir().list().length);
        assertEquals(View.VISIBLE, controller.get().noCreativesText.getVisibility());
        assertEquals(View.GONE, controller.get().creativeList.getVisibility());
    }
}
