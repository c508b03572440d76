/*
 * Click handler for ColorPreviewAdapter thumbnails: it parses the item index from the view's tag,
 * loads that bitmap and shows it in the editor's shared previewImage.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.helper.AppMainHelper;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

public class PreviewClickListener implements View.OnClickListener {
    public final ColorPreviewAdapter adapter;

    public PreviewClickListener(ColorPreviewAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try{
            int index=Integer.parseInt(v.getTag().toString());
            Bitmap itemContent = AppMainHelper.loadBitmap(adapter.items.get(index).assetPath, adapter.context);
            EditorFragment.previewImage.setBitmap(itemContent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
