/*
 * RecyclerView adapter that lists AssetItem images as thumbnails in the same card layout as
 * BitmapCardAdapter, each tinted with the black color resource. Clicks go through
 * PreviewClickListener, which reads the position back from the view's tag, reloads that item's
 * bitmap and sets it on the editor's shared previewImage.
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

public class ColorPreviewAdapter extends RecyclerView.Adapter<ColorPreviewAdapter.ColorPreviewHolder> {

    public Context context;
    public ArrayList<AssetItem> items;
    public ColorPreviewAdapter(ArrayList<AssetItem> items, Context context) {
        this.items = items;
        this.context = context;
        context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
    }

    @NonNull
    @Override
    public ColorPreviewAdapter.ColorPreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.photo_editor_abc_card_row;
        View card = FilterLoader.inflate(parent, layout, parent, false);
        return new ColorPreviewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorPreviewHolder holder, int position) {
        holder.thumbnail.setTag("" + position);
        // setColorFilter with a plain color uses SRC_ATOP, so drawn pixels take the black color
        // while transparent pixels stay clear. The filter stays on the view after the bitmap is
        // replaced.
        holder.thumbnail.setColorFilter(context.getResources().getColor(R.color.black));
        holder.thumbnail.setImageBitmap(AppMainHelper.loadBitmap(items.get(position).assetPath, context));

        // The listener holds no position and relies on the tag set above; for example, tag "2"
        // selects items.get(2).
        holder.thumbnail.setOnClickListener(new PreviewClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ColorPreviewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ColorPreviewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgPIPFramePreview);
        }
    }
}
