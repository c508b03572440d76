/*
 * Feeds a RecyclerView grid from a list of FolderItem. onCreateViewHolder inflates
 * row_creation_item and looks up its img_creation image once per holder, and onBindViewHolder has
 * Glide load the item's path into that image. The list is held by reference, so a caller that
 * changes it must notify the adapter itself.
 */
package app.beauty.camera.studio.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.gallery.FolderItem;

/**
 * Shows each saved picture of the creations screen as a grid cell, loaded from its path.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {

    public Context context;
    public ArrayList<FolderItem> items;

    public CreationAdapter(Context context, ArrayList<FolderItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CreationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_creation_item, parent, false);
        return new CreationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreationHolder holder, int position) {
        // Glide cancels any earlier load into the same recycled ImageView, so a cell reused during
        // a fast scroll does not end up showing the previous item's picture.
        Glide.with(context).load(items.get(position).path).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CreationHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CreationHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_creation);
        }
    }
}
