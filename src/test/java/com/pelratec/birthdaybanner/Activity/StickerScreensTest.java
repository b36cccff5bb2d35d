/*
 * Tests for the sticker picker (StickersActivity) and the sticker maker (StickerEditorActivity).
 * Native graphics is on so that saved PNGs hold real pixels for pickedPixels to count. The maker
 * starts the gallery for a result with request code 2 and the picker with request code 4. The
 * helpers play both sides: they build the picker from the maker's own intent and hand the picker's
 * result back with receiveResult. AsyncTasks run inline and the main looper only moves when a test
 * idles it, so delayed steps such as hiding a close button happen only when time is advanced.
 */
package com.pelratec.birthdaybanner.Activity;

import static com.pelratec.birthdaybanner.Activity.TestHost.event;
import static android.os.Looper.getMainLooper;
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
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Sticker picker (J6) and sticker maker (J7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerScreensTest {

    /**
     * The application, fetched anew for each test by host().
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = host();
    }

    /** AsyncTasks run in line, so the screens' background steps touch views on the main thread. */
    static Context host() throws Exception {
        TestHost.resetLibraries();
        // A direct executor: each task's background step runs on the calling main thread, so its
        // result is in place when setup or a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running the posted and delayed work that falls
        // due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(RecyclerView list, int position) {
        // Scrolls first so the position gets a bound view holder. Without the idle,
        // findViewHolderForAdapterPosition can return null for rows that are not laid out yet.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Checks that the newest dialog is showing with the given message, clicks the given button,
     * and lets the click's posted work run. It returns the dialog so callers can check whether it
     * was dismissed.
     */
    static AlertDialog answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle(10);
        return dialog;
    }

    private StickerEditorActivity maker() {
        return Robolectric.buildActivity(StickerEditorActivity.class).setup().get();
    }

    /** Picks a gallery picture the way the popup asks for it. */
    private void addPicture(StickerEditorActivity maker, String name) throws Exception {
        // The add-image button opens the popup, and the popup's gallery entry starts ACTION_PICK
        // for a result.
        maker.findViewById(R.id.addimage).performClick();
        maker.findViewById(R.id.gallery).performClick();
        IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        // The answer is a FileProvider content Uri for a fresh 40 by 30 PICKED PNG, as a gallery
        // would return it.
        Intent data = new Intent().setData(TestHost.contentUri(TestHost.savePng(name)));
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    /** Opens the picker from the maker, taps a sticker there and hands its result back. */
    private int addSticker(StickerEditorActivity maker, int position) {
        maker.findViewById(R.id.stickers).performClick();
        IntentForResult request = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(4, request.requestCode);
        // The picker is built from the maker's own intent, so it sees the same extras as it would
        // in the app.
        StickersActivity picker = Robolectric.buildActivity(StickersActivity.class, request.intent).setup().get();
        tap(picker.findViewById(R.id.sticker_listview), position);
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(maker).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
        // Returns the drawable id that the picker sent back, or 0 when it sent an image path
        // instead.
        return result.getIntExtra("id", 0);
    }

    @Test
    public void pickerFromTheMakerReturnsOneOfFourStickers() {
        // With the fromStickerEditor extra, the picker shows the short list of four built-in
        // stickers and no loading dialog.
        Intent intent = new Intent(context, StickersActivity.class).putExtra("fromStickerEditor", 1);
        StickersActivity picker = Robolectric.buildActivity(StickersActivity.class, intent).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView list = picker.findViewById(R.id.sticker_listview);
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list, 3);
        // 104 is the result code the picker sets on every pick, whichever list it shows.
        assertEquals(104, shadowOf(picker).getResultCode());
        assertEquals(R.drawable.shubhecchukfour, shadowOf(picker).getResultIntent().getIntExtra("id", 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerFromTheEditorListsSavedCreativesFirst() throws Exception {
        // This name has a time stamp, two digits and "creative", so the picker lists it. The
        // banner file beside it must stay out.
        File creative = TestHost.savePng("20240101_10000042creative.png");
        TestHost.savePng("20240101_100000banner.png");
        StickersActivity picker = Robolectric.buildActivity(StickersActivity.class).setup().get();
        // Without the extra, the picker shows a loading dialog while it lists the saved creatives.
        // Because AsyncTasks run inline, the dialog is already dismissed here.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertFalse(loading.isShowing());
        RecyclerView list = picker.findViewById(R.id.sticker_listview);
        // One saved creative plus 104 built-in stickers, with the creative first, in a single
        // column.
        assertEquals(1 + 104, list.getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        tap(list, 0);
        assertEquals(104, shadowOf(picker).getResultCode());
        assertEquals(creative.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("imgPath"));
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(StickersActivity.class).setup().get();
        // Position 1 is the first built-in sticker, since one creative comes before it.
        tap(picker.findViewById(R.id.sticker_listview), 1);
        assertEquals(104, shadowOf(picker).getResultCode());
        assertEquals(R.drawable.fourteenssten, shadowOf(picker).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void makerSavesPictureAndStickerAsACreativeAndOpensTheCrop() throws Exception {
        StickerEditorActivity maker = maker();
        addPicture(maker, "photo.png");
        // The picked picture lands in topImage at its full 40 by 30 size, so all 1200 pixels are
        // PICKED.
        assertEquals(40 * 30, TestHost.pickedPixels(((BitmapDrawable) maker.topImage.getDrawable()).getBitmap()));
        int id = addSticker(maker, 0);
        assertEquals(R.drawable.shubhecchuk, id);
        // The first sticker always takes the first layer.
        assertEquals(View.VISIBLE, maker.stickerOneLayout.getVisibility());

        maker.findViewById(R.id.save).performClick();
        answer("Save Image?", DialogInterface.BUTTON_POSITIVE);
        Intent crop = shadowOf(maker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        File saved = new File(crop.getStringExtra("path"));
        assertEquals(context.getFilesDir(), saved.getParentFile());
        // The save goes to the files folder, named as a time stamp, two digits from 10 to 99, then
        // creative.png. fillDisk depends on this same pattern.
        assertTrue(saved.getName(), saved.getName().matches("\\d{8}_\\d{6}[1-9]\\dcreative\\.png"));
        // More than 500 PICKED pixels shows that the picture was drawn into the saved image, not
        // only the sticker.
        assertTrue(TestHost.pickedPixels(BitmapFactory.decodeFile(saved.getPath())) > 500);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void picturesFillTopThenThreeSlotsThenAreRefused() throws Exception {
        StickerEditorActivity maker = maker();
        // The popup's camera entry is hidden, which leaves the gallery as the only source.
        assertEquals(View.GONE, maker.findViewById(R.id.camera).getVisibility());
        View popup = maker.findViewById(R.id.popuplayout);
        maker.findViewById(R.id.addimage).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        // Both opening and closing the popup start an animation. Clearing the first one lets the
        // close start and leave its own animation.
        assertNotNull(popup.getAnimation());
        popup.clearAnimation();
        maker.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertNotNull(popup.getAnimation());

        // Pictures fill these views in this order, each only after the one before it.
        ImageView[] slots = {maker.topImage, maker.addImageOne, maker.addImageTwo, maker.addImageThree};
        for (int i = 0; i < slots.length; i++) {
            assertNull(slots[i].getDrawable());
            addPicture(maker, "photo" + i + ".png");
            assertNotNull(slots[i].getDrawable());
            assertEquals(View.GONE, popup.getVisibility());
        }
        // A fifth picture is refused with a toast.
        addPicture(maker, "photo4.png");
        assertEquals("Maximum Four images allowed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourStickerLayersAtMostAndEachCloseFreesItsLayer() {
        StickerEditorActivity maker = maker();
        View[] layers = {maker.stickerOneLayout, maker.stickerTwoLayout, maker.stickerThreeLayout, maker.stickerFourLayout};
        for (int i = 0; i < 4; i++) {
            addSticker(maker, i);
            assertEquals(View.VISIBLE, layers[i].getVisibility());
        }
        // With all four layers in use, a fifth sticker is refused.
        addSticker(maker, 0);
        assertEquals("Only 4 Stickers are allowed!", ShadowToast.getTextOfLatestToast());

        maker.findViewById(R.id.closestickertwo).performClick();
        assertEquals(View.GONE, maker.stickerTwoLayout.getVisibility());
        // A new sticker takes the freed second layer rather than failing because four were already
        // placed.
        addSticker(maker, 3);
        assertEquals(View.VISIBLE, maker.stickerTwoLayout.getVisibility());
        int[] closes = {R.id.closestickerone, R.id.closestickertwo, R.id.closestickerthree, R.id.closestickerfour};
        for (int i = 3; i >= 0; i--) {
            maker.findViewById(closes[i]).performClick();
            assertEquals(View.GONE, layers[i].getVisibility());
        }
        // Once all four layers are closed, the next sticker goes to the first layer, and only
        // there.
        addSticker(maker, 1);
        assertEquals(View.VISIBLE, layers[0].getVisibility());
        assertEquals(View.GONE, layers[1].getVisibility());
    }

    @Test
    public void touchDragsScalesAndRotatesAStickerAndTheTimerHidesItsClose() {
        StickerEditorActivity maker = maker();
        addSticker(maker, 0);
        // Lets the new layer settle, so getX and getY give its placed position before the drag.
        idle(50);
        View layer = maker.stickerOneLayout;
        float x = layer.getX(), y = layer.getY();
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // A touch down shows the layer's close button.
        assertEquals(View.VISIBLE, maker.closeStickerOneView.getVisibility());
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 30));
        idle(50);
        // Moving the single pointer by 50 and 20 moves the layer by the same amounts.
        assertEquals(x + 50, layer.getX(), 0.01);
        assertEquals(y + 20, layer.getY(), 0.01);

        // The second pointer goes down as index 1. The pointers sit at (100,100) and (50,100), 50
        // apart along a horizontal line.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 50, 100));
        // The pointers are now at (100,200) and (100,100). Their distance is 100, twice the
        // starting 50, so the scale is 2. The line between them turns from horizontal to vertical,
        // so the rotation is 90 degrees.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 200, 100, 100));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 200, 100, 100)); // fingers held still
        assertEquals(2f, layer.getScaleX(), 0.01);
        assertEquals(2f, layer.getScaleY(), 0.01);
        assertEquals(90f, layer.getRotation(), 0.01);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 200));

        // Two seconds after the touch ends the close button still shows, and by three and a half
        // seconds it is hidden.
        idle(2000);
        assertEquals(View.VISIBLE, maker.closeStickerOneView.getVisibility());
        idle(1500);
        assertEquals(View.GONE, maker.closeStickerOneView.getVisibility());
    }

    @Test
    public void aFullDiskKeepsTheMakerOpenWithAnError() throws Exception {
        StickerEditorActivity maker = maker();
        // Every name a save could take in the next ten seconds already points at a full device, so
        // the write fails.
        TestHost.fillDisk(context.getFilesDir(), "creative.png");
        maker.findViewById(R.id.save).performClick();
        answer("Save Image?", DialogInterface.BUTTON_POSITIVE);
        // The failed save shows an error toast, starts no crop screen and leaves the maker open.
        assertEquals("Error occured! Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maker).getNextStartedActivity());
        assertFalse(maker.isFinishing());
    }

    @Test
    public void saveNeedsANetworkAndBackClosesThePopupThenAsks() {
        StickerEditorActivity maker = maker();
        // Without a network, the save button shows a toast and opens no confirmation dialog.
        shadowOf((ConnectivityManager) maker.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        maker.findViewById(R.id.save).performClick();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        maker.findViewById(R.id.addimage).performClick();
        // Back while the popup is open only closes the popup, with no confirmation dialog.
        maker.onBackPressed();
        assertEquals(View.GONE, maker.findViewById(R.id.popuplayout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        maker.findViewById(R.id.backbtn).performClick();
        // Answering No dismisses the dialog and keeps the maker open.
        assertFalse(answer("Cancel Editing?", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(maker.isFinishing());
        maker.onBackPressed();
        answer("Cancel Editing?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());
    }
}
