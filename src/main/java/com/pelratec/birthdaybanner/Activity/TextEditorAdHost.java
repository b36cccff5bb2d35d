/*
 * Abstract base holding the text editor activity for an interstitial load callback.
 */
package com.pelratec.birthdaybanner.Activity;

import advertising.InterstitialAdLoadCallback;

/**
 * The interstitial load callback of TextEditorActivity. It holds the activity so the full-screen
 * callback it creates can return the editor's result.
 */
public abstract class TextEditorAdHost extends InterstitialAdLoadCallback {
    /**
     * Final, so the callback always acts on the editor that created it.
     */
    public final TextEditorActivity activity;

    public TextEditorAdHost(TextEditorActivity activity) {
        this.activity = activity;
    }
}
