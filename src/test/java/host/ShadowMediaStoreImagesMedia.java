/*
 * Gives tests real image content from MediaStore.Images.Media.getBitmap by decoding whatever
 * stream the resolver opens for the Uri.
 */
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part, not the app's: Robolectric's own shadow answers MediaStore.Images.Media.getBitmap
 * with a blank bitmap. This one decodes the Uri's stream through the given ContentResolver, as the
 * framework's method does. Registered for every run in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; data that cannot be
        // decoded yields null from decodeStream rather than an exception.
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
