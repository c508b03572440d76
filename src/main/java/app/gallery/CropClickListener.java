/*
 * Click handler for one gallery item that sends that item's image file to the uCrop cropping
 * screen. It looks up the path by position in the adapter's items, names an output file in the
 * activity's external cache, and starts the crop for a result.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.GallaryImageActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CropClickListener implements View.OnClickListener {
    public final GallaryImageActivity.ImageAdapter adapter;
    public final int position;

    public CropClickListener(final GallaryImageActivity.ImageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is made, so at click time it must still index the
        // same entry in items.
        final String path= this.adapter.items.get(position).path;
        Uri sourceUri = Uri.fromFile(new File(path));
        // The name comes from the current milliseconds, so separate crops get distinct files
        // unless two start within the same millisecond.
        File destination = new File(this.adapter.activity.getExternalCacheDir(),System.currentTimeMillis() + ".jpg");
        Uri destinationUri = Uri.fromFile(destination);

        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
        args.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        // Opens UCropActivity directly with the input and output URIs. The result comes back to
        // the activity with request code UCrop.REQUEST_CROP.
        intent.setClass(this.adapter.activity, UCropActivity.class);
        intent.putExtras(args);
        (this.adapter.activity).startActivityForResult(intent, UCrop.REQUEST_CROP);
    }
}
