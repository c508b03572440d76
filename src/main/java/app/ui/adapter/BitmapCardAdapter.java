/*
 * RecyclerView adapter that shows one image thumbnail per AssetItem, decoded from its assetPath by
 * AppMainHelper.loadBitmap. Each bound thumbnail gets a ThumbnailClickListener carrying its
 * position, which loads the same bitmap again and puts it in the editor's shared previewImage.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.util.ArrayList;

import app.util.FilterLoader;
import app.helper.AppMainHelper;
import c.b.a.a.a.c.model.AssetItem;

public class BitmapCardAdapter extends RecyclerView.Adapter<BitmapCardAdapter.ThumbnailHolder> {

    public Context context;
    public ArrayList<AssetItem> items;
    public BitmapCardAdapter(ArrayList<AssetItem> items, Context context) {
        this.items = items;
        this.context = context;
        context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
    }

    @NonNull
    @Override
    public BitmapCardAdapter.ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.photo_editor_abc_card_row;
        View card = FilterLoader.inflate(parent, layout, parent, false);
        return new ThumbnailHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        // The position is kept as a text tag, for example "3", which ThumbnailClickListener parses
        // before it loads the bitmap.
        holder.thumbnail.setTag("" + position);
        // The bitmap is decoded on every bind and decoded again on each click.
        holder.thumbnail.setImageBitmap(AppMainHelper.loadBitmap(items.get(position).assetPath, context));
        // A new listener is made on each bind and captures this position, so a recycled holder's
        // click follows its latest binding.
        holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ThumbnailHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgPIPFramePreview);
        }
    }
}
