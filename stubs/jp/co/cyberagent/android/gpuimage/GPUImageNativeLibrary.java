// Stand-in for GPUImage's GPUImageNativeLibrary (its native library cannot load on a JVM): adjustBitmap
// reads the pixels of the calling thread's current PixelBuffer surface back into the bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import render.PixelBuffer;

public class GPUImageNativeLibrary {
    public static void adjustBitmap(Bitmap bitmap) {
        // Blends over the bitmap; GPUImage's readback overwrites its pixels.
        new Canvas(bitmap).drawBitmap(PixelBuffer.currentSurface(), 0, 0, null);
    }
}
