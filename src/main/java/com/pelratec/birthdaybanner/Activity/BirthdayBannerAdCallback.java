/*
 * Handles the full-screen ad events for the banner screen. Whether the ad is dismissed or fails to
 * show, it moves the user on to editing: the activity reached through the host either launches
 * EditorActivity with its chosen built-in resource or runs its own startEditor(). A shown ad is
 * only logged, so navigation waits until the ad ends.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Intent;
import android.util.Log;

import ads.FullScreenAdCallback;

public final class BirthdayBannerAdCallback extends FullScreenAdCallback {

    /**
     * Every callback reads and changes state on the activity reached through this host.
     */
    public final BirthdayBannerAdHost bannerHolder;

    public BirthdayBannerAdCallback(BirthdayBannerAdHost bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public final void onAdFailedToShow() {
        Log.e(bannerHolder.activity.logTag, "Ad failed to show fullscreen content.");
        // The ad reference is dropped before navigating, so the activity no longer holds an ad
        // that has already failed.
        bannerHolder.activity.interstitialAd = null;
        // When builtInBackgroundChosen is set, EditorActivity opens with selectedResource as "serverPath".
        // Otherwise the activity's own startEditor() is used.
        if (bannerHolder.activity.builtInBackgroundChosen) {
            Intent intent =new Intent(bannerHolder.activity, EditorActivity.class);
            intent.putExtra("serverPath", bannerHolder.activity.selectedResource);
            bannerHolder.activity.startActivity(intent);
        } else {
            bannerHolder.activity.startEditor();
        }
    }

    @Override
    public final void onAdShowed() {
        Log.d(bannerHolder.activity.logTag, "Ad showed fullscreen content.");
    }

    @Override
    public final void onAdDismissed() {
        Log.d(bannerHolder.activity.logTag, "Ad dismissed fullscreen content.");
        // Dismissal follows the same path as a failed show, so the editor opens once the ad is
        // closed.
        bannerHolder.activity.interstitialAd = null;
        if (bannerHolder.activity.builtInBackgroundChosen) {
            Intent intent =new Intent(bannerHolder.activity, EditorActivity.class);
            intent.putExtra("serverPath", bannerHolder.activity.selectedResource);
            bannerHolder.activity.startActivity(intent);
        } else {
            bannerHolder.activity.startEditor();
        }
    }
}
