/*
 * An image view that draws the framework's fading edges, 80dp long by default, on whichever of its
 * four sides has its flag turned on. Each edge-strength getter returns full strength 1.0 for a set
 * flag and 0 otherwise, so every edge starts off until a setter enables it. The setters only store
 * the flag, so a change shows on the view's next draw.
 */
package com.pelratec.birthdaybanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class FadingImageView extends AppCompatImageView
{
    public boolean fadeTop;
    public boolean fadeBottom;
    public boolean fadeLeft;
    public boolean fadeRight;
    public Context context;

    /**
     * Converts dp to pixels with the display density, so 80dp at density 2.0 gives 160px; the int
     * cast drops any fraction.
     */
    public void setEdgeLength(int lengthDp)
    {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lengthDp, context.getResources().getDisplayMetrics());
        setFadingEdgeLength((int) px);
    }

    public FadingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Must be stored before setEdgeLength below, which reads context to get the display
        // metrics.
        this.context = context;
        setHorizontalFadingEdgeEnabled(true);
        setVerticalFadingEdgeEnabled(true);
        setEdgeLength(80);
    }

    @Override
    public float getBottomFadingEdgeStrength()
    {
        if (this.fadeBottom)
            return 1.0F;
        else
            return 0.0F;
    }

    @Override
    public float getLeftFadingEdgeStrength()
    {
        if (this.fadeLeft)
            return 1.0F;
        else
            return 0.0F;
    }

    @Override
    public float getRightFadingEdgeStrength()
    {
        if (this.fadeRight)
            return 1.0F;
        else
            return 0.0F;
    }

    @Override
    public float getTopFadingEdgeStrength()
    {
        if (this.fadeTop)
            return 1.0F;
        else
            return 0.0F;
    }

    @Override
    public final boolean hasOverlappingRendering()
    {
        return true;
    }

    @Override
    public final boolean onSetAlpha(int alpha)
    {
        // Returning false tells the framework this view does not apply the alpha itself, so the
        // system handles the transparency.
        return false;
    }

    public void setFadeBottom(boolean fade)
    {
        this.fadeBottom = fade;
    }

    public void setFadeLeft(boolean fade)
    {
        this.fadeLeft = fade;
    }

    public void setFadeRight(boolean fade)
    {
        this.fadeRight = fade;
    }

    public void setFadeTop(boolean fade)
    {
        this.fadeTop = fade;
    }
}
