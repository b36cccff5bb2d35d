package com.pelratec.birthdaybanner.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The banner editor (J4). */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    private int pictures;

    @Before
    public void setUp() throws Exception {
        new SuccessActivityTest().resetLibraries();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted. */
    private void finishTasks() throws Exception {
        shadowOf(getMainLooper()).idle();
        tasks.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
    }

    private EditorActivity open(Intent intent) throws Exception {
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).create();
        finishTasks();
        return controller.start().postCreate(null).resume().visible().get();
    }

    private EditorActivity open() throws Exception {
        return open(new Intent().putExtra("serverPath", R.drawable.decone));
    }

    private Uri picture() throws Exception {
        return Uri.fromFile(SuccessActivityTest.writePng(
                org.robolectric.RuntimeEnvironment.getApplication(), "picture" + pictures++ + ".png", Color.GREEN));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started(Activity activity, int requestCode) {
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog confirm(String message) {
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
        click(editor, R.id.gallery);
        assertEquals(View.GONE, editor.popupLayout.getVisibility());
        Intent pick = started(editor, 2);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        assertNotNull(editor.topImage.getDrawable());
        assertEquals(View.VISIBLE, editor.opacityBarsLayout.getVisibility());

        click(editor, R.id.texteditor);
        Intent text = started(editor, 3);
        assertEquals(TextEditorActivity.class.getName(), text.getComponent().getClassName());
        shadowOf(editor).receiveResult(text, 101, new Intent().putExtra("text", "Happy Birthday")
                .putExtra("selectedcolor", Color.RED).putExtra("selectedfont", "fonts/english_kanit.ttf"));
        assertEquals("Happy Birthday", editor.textOne.getText().toString());
        assertEquals(Color.RED, editor.textOne.getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.textOneLayout.getVisibility());

        click(editor, R.id.stickers);
        Intent stickers = started(editor, 4);
        assertEquals(StickersActivity.class.getName(), stickers.getComponent().getClassName());
        assertEquals(0, stickers.getIntExtra("fromStickerEditor", -1));
        shadowOf(editor).receiveResult(stickers, 104, new Intent().putExtra("id", R.drawable.mjskone));
        assertEquals(View.VISIBLE, editor.stickerOneLayout.getVisibility());
        assertNotNull(editor.stickerOneView.getDrawable());

        click(editor, R.id.save);
        confirm("Save Banner?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finishTasks();
        Intent success = shadowOf(editor).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        File banner = new File(success.getStringExtra("path"));
        assertEquals(editor.getFilesDir(), banner.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(banner.getPath());
        assertEquals(editor.editorLayout.getWidth(), saved.getWidth());
        assertEquals(editor.editorLayout.getHeight(), saved.getHeight());
        assertTrue(editor.isFinishing());
    }
}
