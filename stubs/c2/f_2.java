// Stand-in for the Google Mobile Ads SDK's ad size (not served): an anchored adaptive banner of the
// given width in dp and the standard 50 dp banner height.
package c2;

import android.content.Context;

public class f_2 {
    private final int widthDp;
    private final int heightDp;

    private f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int b(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
