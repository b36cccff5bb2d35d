/*
 * Binds a list of saved creative file paths into the shared picture holder, one item per path, and
 * hands display and the tap-to-view behaviour to BannerAdapter.showSavedFile.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter.ViewHolder;

import java.util.ArrayList;

/**
 * Grid of the saved creatives of CreateStickerActivity. A tap opens the creative in
 * FullScreenActivity with its delete button, whose delete raises the flag that the list reads on
 * resume.
 */
public class CreativeAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final Context context;
    public final ArrayList<String> paths;

    public CreativeAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Paths are used as given, whereas BannerAdapter's gallery mode first takes the path out
        // of a Uri.
        BannerAdapter.showSavedFile(context, holder, paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
