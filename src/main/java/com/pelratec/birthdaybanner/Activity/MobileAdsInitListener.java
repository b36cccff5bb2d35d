/*
 * Does nothing when ads initialization completes; the home screen passes it to
 * MobileAds.initialize so that call has a listener.
 */
package com.pelratec.birthdaybanner.Activity;

import advertising.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
