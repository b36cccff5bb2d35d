/*
 * Binds a mixed list in which position alone tells a saved creative file from a built-in drawable.
 * A tap becomes the hosting activity's result. Each bind fixes the item and its kind in final
 * locals that the click listener reads, so the returned extra always matches what was drawn.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter.ViewHolder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import model.StickerItem;

/**
 * Sticker list of StickersActivity. The first creativeCount items are saved creatives, the rest
 * built-in stickers. A tap returns the pick with result code 104 ("imgPath" for a creative, "id"
 * for a built-in) and closes the picker.
 */
public class StickerAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final Activity activity;
    public final ArrayList<StickerItem> stickers;
    /**
     * Creatives must come first in stickers: with creativeCount 3, positions 0 to 2 load files and
     * 3 onward use resources.
     */
    public final int creativeCount;

    public StickerAdapter(Activity activity, ArrayList<StickerItem> stickers, int creativeCount) {
        this.activity = activity;
        this.stickers = stickers;
        this.creativeCount = creativeCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StickerItem sticker = stickers.get(position);
        final boolean creative = position < creativeCount;
        if (creative) {
            // Creatives are files loaded through Picasso; built-ins are set synchronously from
            // resources.
            Picasso.get().load(new File(sticker.path)).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(sticker.resource);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                if (creative) {
                    data.putExtra("imgPath", sticker.path);
                } else {
                    data.putExtra("id", sticker.resource);
                }
                // setResult comes before finish() so the result is delivered as the picker closes.
                activity.setResult(104, data);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
