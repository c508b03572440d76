/*
 * Click handler for one BitmapCardAdapter thumbnail: it loads the bitmap of the item at its stored
 * position and shows it in the editor's shared previewImage.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.helper.AppMainHelper;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

public class ThumbnailClickListener implements View.OnClickListener {
    public final BitmapCardAdapter adapter;
    public final int position;

    public ThumbnailClickListener(BitmapCardAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try{
            // If the tag is not numeric, this throws and the preview is left unchanged. The item
            // itself comes from the position field.
            Integer.parseInt(v.getTag().toString());
            Bitmap itemContent = AppMainHelper.loadBitmap(adapter.items.get(position).assetPath, adapter.context);
            EditorFragment.previewImage.setBitmap(itemContent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
