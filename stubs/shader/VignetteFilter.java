// Stand-in for GPUImage's GPUImageVignetteFilter: the image drawn as it is, then the
// colour laid over it, growing from none at START to full at END (distances in image fractions) from
// the centre.
package shader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class VignetteFilter extends ImageFilter {
    private static final float START = 0.3F;
    private static final float END = 0.75F;

    public PointF center;
    public float[] color;

    public VignetteFilter() {
        super(null);
    }

    @Override
    public void draw(Canvas canvas, Bitmap image) {
        super.draw(canvas, image);
        int edge = Color.rgb(color[0], color[1], color[2]);
        Paint paint = new Paint();
        // The ramp from START to END is linear, whereas GPUImageVignetteFilter eases it with
        // smoothstep.
        paint.setShader(new RadialGradient(center.x, center.y, END, new int[] {edge & 0xFFFFFF, edge},
                new float[] {START / END, 1}, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.save();
        canvas.scale(canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(0, 0, 1, 1, paint);
        canvas.restore();
    }
}
