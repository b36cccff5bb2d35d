/*
 * Drives the banner editor under Robolectric with native graphics. It checks that pictures, texts
 * and stickers fill a fixed number of layer slots, and that the opacity, fade, crop and filter
 * controls act on whichever picture is selected. It also checks that saving writes a PNG the size
 * of the editor layout and then opens the success screen. Every AsyncTask runs on one executor the
 * test owns, so finishTasks can drain the main looper, wait for that executor, then drain again to
 * deliver what the tasks posted. Results from the gallery, text editor and stickers screens come
 * back with request codes 2, 3 and 4, and result codes 101 and 104.
 */
package com.pelratec.birthdaybanner.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.R;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The banner editor (J4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /**
     * With a single thread, tasks run in the order they were submitted, so waiting on an empty
     * task proves every earlier task has finished.
     */
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    /**
     * Gives each saved picture its own file name (picture0.png, picture1.png, and so on); JUnit
     * makes a new test instance per test, so numbering restarts at zero in each test.
     */
    private int pictures;

    @Before
    public void setUp() throws Exception {
        TestHost.resetLibraries();
        // Routes every AsyncTask the activity starts onto the test's executor, which finishTasks
        // depends on.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // as on a device, Pictures is a folder of the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted. */
    private void finishTasks() throws Exception {
        // The first idle lets queued main-thread work start its tasks, the wait finishes them, and
        // the second idle runs the results they posted back; without that last step, onPostExecute
        // work would stay queued.
        shadowOf(getMainLooper()).idle();
        tasks.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only onCreate runs before finishTasks, so the loading tasks it starts are done before start,
     * resume and visible bring the screen up.
     */
    private EditorActivity open(Intent intent) throws Exception {
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).create();
        finishTasks();
        return controller.start().postCreate(null).resume().visible().get();
    }

    private EditorActivity open() throws Exception {
        // The default screen opens on a built-in drawable passed as the "serverPath" extra.
        return open(new Intent().putExtra("serverPath", R.drawable.decone));
    }

    private Uri picture(int width, int height) throws Exception {
        // Returns a file Uri, for tests that hand over a plain file path or Uri rather than a
        // gallery result.
        return Uri.fromFile(TestHost.savePng("picture" + pictures++ + ".png", width, height));
    }

    /** Hands in a picture as a gallery does, as a content Uri, and returns that Uri. */
    private Uri addPicture(EditorActivity editor, int width, int height) throws Exception {
        Uri picked = TestHost.contentUri(TestHost.savePng("picture" + pictures++ + ".png", width, height));
        // Calls onActivityResult with request code 2, the same code the gallery pick is started
        // with in the first test, without going through a started intent.
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(getMainLooper()).idle();
        return picked;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that anything the click handler posts to the main thread has run before the
        // test asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started(Activity activity, int requestCode) {
        // Checks the request code the screen was started with, then returns the started intent
        // that receiveResult needs in order to answer it.
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(TestHost.event(action, xy));
        // Lets 50 ms of main-looper time pass, so callbacks delayed by the touch handler and due
        // within that window run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static AlertDialog confirm(String message) {
        // Returns the newest dialog after checking that it is showing and that its message
        // matches, so the caller can press one of its buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void makesABannerFromBackgroundPictureTextAndStickerAndSavesIt() throws Exception {
        EditorActivity editor = open();
        SuccessActivityTest.waitForPicture(editor.backgroundImage);

        click(editor, R.id.addimage);
        assertEquals(View.VISIBLE, editor.popupLayout.getVisibility());
        // The add-image popup offers only the gallery here, with the camera entry hidden.
        assertEquals(View.GONE, editor.cameraLabel.getVisibility());
        click(editor, R.id.gallery);
        assertEquals(View.GONE, editor.popupLayout.getVisibility());
        Intent pick = started(editor, 2);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // receiveResult delivers this result through onActivityResult under request code 2.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(300, 200)));
        Bitmap picked = ((BitmapDrawable) editor.topImage.getDrawable()).getBitmap();
        assertEquals(picked.getWidth() * picked.getHeight(), TestHost.pickedPixels(picked));
        assertEquals(View.VISIBLE, editor.opacityBarsLayout.getVisibility());

        click(editor, R.id.texteditor);
        Intent text = started(editor, 3);
        assertEquals(TextEditorActivity.class.getName(), text.getComponent().getClassName());
        // 101 is the result code the editor accepts from the text editor; the text, colour and
        // font extras set the first text layer.
        shadowOf(editor).receiveResult(text, 101, new Intent().putExtra("text", "Happy Birthday")
                .putExtra("selectedcolor", Color.RED).putExtra("selectedfont", "fonts/english_kanit.ttf"));
        assertEquals("Happy Birthday", editor.textOne.getText().toString());
        assertEquals(Color.RED, editor.textOne.getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.textOneLayout.getVisibility());

        click(editor, R.id.stickers);
        Intent stickers = started(editor, 4);
        assertEquals(StickersActivity.class.getName(), stickers.getComponent().getClassName());
        // A value of 0 for "fromStickerEditor" marks the stickers screen as opened from this
        // editor.
        assertEquals(0, stickers.getIntExtra("fromStickerEditor", -1));
        shadowOf(editor).receiveResult(stickers, 104, new Intent().putExtra("id", R.drawable.mjskone));
        assertEquals(View.VISIBLE, editor.stickerOneLayout.getVisibility());
        assertNotNull(editor.stickerOneView.getDrawable());

        click(editor, R.id.save);
        // Save asks first; only the positive button starts the save task.
        confirm("Save Banner?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The file is written on an AsyncTask, so the success screen exists only after the tasks
        // finish.
        finishTasks();
        Intent success = shadowOf(editor).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        File banner = new File(success.getStringExtra("path"));
        // The banner is saved in the app's private files folder.
        assertEquals(editor.getFilesDir(), banner.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(banner.getPath());
        // The saved image has the editor layout's size, which shows the layout itself is drawn
        // into the file.
        assertEquals(editor.editorLayout.getWidth(), saved.getWidth());
        assertEquals(editor.editorLayout.getHeight(), saved.getHeight());
        assertTrue(TestHost.pickedPixels(saved) > 1000);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void picturesFillTheTopSlotThenFourMoreThenAreRefused() throws Exception {
        EditorActivity editor = open();
        // Slots fill in this order, and selectedImageIndex follows the slot just filled: 0 for
        // topImage up to 4 for imageFour.
        ImageView[] slots = {editor.topImage, editor.imageOne, editor.imageTwo, editor.imageThree, editor.imageFour};
        Uri fifth = null;
        for (int i = 0; i < slots.length; i++) {
            fifth = addPicture(editor, 40, 30);
            assertNotNull(slots[i].getDrawable());
            assertEquals(i, editor.selectedImageIndex);
        }
        assertNull(ShadowToast.getLatestToast());
        // The sixth picture has a different size, 90 by 70, so any change to the selection would
        // show in currentBitmap.
        addPicture(editor, 90, 70);
        assertEquals("Maximum five images allowed!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, editor.imageCount);
        // the refused picture leaves the selected one as it was
        assertEquals(40, editor.currentBitmap.getWidth());
        assertEquals(fifth, editor.imageUri);
        // No source is stored past index 4 for the refused picture.
        assertNull(editor.imageSources.get(5));
    }

    @Test
    public void barsActOnTheSelectedPictureAndAskForOneFirst() throws Exception {
        EditorActivity editor = open();
        // With no picture added, each control refuses in its own way; the messages differ in
        // capitalisation and are matched exactly.
        click(editor, R.id.opacity);
        assertEquals("Please Add Image First", ShadowToast.getTextOfLatestToast());
        click(editor, R.id.filterbutton);
        assertEquals(View.GONE, editor.filtersLayout.getVisibility());
        editor.cropOpacitySeekBar.setProgress(5);
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        editor.fadeOpacitySeekBar.setProgress(9);
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        addPicture(editor, 400, 300);
        addPicture(editor, 80, 60);
        // The second picture lands in imageOne and becomes the selected one.
        assertEquals(1, editor.selectedImageIndex);
        editor.opacitySeekBar.setProgress(10);
        // Alpha is (21 - progress) * 12, so progress 10 gives 132 on imageOne alone.
        assertEquals((21 - 10) * 12, editor.imageOne.getImageAlpha());
        // topImage, which the bar did not touch, still has 228, the value for progress 2.
        assertEquals((21 - 2) * 12, editor.topImage.getImageAlpha());

        touch(editor.topImage, MotionEvent.ACTION_DOWN, 5, 5);
        // A tap on topImage selects it again and reloads its own 400-pixel-wide bitmap into
        // currentBitmap.
        touch(editor.topImage, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(0, editor.selectedImageIndex);
        assertEquals(400, editor.currentBitmap.getWidth());
        editor.opacitySeekBar.setProgress(20);
        // Progress 20 gives (21 - 20) * 12 = 12, the faintest non-zero alpha.
        assertEquals(12, editor.topImage.getImageAlpha());
        editor.fadeOpacitySeekBar.setProgress(8);
        assertTrue(editor.topImage.fadeTop && editor.topImage.fadeBottom && editor.topImage.fadeLeft && editor.topImage.fadeRight);
        // Fade progress 8 sets a 40 dp fading edge, converted to pixels by the screen density and
        // compared within one pixel.
        assertEquals(40 * editor.getResources().getDisplayMetrics().density, editor.topImage.getVerticalFadingEdgeLength(), 1);
        editor.cropOpacitySeekBar.setProgress(5);
        Bitmap cropped = ((BitmapDrawable) editor.topImage.getDrawable()).getBitmap();
        // Crop progress 5 on the 400 by 300 picture is expected to leave (400 - 100) * 0.95 = 285
        // by (300 - 70) * 0.95 = 218.5, within one pixel.
        assertEquals((400 - 2 * 50) * 0.95, cropped.getWidth(), 1);
        assertEquals((300 - 2 * 35) * 0.95, cropped.getHeight(), 1);
    }

    @Test
    public void theChosenFilterLandsInTheSelectedPictureIsSavedBeforeTheNextClickAndStays() throws Exception {
        EditorActivity editor = open();
        addPicture(editor, 40, 30);
        addPicture(editor, 80, 60);
        // A touch down alone is enough to select topImage before the filter strip opens.
        touch(editor.topImage, MotionEvent.ACTION_DOWN, 5, 5);
        click(editor, R.id.filterbutton);
        // Opening the filters hides the opacity bars, so only one tool panel shows at a time.
        assertEquals(View.GONE, editor.opacityBarsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.filtersLayout.getVisibility());
        RecyclerView strip = editor.filterList;
        assertEquals(11, strip.getAdapter().getItemCount());
        // Waits until the third thumbnail has its picture, since thumbnails load asynchronously.
        SuccessActivityTest.waitForPicture((ImageView) strip.getChildAt(2));
        RecyclerView.Adapter<?> built = strip.getAdapter();
        click(editor, R.id.filterbutton);
        // Closing and reopening the strip keeps the same adapter, so the thumbnails are not
        // rebuilt.
        click(editor, R.id.filterbutton);
        assertEquals(View.VISIBLE, editor.filtersLayout.getVisibility());
        assertSame(built, strip.getAdapter());
        SuccessActivityTest.waitForPicture((ImageView) strip.getChildAt(2));

        strip.getChildAt(2).performClick();
        // Choosing a filter marks it pending; the 40 by 30 picture then shows a filtered result
        // reported as 30 by 30.
        assertTrue(editor.isFilterPending);
        TestHost.waitFor(() -> editor.topImage.getDrawable() != null && editor.topImage.getDrawable().getIntrinsicWidth() == 30);
        assertEquals(30, editor.topImage.getDrawable().getIntrinsicHeight());

        click(editor, R.id.stickers);
        // Pressing another tool first writes the pending filter to imageFilePath on a task, clears
        // the flag and hides the strip, and only then opens the stickers screen.
        finishTasks();
        assertFalse(editor.isFilterPending);
        assertTrue(new File(editor.imageFilePath).exists());
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(StickersActivity.class.getName(), started(editor, 4).getComponent().getClassName());

        touch(editor.imageOne, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editor.topImage, MotionEvent.ACTION_DOWN, 5, 5);
        // Fade does not replace the filtered drawable, which still reports width 30.
        editor.fadeOpacitySeekBar.setProgress(6);
        assertEquals(30, editor.topImage.getDrawable().getIntrinsicWidth());
        // The crop changes only the view; the next reselection reads the saved file again.
        editor.cropOpacitySeekBar.setProgress(5);
        touch(editor.imageOne, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editor.topImage, MotionEvent.ACTION_DOWN, 5, 5);
        // back on the picture, the saved filtered file is read again, not the cropped view
        assertEquals(30, editor.currentBitmap.getWidth());
    }

    @Test
    public void aFullDiskKeepsTheEditorOpenWithAnError() throws Exception {
        EditorActivity editor = open();
        // Fills the files folder so writing the banner PNG fails.
        TestHost.fillDisk(editor.getFilesDir(), ".png");
        click(editor, R.id.save);
        confirm("Save Banner?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finishTasks();
        assertEquals("Error occured! Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // On a failed write the editor shows an error, starts no success screen and stays open.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void textsFillFourLayersPlainOrWithTheirGradientThenAreRefused() throws Exception {
        EditorActivity editor = open();
        // A text with "selectedstyle" is drawn into a bitmap in textOneImage, using the gradient
        // drawable, while the plain textOne view stays hidden.
        editor.onActivityResult(3, 101, new Intent().putExtra("text", "Hi").putExtra("size", 60)
                .putExtra("selectedstyle", R.drawable.gradone).putExtra("selectedfont", "fonts/english_kanit.ttf"));
        assertEquals(View.GONE, editor.textOne.getVisibility());
        Bitmap rendered = ((BitmapDrawable) editor.textOneImage.getDrawable()).getBitmap();
        // The drawn text takes the gradient drawable's height.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.gradone).getHeight(), rendered.getHeight());

        Intent plain = new Intent().putExtra("text", "Bye").putExtra("selectedcolor", Color.BLUE).putExtra("shadow", true)
                .putExtra("DX", 2).putExtra("DY", 3).putExtra("DR", 4).putExtra("SHADOW_COLOR", Color.GRAY);
        for (int i = 0; i < 3; i++) {
            // The same intent sent three times fills text layers two to four.
            editor.onActivityResult(3, 101, plain);
        }
        TextView[] texts = {editor.textTwo, editor.textThree, editor.textFour};
        for (TextView text : texts) {
            assertEquals("Bye", text.getText().toString());
            assertEquals(View.VISIBLE, ((View) text.getParent()).getVisibility());
        }
        assertEquals(4f, editor.textFour.getShadowRadius(), 0f);
        assertEquals(3f, editor.textFour.getShadowDy(), 0f);
        assertEquals(Color.GRAY, editor.textFour.getShadowColor());
        assertNull(ShadowToast.getLatestToast());
        // putExtra changes plain itself, so from here on it carries "Fifth", which the refilled
        // slot later shows.
        editor.onActivityResult(3, 101, plain.putExtra("text", "Fifth"));
        assertEquals("Only 4 texts are allowed!", ShadowToast.getTextOfLatestToast());

        click(editor, R.id.closetexttwo);
        assertEquals(View.GONE, editor.textTwoLayout.getVisibility());
        // Closing textTwo freed its slot, so the next text goes there and not to a new layer.
        editor.onActivityResult(3, 101, plain);
        assertEquals("Fifth", editor.textTwo.getText().toString());
        assertEquals(View.VISIBLE, editor.textTwoLayout.getVisibility());
    }

    @Test
    public void stickersFillFourLayersFromAFileOrADrawableThenAreRefusedAndCloseFreesOne() throws Exception {
        EditorActivity editor = open();
        String creative = picture(40, 30).getPath();
        // "imgPath" loads a sticker from a file, while "id" loads a drawable resource.
        editor.onActivityResult(4, 104, new Intent().putExtra("imgPath", creative));
        assertEquals(40 * 30, TestHost.pickedPixels(((BitmapDrawable) editor.stickerOneView.getDrawable()).getBitmap()));
        for (int i = 0; i < 3; i++) {
            // Three built-in stickers fill layers two to four.
            editor.onActivityResult(4, 104, new Intent().putExtra("id", R.drawable.mjskone));
        }
        assertEquals(View.VISIBLE, editor.stickerFourLayout.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        editor.onActivityResult(4, 104, new Intent().putExtra("id", R.drawable.mjsktwo));
        assertEquals("Only 4 Stickers are allowed!", ShadowToast.getTextOfLatestToast());

        // Closing stickerThree frees that layer; the next sticker fills it with a newly loaded
        // drawable.
        click(editor, R.id.closestickerthree);
        assertEquals(View.GONE, editor.stickerThreeLayout.getVisibility());
        Drawable builtIn = editor.stickerThreeView.getDrawable();
        editor.onActivityResult(4, 104, new Intent().putExtra("imgPath", creative));
        assertEquals(View.VISIBLE, editor.stickerThreeLayout.getVisibility());
        assertNotSame(builtIn, editor.stickerThreeView.getDrawable());
    }

    @Test
    public void layersDragScaleAndRotateAndShowTheirCloseButtonUntilTheTimerEnds() throws Exception {
        EditorActivity editor = open();
        editor.onActivityResult(3, 101, new Intent().putExtra("text", "Hi").putExtra("selectedcolor", Color.RED));
        editor.onActivityResult(4, 104, new Intent().putExtra("id", R.drawable.mjskone));
        // Lets the layers settle before they are touched.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(editor.textOneLayout, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editor.textOneLayout, MotionEvent.ACTION_UP, 5, 5);
        // A tap on a text layer shows its close button.
        assertEquals(View.VISIBLE, editor.closeTextOneButton.getVisibility());
        View layer = editor.stickerOneLayout;
        float x = layer.getX();
        float y = layer.getY();

        touch(layer, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, editor.closeStickerOneButton.getVisibility());
        // the close button sits at the layer's corner: the layer neither widens nor moves
        assertEquals(x, layer.getX(), 0.01f);
        touch(layer, MotionEvent.ACTION_MOVE, 60, 40);
        // Moving from (10, 10) to (60, 40) drags the layer by (50, 30).
        assertEquals(x + 50, layer.getX(), 0.01f);
        assertEquals(y + 30, layer.getY(), 0.01f);
        touch(layer, MotionEvent.ACTION_UP, 60, 40);

        touch(layer, MotionEvent.ACTION_DOWN, 100, 0);
        // Second finger down at (0, 0) while the first is at (100, 0): a span of 100 at an angle
        // of 0 degrees.
        touch(layer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 0, 0, 0);
        // The first finger moves to (0, 200): the span becomes 200 and the angle 90 degrees, hence
        // scale 2 and rotation 90.
        touch(layer, MotionEvent.ACTION_MOVE, 0, 200, 0, 0);
        touch(layer, MotionEvent.ACTION_MOVE, 0, 200, 0, 0); // fingers held still
        assertEquals(2f, layer.getScaleX(), 0.01f);
        assertEquals(2f, layer.getScaleY(), 0.01f);
        assertEquals(90f, layer.getRotation(), 0.01f);

        // After three seconds the timer hides both close buttons and clears the sticker selection.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, editor.closeStickerOneButton.getVisibility());
        assertEquals(View.GONE, editor.closeTextOneButton.getVisibility());
        assertFalse(editor.isStickerSelected);
    }

    @Test
    public void aPickedBackgroundShowsBackClosesThePopupThenAsksAndSaveNeedsANetwork() throws Exception {
        // "bgpath" carries the background as a file Uri string rather than a resource id.
        EditorActivity editor = open(new Intent().putExtra("bgpath", picture(40, 30).toString()));
        SuccessActivityTest.waitForPicture(editor.backgroundImage);
        click(editor, R.id.addimage);
        // With the popup open, back only closes it and shows no dialog.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.popupLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        // With nothing open, back asks "Cancel Editing?"; the negative button only dismisses the
        // dialog.
        confirm("Cancel Editing?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        confirm("Cancel Editing?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, save shows a toast before any dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(editor, R.id.save);
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        // The newest dialog is still the earlier cancel one, now dismissed, which shows save
        // opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
