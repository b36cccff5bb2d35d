package com.pelratec.birthdaybanner.Activity;

/**
 * The interstitial load callback of TextEditorActivity. It holds the activity so the full-screen
 * callback it creates can return the editor's result.
 */
public abstract class TextEditorAdHost extends n2.b_2 {
    public final TextEditorActivity activity;

    public TextEditorAdHost(TextEditorActivity activity) {
        this.activity = activity;
    }
}
