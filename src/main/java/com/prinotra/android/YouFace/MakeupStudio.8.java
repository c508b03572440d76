package com.prinotra.android.YouFace;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ItemAdapter;
import app.common.FilterLoader;
import app.makeup.LayerUtils;
import app.makeup.MakeupEditor;
import app.makeup.data.AppData;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import java.util.ArrayList;

public class MakeupStudio extends Activity {

    public final int accentColor = Color.rgb(242, 60, 121);
    public final int grayColor = Color.rgb(92, 92, 92);

    public MakeupEditor editor;
    public ArrayList<MakeupItem> editItems;
    public ArrayList<String> itemNames;

    public String[] assetNames;
    public String currentCategory;

    public ImageView previewView;
    public RecyclerView colorList;
    public ImageView brushView;

    public TextView titleText;
    public TextView secondOption;
    public LinearLayout colorPanel;
    public LinearLayout colorLayout;

    public LinearLayout contourGroup;

    public ViewGroup effectListPanel;
    public ViewGroup cosplayBottomBar;

    public ViewGroup backgroundPanel;

    public SeekBar intensitySeekBar;
    public ImageButton undoButton;
    public ImageButton redoButton;

    public ImageView bannerView;
    public ImageView beforeView;
    public ImageView afterView;
    public ImageView cheekImage;

    public void doNothing() {}

    public class MakeupItem {

        public String assetPath;
        public String category;


        public Bitmap thumbnail;

        public   int index;
        public   int colorValue;
        public String category2;
        public String filePath;



    }

    public class BlushClickListener implements View.OnClickListener {

        public final MakeupStudio studio;

        public BlushClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        public void onClick(View v) {
            // Both lists are cleared before refilling so that entries from the previous category
            // do not stay behind at the same positions.
            itemNames.clear();
            editItems.clear();

            MakeupStudio.this.currentCategory = "blush";

            colorPanel.setVisibility(View.VISIBLE);


            colorLayout.setVisibility(View.VISIBLE);

            titleText.setVisibility(View.VISIBLE);
            secondOption.setVisibility(View.VISIBLE);
            titleText.setText("Color");
            secondOption.setText("Blushes");


            colorLayout.setVisibility(View.VISIBLE);



            colorPanel.setVisibility(View.VISIBLE);
            effectListPanel.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.VISIBLE);


            contourGroup.setVisibility(View.GONE);

            FilterLoader.applyColor(MakeupStudio.this, R.color.colorAccent__1, colorLayout);
            FilterLoader.applyColor(MakeupStudio.this, R.color.list_view_divider, colorPanel);

            MakeupStudio.this.selectMode(4);
            String[] blushess = MakeupStudio.this.listAssets("blushess");

            // each step adds the prefixed asset path to the list and returns the next index
            ArrayList<String> blushList = new ArrayList();
            // The loop has no increment of its own: addPathAndAdvance returns the next index, so
            // if it ever returned i unchanged the loop would never end. blushList is filled here
            // but not read again in this method.
            for (int i = 0; i < blushess.length; i = FilterLoader.addPathAndAdvance(FilterLoader.startPath("blushess/"), blushess[i], blushList, i, 1));

            // The layer state is updated, and then the editor is switched to mode 3 and prepared,
            // before any item can be applied.
            LayerUtils.updateLayer(MakeupStudio.this.editor.layerState, 1);


            MakeupStudio.this.editor.setMode(3);

            // The native side is told about mode 3 between setMode and prepare, the same order
            // used for eyebrows with mode 1.
            NativeFunc.onStartEditor(3);
            MakeupStudio.this.editor.prepare(3);



            new ArrayList();


            assetNames = listAssets("lipcolor");
            int k = 0;

            while (k < assetNames.length) {
                // k advances only through the return value; the list shown in the color strip is
                // built from the "lipcolor" assets, not the blush assets.
                k = FilterLoader.addPathAndAdvance(FilterLoader.startPath("lipcolor/"), assetNames[k], itemNames, k, 1);

            }

            // editItems is indexed by the adapter position, so it needs at least as many entries
            // as itemNames; a tap on a position past blushPaths.length throws and is caught below.
            for(int ii=0;ii<LayerUtils.blushPaths.length;ii++)
            {
                MakeupItem item = new MakeupItem();
                item.index = ii;
                item.category= "xyz";
                item.assetPath  = LayerUtils.blushPaths[ii];

                editItems.add(item);
            }

            colorList.setAdapter(new ItemAdapter(getApplicationContext(), itemNames, new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index) {

                    try {

                        // Only a non-empty asset path is recorded in AppData.selectedPath; an
                        // empty path still goes to the editor but leaves the last selection in
                        // place.
                        if(!editItems.get(index).assetPath.equals("")) {
                            AppData.selectedPath = editItems.get(index).assetPath;
                            editor.applyItem(editItems.get(index));
                        }
                        else
                        {
                            editor.applyItem(editItems.get(index));

                        }

                        if (currentCategory.equals("hair")) {


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "lipcolorss"));

            return;
        }
    }

    public class MenuClickListener implements View.OnClickListener {

        public final MakeupStudio studio;

        public MenuClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        /**
         * Passes 3 and 1 to switchEditor; the stored studio is the same instance as the outer
         * activity.
         */
        public void onClick(View v) {


            studio.switchEditor(3, 1);

        }
    }

    public class EyebrowClickListener implements View.OnClickListener {

        public final MakeupStudio studio;

        public EyebrowClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        public void onClick(View view) {
            isNetworkAvailable();



            // The editor mode, the native start call and prepare all use mode 1 here, while
            // selectMode is given 7.
            editor.setMode(1);
            NativeFunc.onStartEditor(1);
            editor.prepare(1);
            MakeupStudio.this.selectMode(7);
            MakeupStudio.this.titleText.setText("Color");
            MakeupStudio.this.secondOption.setText("Eye Brows");
            MakeupStudio.this.currentCategory = "eyebrows";
            MakeupStudio.this.colorLayout.setVisibility(View.VISIBLE);
            MakeupStudio.this.colorPanel.setVisibility(View.VISIBLE);
            MakeupStudio.this.titleText.setVisibility(View.VISIBLE);
            MakeupStudio.this.secondOption.setVisibility(View.VISIBLE);
            MakeupStudio.this.colorList.setVisibility(View.VISIBLE);
            MakeupStudio.this.contourGroup.setVisibility(View.GONE);
            FilterLoader.applyColor(MakeupStudio.this, R.color.colorAccent__1, MakeupStudio.this.colorLayout);
            FilterLoader.applyColor(MakeupStudio.this, R.color.list_view_divider, MakeupStudio.this.colorPanel);
            MakeupStudio.this.editItems.clear();
            MakeupStudio.this.itemNames.clear();
            // Each eyebrow item carries a color value and no thumbnail; its position in editItems
            // matches the adapter position it answers to.
            for(int i = 0; i < LayerUtils.eyebrowColors.length; ++i) {
                MakeupItem item = new MakeupItem();
                item.index = i;
                item.category2 = "Color";
                item.colorValue=LayerUtils.eyebrowColors[i];
                item.thumbnail=null;






                MakeupStudio.this.editItems.add(item);
            }
            // The labels again come from the "lipcolor" assets, so the number of taps that reach
            // an item depends on eyebrowColors being at least that long.
            MakeupStudio.this.assetNames = MakeupStudio.this.listAssets("lipcolor");
            int k = 0;

            while(k < MakeupStudio.this.assetNames.length) {
                k = FilterLoader.addPathAndAdvance(FilterLoader.startPath("lipcolor/"), MakeupStudio.this.assetNames[k], MakeupStudio.this.itemNames, k, 1);
            }

            MakeupStudio.this.colorList.setAdapter(new ItemAdapter(MakeupStudio.this.getApplicationContext(), MakeupStudio.this.itemNames, new ItemAdapter.ItemClickListener() {
                public void onItemClick(int index) {
                    try {
                        if(MakeupStudio.this.currentCategory.equals("hair")) {

                        }

                        MakeupStudio.this.editor.applyItem(MakeupStudio.this.editItems.get(index));
                    } catch (Exception e) {
                        ;
                    }

                }
            }, "lipcolorss"));
        }
    }
}
