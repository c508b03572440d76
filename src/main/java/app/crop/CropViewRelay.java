package app.crop;

import com.yalantis.ucrop.view.UCropView;

import app.crop.lib.callback.CropEventCallback;

/**
 * Keeps a reference to the crop view for crop event callbacks.
 */
public class CropViewRelay implements CropEventCallback {

    public final UCropView cropView;

    public CropViewRelay(UCropView cropView) {
        this.cropView = cropView;
    }
}
