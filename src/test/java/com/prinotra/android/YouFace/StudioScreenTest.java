/*
 * Taps each tool on the main bar. After each tap it checks that the whole photo still fits
 * vertically in the editor and that every tab label reads against its background. contrast and
 * luminance compute the ratio from sRGB colours, and each label must reach 4.5.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 25: the makeup screen as its main bar's tools change the panels under the photo. */
@RunWith(JniTestRunner.class)
public class StudioScreenTest {

    /** The contrast ratio of two colours (WCAG): 1 for the same colour, 21 for black on white. */
    static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        // Adding 0.05 to both luminances keeps black from dividing by zero: white on black is 1.05
        // / 0.05 = 21.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        // Each channel is linearised. For example, 128 / 255 ≈ 0.502 becomes ((0.502 + 0.055) /
        // 1.055) ^ 2.4 ≈ 0.216.
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    @Test
    public void eachMainBarToolKeepsTheWholePhotoAndReadableLabels() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        ViewGroup bar = studio.findViewById(R.id.vMainBar);
        int barColor = ((ColorDrawable) bar.getBackground()).getColor();
        for (int i = 0; i < bar.getChildCount(); i++) {
            StudioTestSupport.click(studio, bar.getChildAt(i).getId());
            RectF photo = studio.editor.getPhotoRect();
            // Half a pixel of slack allows for float rounding at the photo's edges.
            assertTrue(photo + " in the editor's " + studio.editor.getHeight(), photo.top >= -0.5f && photo.bottom <= studio.editor.getHeight() + 0.5f);
            for (int j = 0; j < bar.getChildCount(); j++) {
                ViewGroup tab = (ViewGroup) bar.getChildAt(j);
                // The label is taken as the tab's last child.
                TextView label = (TextView) tab.getChildAt(tab.getChildCount() - 1);
                // A tab without its own colour background shows the bar through, so the bar's
                // colour is used.
                int back = tab.getBackground() instanceof ColorDrawable ? ((ColorDrawable) tab.getBackground()).getColor() : barColor;
                // 4.5 is the WCAG minimum contrast for normal text.
                assertTrue(label.getText() + " on its tab", contrast(label.getCurrentTextColor(), back) >= 4.5);
            }
        }
    }
}
