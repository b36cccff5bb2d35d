/*
 * Shared helpers for the screen tests. They reset library statics that outlive a Robolectric test,
 * write PNGs of one known colour into the app's files folder and count that colour back in
 * bitmaps, and fill the disk so saves fail. They also build content Uris and multi-pointer touch
 * events. waitFor is how tests wait for real background threads: it takes turns sleeping and
 * running the main looper.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for screen tests: library statics, files the app reads, and waiting for its threads. */
final class TestHost {

    /** The colour of the pictures that tests hand in: no art of the app's has it. */
    static final int PICKED = Color.rgb(30, 160, 90);

    private TestHost() {
    }

    /**
     * Picasso's singleton and FileProvider's path cache outlive a test and still point at an earlier
     * test's application and data folder: drop both, and create Picasso's provider as the system would.
     */
    static void resetLibraries() throws Exception {
        // Reads private fields of Picasso and FileProvider by reflection. A missing field makes
        // this throw NoSuchFieldException, which fails the test in its setup.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The provider is created under the authority the app's Picasso provider uses, so a later
        // Picasso call can find a context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelratec.birthdaybanner.com.squareup.picasso");
    }

    static File savePng(String name) throws Exception {
        // 40 by 30 is the size other tests rely on: 1200 PICKED pixels, and 40 as the intrinsic
        // width.
        return savePng(name, 40, 30);
    }

    static File savePng(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICKED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded file still holds exactly PICKED pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A full disk: every name that a save in the next ten seconds can take in the folder (time stamp, two
     * digits from 10 to 99, then the suffix) is a link to /dev/full, where each write fails for want of room.
     */
    static void fillDisk(File folder, String suffix) throws Exception {
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
        long now = new Date().getTime();
        // Ten seconds times the 90 values from 10 to 99 makes 900 links. Each name is a stamp, two
        // digits and the suffix, such as a stamp followed by "42creative.png".
        for (int second = 0; second < 10; second++) {
            for (int n = 10; n < 100; n++) {
                String name = stamp.format(new Date(now + second * 1000L)) + n + suffix;
                // Files.createSymbolicLink throws if the name already exists, so the folder must
                // not already hold one of these names.
                Files.createSymbolicLink(new File(folder, name).toPath(), Paths.get("/dev/full"));
            }
        }
    }

    /** The file as a gallery hands a picture back: a content Uri, here the app's FileProvider's. */
    static Uri contentUri(File file) {
        Context context = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".fileprovider". It must match the app's declared
        // provider, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** How many of the bitmap's pixels the test accepts. */
    static int countPixels(Bitmap bitmap, IntPredicate accepted) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += accepted.test(bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    /** How many pixels are PICKED, or nearly so where a view's alpha blends it with what lies below. */
    static int pickedPixels(Bitmap bitmap) {
        // A pixel counts when the summed red, green and blue differences from PICKED stay under
        // 60, with alpha ignored. For example, (40,150,100) differs by 10+10+10=30 and counts.
        return countPixels(bitmap, pixel -> Math.abs(Color.red(pixel) - Color.red(PICKED))
                + Math.abs(Color.green(pixel) - Color.green(PICKED)) + Math.abs(Color.blue(pixel) - Color.blue(PICKED)) < 60);
    }

    /** Lets background tasks and Picasso's threads finish, running what they post to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about five seconds of real time. It returns quietly on
        // timeout, which is why callers assert again afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each round also moves the fake main clock on by 250 ms, so timed posts run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** A touch event with one pointer for each (x, y) pair given. */
    static MotionEvent event(int action, float... xy) {
        // Integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow argument order, so the second pair is pointer 1, the index that
            // an ACTION_POINTER_DOWN shifted by one names.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment. Meta state, buttons, device, edge flags,
        // source and flags are all 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
