// Stand-in for the Google Mobile Ads SDK's banner ad view (not served): an empty view that shows no ad.
package c2;

import android.content.Context;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void a(e_2 request) {
    }
}
