/*
 * Abstract base that gives an interstitial load callback a fixed reference to the banner picker
 * activity.
 */
package com.pelratec.birthdaybanner.Activity;

import advertising.InterstitialAdLoadCallback;

/**
 * The interstitial load callback of BirthdayBannerActivity. It holds the activity so the
 * full-screen callback it creates can reach it.
 */
public abstract class BirthdayBannerAdHost extends InterstitialAdLoadCallback {
    /**
     * Set once in the constructor and never replaced.
     */
    public final BirthdayBannerActivity activity;

    public BirthdayBannerAdHost(BirthdayBannerActivity activity) {
        this.activity = activity;
    }
}
