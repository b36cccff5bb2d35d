/*
 * Draws a FadingImageView into a bitmap and checks that only the edges turned on fade, over the
 * edge length scaled by display density.
 */
package com.pelratec.birthdaybanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FadingImageViewTest {
    @Test
    public void fadesOnlyTheFlaggedEdgesOverTheEdgeLength() {
        FadingImageView view = new FadingImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setFadeTop(true);
        view.setFadeLeft(true);
        view.setEdgeLength(20);
        // Measure and layout at 200 by 200 are needed before draw, or the view has no size to fade
        // across.
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The test treats the edge length as dp, multiplying 20 by density to find where the fade
        // ends in pixels.
        int edge = (int) (20 * view.getResources().getDisplayMetrics().density);
        // Alpha is near 0 on the flagged top and left borders, below 224 half way into the fade,
        // and 255 just past it.
        assertTrue(Color.alpha(bitmap.getPixel(100, 0)) < 32);
        assertTrue(Color.alpha(bitmap.getPixel(0, 100)) < 32);
        assertTrue(Color.alpha(bitmap.getPixel(100, edge / 2)) < 224);
        assertEquals(255, Color.alpha(bitmap.getPixel(100, edge + 1)));
        assertEquals(255, Color.alpha(bitmap.getPixel(edge + 1, 100)));
        // Bottom and right were not flagged, so their borders stay opaque, and the centre is pure
        // red.
        assertEquals(255, Color.alpha(bitmap.getPixel(100, 199)));
        assertEquals(255, Color.alpha(bitmap.getPixel(199, 100)));
        assertEquals(Color.RED, bitmap.getPixel(100, 100));
    }
}
