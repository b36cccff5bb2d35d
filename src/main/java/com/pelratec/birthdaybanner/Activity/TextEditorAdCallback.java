/*
 * Handles full-screen ad events for the text editor. A dismissed ad and a failed show both clear
 * the activity's ad reference and call returnResult(), so the editor finishes either way. A shown
 * ad is only logged.
 */
package com.pelratec.birthdaybanner.Activity;

import android.util.Log;

import ads.FullScreenAdCallback;

public final class TextEditorAdCallback extends FullScreenAdCallback {

    public final TextEditorAdHost editorHolder;

    public TextEditorAdCallback(TextEditorAdHost editorHolder) {
        this.editorHolder = editorHolder;
    }

    @Override
    public final void onAdDismissed() {
        Log.d(editorHolder.activity.logTag, "Ad dismissed fullscreen content.");
        // The reference is cleared before returnResult(), so it is gone by the time the result is
        // delivered.
        editorHolder.activity.interstitialAd = null;
        editorHolder.activity.returnResult();
    }

    @Override
    public final void onAdFailedToShow() {
        Log.e(editorHolder.activity.logTag, "Ad failed to show fullscreen content.");
        editorHolder.activity.interstitialAd = null;
        editorHolder.activity.returnResult();
    }

    @Override
    public final void onAdShowed() {
        Log.d(editorHolder.activity.logTag, "Ad showed fullscreen content.");
    }
}
