/*
 * Robolectric tests of AdView's measuring and layout. With a visible child it sizes to the child
 * and centres it. Without one it falls back first to its minimum size and then to the size of the
 * ad it was given, and GONE children are ignored throughout.
 */
package adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import advertising.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdView adView = new AdView(context);

    /**
     * Measures and returns "WxH", so each assertion compares both dimensions at once.
     */
    private String measure(int widthSpec, int heightSpec) {
        adView.measure(widthSpec, heightSpec);
        return adView.getMeasuredWidth() + "x" + adView.getMeasuredHeight();
    }

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Test
    public void centresItsFirstChildAndMeasuresFromIt() {
        View child = new View(context);
        adView.addView(child, new ViewGroup.LayoutParams(320, 50));
        // At-most specs larger than the child leave the child's own 320x50.
        assertEquals("320x50", measure(atMost(400), atMost(100)));
        adView.layout(0, 0, 400, 100);
        // Centred in 400x100: left is (400-320)/2 = 40, top is (100-50)/2 = 25, and right is
        // 40+320 = 360.
        assertEquals(40, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(360, child.getRight());
    }

    @Test
    public void withoutAVisibleChildMeasuresFromTheAdSize() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        assertEquals("0x0", measure(unspecified, unspecified));
        adView.setMinimumHeight(20);
        assertEquals("0x20", measure(unspecified, unspecified));

        float density = context.getResources().getDisplayMetrics().density;
        // Laying out first clears any pending layout request, so the next check shows that
        // setAdSize itself asked for a new layout.
        adView.layout(0, 0, 0, 20);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, 320));
        assertTrue(adView.isLayoutRequested());
        // The ad size is in dp, so at density 2 this string is 640x100.
        String adSize = Math.round(320 * density) + "x" + Math.round(50 * density);
        assertEquals(adSize, measure(unspecified, unspecified));
        // An at-most 300 width caps the width only; the height stays the ad's.
        assertEquals("300x" + Math.round(50 * density), measure(atMost(300), unspecified));

        View gone = new View(context);
        gone.setMinimumWidth(10);
        gone.setVisibility(View.GONE);
        adView.addView(gone);
        assertEquals(adSize, measure(unspecified, unspecified));
        adView.layout(0, 0, 400, 100);
        // A GONE child is never positioned, leaving both of its edges at 0.
        assertEquals(0, gone.getLeft() + gone.getRight());
    }
}
