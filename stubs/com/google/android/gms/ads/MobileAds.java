// Stand-in for the Google Mobile Ads SDK's MobileAds (not served on Maven Central): an ad service is not
// rebuilt; initialising only reports completion to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import advertising.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports at once; the SDK initializes first.
        listener.onInitializationComplete();
    }
}
