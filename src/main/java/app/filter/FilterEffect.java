package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;

/**
 * The photo smoother: an edge-keeping blur whose strength grows with the level (0 to 30, the
 * smoother's slider; a look gives its filter level the same way).
 */
public class FilterEffect extends GPUImageBilateralBlurFilter {

    public FilterEffect(int level) {
        // Level 0 gives 32 and level 30 gives 2. Levels past 31 are held at 1.
        super(Math.max(1.0F, 32.0F - level));
    }
}
