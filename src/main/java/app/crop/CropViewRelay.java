/*
 * Passes each crop rectangle from the overlay to the crop image view of the same UCropView,
 * keeping the image's crop area in step with the frame.
 */
package app.crop;

import android.graphics.RectF;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.UCropView;

public class CropViewRelay implements OverlayViewChangeListener {

    public final UCropView cropView;

    public CropViewRelay(UCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        this.cropView.getCropImageView().setCropRect(cropRect);
    }
}
