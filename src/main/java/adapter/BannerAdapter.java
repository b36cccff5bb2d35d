/*
 * Supplies the picture grids for built-in banner backgrounds and for saved banner files. It also
 * owns the ViewHolder and the saved-file binding that CreativeAdapter, FilterAdapter and
 * StickerAdapter reuse. galleryMode is fixed at construction and decides both the item count and
 * which list each bind reads: imageUris in gallery mode, banners otherwise. Taps leave the grid
 * through Intents or, for built-in backgrounds, through fields set on BirthdayBannerActivity
 * before its interstitial is shown.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.birthdaybanner.Activity.BirthdayBannerActivity;
import com.pelratec.birthdaybanner.Activity.EditorActivity;
import com.pelratec.birthdaybanner.Activity.FullScreenActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import model.BannerItem;

/**
 * Grid of banner pictures. Without gallery mode it shows the built-in backgrounds of
 * BirthdayBannerActivity: a tap records the choice on the activity and shows the loaded
 * interstitial, whose callback opens the editor, or opens the editor at once when no ad is loaded.
 * In gallery mode it shows saved banners (Uris holding bare file paths), and a tap opens one in
 * FullScreenActivity, where it can be deleted.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    public interface Listener {
    }

    public final Context context;
    public final ArrayList<BannerItem> banners;
    public final boolean galleryMode;
    /**
     * Read only in gallery mode, and each Uri is used only through its path component.
     */
    public final ArrayList<Uri> imageUris;
    public final Listener listener;

    public BannerAdapter(Context context, ArrayList<BannerItem> banners, boolean galleryMode, ArrayList<Uri> imageUris, Listener listener) {
        this.context = context;
        this.banners = banners;
        this.galleryMode = galleryMode;
        this.imageUris = imageUris;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not used: every item is the same code-built ImageView, so there is a
        // single view type.
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (galleryMode) {
            // getPath() takes the path component of the Uri, which for a Uri holding a bare path
            // is that path unchanged.
            showSavedFile(context, holder, imageUris.get(position).getPath());
        } else {
            // Captured as a final local so the click listener below sends the resource of this
            // bind; a rebind sets a new listener with its own resource.
            final int resource = banners.get(position).resource;
            // Built-in items are set synchronously from the resource, with no Picasso request.
            holder.imageView.setImageResource(resource);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-gallery mode needs the adapter's context to be a BirthdayBannerActivity;
                    // any other context fails this cast with ClassCastException on the first tap.
                    BirthdayBannerActivity activity = (BirthdayBannerActivity) context;
                    // Both fields are set before the branch below, so the choice is already on the
                    // activity whether the ad is shown or the editor opens directly.
                    activity.selectedResource = resource;
                    activity.builtInBackgroundChosen = true;
                    // A null ad means none is loaded; the editor is then opened here with the same
                    // resource.
                    if (activity.interstitialAd != null) {
                        activity.interstitialAd.show(activity);
                    } else {
                        Intent intent = new Intent(activity, EditorActivity.class);
                        // The drawable resource id travels as an int under the key "serverPath".
                        intent.putExtra("serverPath", resource);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shows a saved file; a tap opens it in FullScreenActivity, where it can be deleted. The
     * creatives list shows its files the same way.
     */
    static void showSavedFile(final Context context, ViewHolder holder, final String path) {
        // Picasso loads the file asynchronously into the view; the tap listener is replaced on
        // every bind so it always carries this item's path.
        Picasso.get().load(new File(path)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullScreenActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("fromMyfiles", "yes");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the list that onBindViewHolder reads in the current mode, so bound positions
        // stay inside it.
        return galleryMode ? imageUris.size() : banners.size();
    }

    /**
     * One picture per item, built in code: as wide as its column, as tall as the picture needs.
     * The other adapters of the app use it too.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(Context context) {
            super(new ImageView(context));
            imageView = (ImageView) itemView;
            // MATCH_PARENT width fills the column; with adjustViewBounds and WRAP_CONTENT height
            // the view takes the drawable's aspect ratio.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            // 4 dp in pixels, truncated by the cast: at density 2.625 this is 10.5, stored as 10.
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
        }
    }
}
