package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter.ViewHolder;

import com.pelratec.birthdaybanner.Activity.FullScreenActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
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
        final String path = paths.get(position);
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
        return paths.size();
    }
}
