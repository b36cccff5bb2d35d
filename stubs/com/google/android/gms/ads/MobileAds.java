// Stand-in for the Google Mobile Ads SDK's MobileAds (not served on Maven Central): an ad service is not
// rebuilt; initialising only reports completion to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import i2.b_2;

public class MobileAds {
    public static void a(Context context, b_2 listener) {
        listener.a();
    }
}
