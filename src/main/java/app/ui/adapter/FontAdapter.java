/*
 * RecyclerView adapter that previews each font asset by drawing "Abc" in it. The list and context
 * live in static fields that the constructor sets, so the static holder's click listener can reach
 * them, and a newly built adapter replaces them for every holder. A click reads the position from
 * the label's tag, loads the font again and applies it to the editor's shared fontLabel.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.util.ArrayList;

import app.util.FilterLoader;
import c.b.a.a.a.c.model.AssetItem;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    public static Context context;
    public static ArrayList<AssetItem> items;
    public FontAdapter(ArrayList<AssetItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.xpro_font_adapter;
        View cellView = FilterLoader.inflate(parent, layout, parent, false);
        return new FontHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        holder.label.setTag("" + position);

        // The typeface is loaded from assets on every bind. A bad path throws here, unlike in the
        // click handler, which catches the exception.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), items.get(position).assetPath);

        holder.label.setTypeface(customFont);
        holder.label.setText("Abc");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class FontHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.txtfonts);
            // The listener is attached once, when the holder is created. The tag set in
            // onBindViewHolder tells it which item the holder currently shows.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int index = Integer.parseInt(view.getTag().toString());
                    try {
                        Typeface customFont = Typeface.createFromAsset(context.getAssets(), items.get(index).assetPath);
                        EditorFragment.fontLabel.setTypeface(customFont);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
