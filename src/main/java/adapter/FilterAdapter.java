/*
 * Renders a fixed row of FILTER_COUNT square previews of one picture. Each preview is a single
 * Picasso request, and its optional transformation comes from the static filter(context, pos)
 * factory. The binding and the tap path share only the position, which the Callback receives. Each
 * bind creates a fresh Transformation instance rather than reusing one.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter.ViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import filters.ContrastFilterTransformation;
import filters.SepiaFilterTransformation;
import filters.VignetteFilterTransformation;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.ColorFilterTransformation;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

/**
 * The editor's filter strip: the picture at the Uri once per filter, each through the filter
 * that EditorActivity.applyFilter applies for the same position (0 is the picture unchanged). A
 * tap hands the position to the callback.
 */
public class FilterAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface Callback {
        void onFilterSelected(int pos);
    }

    /**
     * Eleven positions: 0 is the untouched picture and 1 to 10 each match one case of filter().
     */
    public static final int FILTER_COUNT = 11;

    public final Context context;
    public final Uri uri;
    public final Callback callback;

    public FilterAdapter(Context context, Uri uri, Callback callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(context);
        // 80 dp square in pixels, e.g. 160 px at density 2; these params replace the full-width
        // ones the shared ViewHolder sets.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        holder.imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every preview is decoded at 200 by 200 px, centre-cropped, whatever the thumbnail's
        // pixel size.
        RequestCreator request = Picasso.get().load(uri).resize(200, 200).centerCrop();
        Transformation filter = filter(context, position);
        // Position 0, or any position without a case, yields null, so no transformation is added
        // and the plain crop shows.
        if (filter != null) {
            request.transform(filter);
        }
        request.into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves of the item; it is
                // RecyclerView.NO_POSITION (-1) if the item is no longer bound, and that value is
                // passed on unchanged.
                callback.onFilterSelected(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Constant and independent of the Uri, so the row never grows or shrinks.
        return FILTER_COUNT;
    }

    // the same filters, in the same order, as EditorActivity.applyFilter
    public static Transformation filter(Context context, int pos) {
        switch (pos) {
            case 1:
                return new CropCircleTransformation();
            case 2:
                return new CropSquareTransformation();
            case 3:
                // Red overlay at alpha 80 of 255, roughly 31 percent opacity.
                return new ColorFilterTransformation(Color.argb(80, 255, 0, 0));
            case 4:
                return new ContrastFilterTransformation(context, 2.0f);
            case 5:
                return new BlurTransformation(context, 25);
            case 6:
                return new SepiaFilterTransformation(context);
            case 7:
                return new GrayscaleTransformation();
            case 8:
                return new VignetteFilterTransformation(context, new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f});
            case 9:
                return new ColorFilterTransformation(Color.argb(80, 255, 140, 0));
            case 10:
                return new ContrastFilterTransformation(context, 1.5f);
            // Null means no filter, so callers must check for it, as onBindViewHolder does.
            default:
                return null;
        }
    }
}
