package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelratec.birthdaybanner.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved-banner preview (J12). */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {

    /** The host's part: Picasso's provider started, and the statics of earlier tests dropped. */
    @Before
    public void resetLibraries() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelratec.birthdaybanner.com.squareup.picasso");
    }

    static File writePng(Context context, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picasso decodes on its own threads: the main looper is run until the picture arrives. */
    static void waitForPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void showsTheSavedBannerFadingInAndATapOpensItFullScreen() throws Exception {
        String path = writePng(RuntimeEnvironment.getApplication(), "banner.png", 40, 30).getAbsolutePath();
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class,
                new Intent().putExtra("path", path)).setup().get();

        ImageView preview = activity.findViewById(R.id.imgpreview);
        assertEquals("Banner Saved", ((TextView) activity.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_tick).getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        waitForPicture(preview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, preview.getAlpha(), 0f);
        assertEquals(40, preview.getDrawable().getIntrinsicWidth());

        preview.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(path, full.getStringExtra("path"));
    }

    @Test
    public void withoutAPathTheScreenStaysWaiting() {
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgpreview).getVisibility());
    }
}
