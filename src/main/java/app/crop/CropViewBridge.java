/*
 * Forwards aspect-ratio changes from the crop image to the overlay of the same UCropView, so the
 * drawn crop frame takes on the new ratio.
 */
package app.crop;

import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.view.UCropView;

public class CropViewBridge implements CropBoundsChangeListener {

    public final UCropView cropView;

    public CropViewBridge(UCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onCropAspectRatioChanged(float ratio) {
        this.cropView.getOverlayView().setTargetAspectRatio(ratio);
    }
}
