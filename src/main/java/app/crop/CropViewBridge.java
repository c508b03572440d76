package app.crop;

import com.yalantis.ucrop.view.UCropView;

import app.crop.lib.callback.CropStateCallback;

/**
 * Keeps a reference to the crop view for crop state callbacks.
 */
public class CropViewBridge implements CropStateCallback {

    public final UCropView cropView;

    public CropViewBridge(UCropView cropView) {
        this.cropView = cropView;
    }
}
