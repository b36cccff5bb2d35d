package com.pelratec.birthdaybanner.Activity;

/**
 * Callback passed to ad initialization in MainActivity; it does nothing.
 */
public final class MobileAdsInitListener implements i2.b_2 {
    @Override
    public final void a() {
    }
}
