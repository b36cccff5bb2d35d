// Stand-in for the Google Mobile Ads SDK's ad size (not served): an anchored adaptive banner of the
// given width in dp and the standard 50 dp banner height.
package advertising;

import android.content.Context;

public class AdSize {
    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Always 50 dp high here, while the SDK picks the adaptive banner height from the device's
        // screen size.
        return new AdSize(widthDp, 50);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
