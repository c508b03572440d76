/*
 * Binds a list of asset file names to swatch tiles in a RecyclerView, loading each asset as a
 * Drawable, and keeps one tile at a time shown with a highlighted background. The static type
 * string picks the layout, the image view id and which static view list a new tile joins.
 * SwatchClickHandler later walks that same list to move the highlight, then reports the bound
 * position to the SelectionListener. Because type, names and the view lists are static, building a
 * new adapter replaces them for every existing adapter and holder.
 */
package app.ui.swatch;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SwatchAdapter extends RecyclerView.Adapter {
    /**
     * Display labels for the look and costume types, indexed by adapter position; with 11 entries
     * each, those types can bind at most 11 names.
     */
    public static String[] lookNames = {"Lifetime", "Natural", "Admirable", "Coralish", "Fantatic", "Brooklyn", "Mellow", "Emerald", "Apricol", "Exquisite", "Redolent"};
    public static String[] costumeNames = {"Pure Love", "Cleopatra", "Yuletide", "Poision lvy", "Lotus", "Pisces", "Blonde", "Concealer", "Eye Highlight", "Bronzer", "Eye Primer"};
    public final SelectionListener listener;
    public Context context;
    public static ArrayList<String> names;
    public static String type;
    /**
     * Each list holds every tile view created for its type, not one per position, since
     * RecyclerView reuses views; eyeline and the fallback types share goggleViews.
     */
    public static ArrayList<View> goggleViews;
    public static ArrayList<View> lipcolorViews;
    public static ArrayList<View> textureViews;
    public static SwatchViewHolder lastHolder;
    public SwatchAdapter(Context context, ArrayList<String> names, SelectionListener listener, String type) {
        this.names = names;
        this.context = context;
        this.listener = listener;
        this.type = type;
        // The lists are replaced here, so views created by an earlier adapter no longer take part
        // in click highlighting.
        this.goggleViews = new ArrayList();
        this.lipcolorViews = new ArrayList();
        this.textureViews = new ArrayList();
    }
    public static class SwatchViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView image;
        public SwatchViewHolder(View target) {
            super(target);
            // Reads the static type, so an adapter must have been constructed first; only the
            // fallback branch looks up label, so it stays null for the other three types.
            if (type.equals("lipcolorss")) {
                this.image = target.findViewById(R.id.lipcolor_picker);
            } else if (type.equals("texture_pattern")) {
                this.image = target.findViewById(R.id.img_texture);
            }
            else if (type.equals("eyeline"))
            {
                this.image = target.findViewById(R.id.gogglepicker);
            }else {
                this.label = (TextView) target.findViewById(R.id.textBg);
                if(type.equals("look") || type.equals("costume")){
                    label.setVisibility(View.VISIBLE);
                }
                this.image = (ImageView) target.findViewById(R.id.gogglepicker);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        if (type.equals("lipcolorss")) {
            view = inflater.inflate(R.layout.lipcolor_imageview,parent, false);
            lipcolorViews.add(view);
            view.setBackgroundResource(R.drawable.circle_outline);
        } else if (type.equals("texture_pattern")) {
            view = inflater.inflate(R.layout.row_texure_item, parent,false);
            textureViews.add(view);
            // the first texture item starts out selected
            if(textureDefaultPending==1){
                textureDefaultPending = 2;
                view.setBackgroundResource(R.drawable.round_round_outlineclick);
            }
            else {
                view.setBackgroundResource(R.drawable.round_round_outline);
            }
        }
        else if (type.equals("eyeline"))
        {
            view = inflater.inflate(R.layout.other_view_layout,parent, false);
            goggleViews.add(view);
            view.setBackgroundResource(R.drawable.round_outline);

        }
        else {
            view = inflater.inflate(R.layout.goggles_imageview,parent, false);
            goggleViews.add(view);
            view.setBackgroundResource(R.drawable.round_outline);

        }
        return lastHolder = new SwatchViewHolder(view);
    }
    /**
     * Instance initializers run before the constructor body, so this is already 1 when the first
     * holder is created.
     */
    public int textureDefaultPending = 1;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SwatchViewHolder holder = (SwatchViewHolder) viewHolder;
        String value = names.get(position);
        InputStream stream;
        AssetManager assetManager = context.getAssets();
        try {
            // The name is opened as an asset path; an IOException is only printed, and the tile
            // keeps whatever image it showed before.
            stream = assetManager.open(value);
            if(type.equals("look")){
                holder.label.setText(""+lookNames[position]);
            }else if(type.equals("costume")) {
                holder.label.setText(""+costumeNames[position]);
            }

            // load image as Drawable
            Drawable drawable = Drawable.createFromStream(stream, null);
            stream.close();
            // set image to ImageView
            holder.image.setImageDrawable(drawable);


        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set outside the try, so a tile stays clickable even when its asset failed to load; the
        // handler keeps the position given at bind time.
        holder.itemView.setOnClickListener(new SwatchClickHandler(holder, listener, position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public interface SelectionListener {
        void onItemSelected(int position);
    }
}
