package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.RuthTarvydas.RichardTyler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;

import app.helper.AppMainHelper;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.JniTestRunner;

import d.a.a.a.e.HorizontalAbsListView;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(JniTestRunner.class)
public class PnanteristTest {

    /** Pnanterist as Mantid's crop leaves it: the cropped photo in AppMainHelper. */
    static Pnanterist start() {
        AppMainHelper.selectedBitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        AppMainHelper.thumbnail = Bitmap.createScaledBitmap(AppMainHelper.selectedBitmap, 16, 12, false);
        Pnanterist activity = Robolectric.buildActivity(Pnanterist.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static PointF[] redPoints(GPUImageToneCurveFilter curve) throws Exception {
        Field field = GPUImageToneCurveFilter.class.getDeclaredField("redControlPoints");
        field.setAccessible(true);
        return (PointF[]) field.get(curve);
    }

    @Test
    public void tappedFilterPutsItsCurveOnThePhoto() throws Exception {
        Pnanterist activity = start();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        activity.findViewById(R.id.filterTool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalAbsListView strip = activity.findViewById(R.id.imageThree);
        assertTrue(strip.isShown());
        assertEquals(45, strip.row.getChildCount());

        strip.row.getChildAt(5).performClick();

        assertEquals(5, editor.selectedFilter);
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        expected.setFromCurveFileInputStream(activity.getResources().openRawResource(R.raw.blood_orange));
        assertArrayEquals(redPoints(expected), redPoints((GPUImageToneCurveFilter) editor.imageView.getFilter()));
    }

    @Test
    public void backStepsOutOfTheStripThenOffersReset() {
        Pnanterist activity = start();
        activity.findViewById(R.id.filterTool).performClick();
        activity.onBackPressed();
        assertEquals(0, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageDefault).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.imageThree).getVisibility());

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
