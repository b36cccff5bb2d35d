/*
 * Ad container view that sizes and centres only its first child. Measuring uses that child's size
 * when it exists and is not gone; otherwise it uses the configured AdSize in pixels, otherwise
 * zero. The result is raised to the suggested minimums and resolved against the parent's specs,
 * and layout then centres the child in the view's bounds. setAdSize requests a new layout so the
 * new size takes effect, while loadAd leaves the view empty.
 */
package adview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import advertising.AdListener;
import advertising.AdRequest;
import advertising.AdSize;

import app.engine.AdLog;

public final class AdView extends ViewGroup {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public final AdListener getAdListener() {
        return adListener;
    }

    public final AdSize getAdSize() {
        return adSize;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = this.getChildAt(0);
        // A gone or absent child is not positioned.
        if (null != child && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // The child is centred in the view's own coordinates, so a 320-wide child in a
            // 400-wide view gets childLeft (400 - 320) / 2 = 40; a child larger than the view gets
            // a negative offset.
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }

    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View child = this.getChildAt(0);
        int height;
        if (null != child && child.getVisibility() != View.GONE) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize;
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                AdLog.error("Unable to retrieve ad size.", e);
                adSize = null;
            }

            if (null != adSize) {
                Context context = this.getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                // With no child and no size, both dimensions stay zero until the minimums below
                // apply.
                height = 0;
            }
        }

        width = Math.max(width, this.getSuggestedMinimumWidth());
        height = Math.max(height, this.getSuggestedMinimumHeight());
        // resolveSize keeps the desired size unless the spec is EXACTLY, or is AT_MOST with a
        // smaller limit.
        this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        // A new size changes what onMeasure reports when there is no child, so layout must run
        // again.
        requestLayout();
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad for the request: no ad service is part of this build, so the view stays empty.
    public final void loadAd(AdRequest adRequest) {
    }

    public AdView(Context context) {
        super(context);
    }
}
