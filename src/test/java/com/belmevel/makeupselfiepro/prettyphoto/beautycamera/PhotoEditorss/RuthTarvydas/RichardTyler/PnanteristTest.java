/*
 * Robolectric tests drive the Pnanterist editor activity through its tool buttons, picture lists,
 * font and colour pickers and back presses. They check EditorFragment's static state number, which
 * panels are visible, and what ends up on the photo or in the saved file. Every test builds the
 * activity with start(), which fills AppMainHelper's static photo fields first. Most helpers click
 * and then idle the main looper, so work posted by a click has run before the asserts. The last
 * test saves a picture, then opens MycreationActivity to check that it lists that picture.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.RuthTarvydas.RichardTyler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.helper.AppMainHelper;
import app.input.InputTextDialog;
import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;
import app.ui.adapter.FontAdapter;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.JniTestRunner;

import d.a.a.a.e.HorizontalAbsListView;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(JniTestRunner.class)
public class PnanteristTest {

    /** Pnanterist as Mantid's crop leaves it: the cropped photo in AppMainHelper. */
    static Pnanterist start() {
        // The fields must be filled before buildActivity, because setup() takes the activity
        // through create, start and resume at once.
        AppMainHelper.selectedBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The 16x12 thumbnail keeps the photo's 4:3 ratio and is scaled without filtering.
        AppMainHelper.thumbnail = Bitmap.createScaledBitmap(AppMainHelper.selectedBitmap, 16, 12, false);
        Pnanterist activity = Robolectric.buildActivity(Pnanterist.class).setup().get();
        // Runs work the activity queued on the main looper during setup, so the views the tests
        // look up are in place.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling after the click lets handlers the click posted finish before the caller asserts.
     */
    static void tap(Pnanterist activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position in one of the editor's picture or font lists. */
    static View row(Pnanterist activity, int listId, int position) {
        // The RecyclerView only has view holders after layout; for a row not laid out,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Two taps on the view, as a finger makes them. */
    static void doubleTap(View view) {
        // Two down/up pairs at (2,2), the second starting 120 ms after the first, each held 60 ms,
        // so a double-tap detector on the view sees one double tap.
        long t = SystemClock.uptimeMillis();
        for (long down : new long[] {t, t + 120}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 2, 2, 0));
        }
    }

    /** Double taps the label and types text into the dialog it opens, then taps Done. */
    static InputTextDialog typeText(Pnanterist activity, String text) {
        doubleTap(activity.findViewById(R.id.fontLabel));
        // The double tap must leave an InputTextDialog as the latest dialog shown, or this cast
        // fails.
        InputTextDialog dialog = (InputTextDialog) ShadowDialog.getLatestDialog();
        dialog.inputView.setText(text);
        dialog.doneView.performClick();
        return dialog;
    }

    /**
     * Works only when the view holds a BitmapDrawable; x and y are in that bitmap's pixels, not
     * the view's.
     */
    static int pixel(ImageView picture, int x, int y) {
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(x, y);
    }

    static PointF[] redPoints(GPUImageToneCurveFilter curve) throws Exception {
        // The red control points are read from the private field by reflection; assertArrayEquals
        // then compares them point by point with PointF.equals.
        Field field = GPUImageToneCurveFilter.class.getDeclaredField("redControlPoints");
        field.setAccessible(true);
        return (PointF[]) field.get(curve);
    }

    @Test
    public void tappedFilterPutsItsCurveOnThePhoto() throws Exception {
        Pnanterist activity = start();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // Clicked without tap(), so the looper is idled on the next line instead.
        activity.findViewById(R.id.filterTool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalAbsListView strip = activity.findViewById(R.id.filterStrip);
        assertTrue(strip.isShown());
        // The strip holds 45 filter rows.
        assertEquals(45, strip.row.getChildCount());

        strip.row.getChildAt(5).performClick();

        // Clicking child 5 must make 5 the fragment's selected filter index.
        assertEquals(5, editor.selectedFilter);
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        // A reference filter is loaded from the raw blood_orange curve file; equal red points show
        // that filter 5 put this curve on the photo view.
        expected.setFromCurveFileInputStream(activity.getResources().openRawResource(R.raw.blood_orange));
        assertArrayEquals(redPoints(expected), redPoints((GPUImageToneCurveFilter) editor.photoView.getFilter()));
    }

    @Test
    public void backStepsOutOfTheStripThenOffersReset() {
        Pnanterist activity = start();
        activity.findViewById(R.id.filterTool).performClick();
        // The first back press is sent right after the click, without idling, and must close the
        // strip: state 0, default bar shown, imageThree gone.
        activity.onBackPressed();
        assertEquals(0, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageDefault).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.imageThree).getVisibility());

        // A second back press from state 0 shows a dialog, and its btnYes finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textToolShowsTheLabelWhoseDoubleTapEditsItsTextAndRefusesAnOverlongOne() {
        Pnanterist activity = start();
        tap(activity, R.id.textTool);
        TextView label = activity.findViewById(R.id.fontLabel);
        // The text tool sets state 4 and shows both the label and the imageFive panel.
        assertEquals(4, EditorFragment.state);
        assertTrue(label.isShown() && activity.findViewById(R.id.imageFive).isShown());

        // The caption is over the limit: the dialog stays open, an over_text_limit toast appears,
        // and the label keeps its double_click_input_text placeholder.
        InputTextDialog dialog = typeText(activity, "This caption is far far too long for the little text box of the photo editor");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.double_click_input_text), label.getText().toString());

        // The refused dialog is closed before the next typeText opens another one with a new
        // double tap.
        dialog.dismiss();
        typeText(activity, "Hello");
        assertEquals("Hello", label.getText().toString());
    }

    @Test
    public void tappedFontSetsTheLabelsTypefaceAndTheTickConfirmsIt() {
        Pnanterist activity = start();
        tap(activity, R.id.textTool);
        tap(activity, R.id.fontTool);
        // The font tool, opened from the text panel, sets state 5 and shows the imageFour font
        // list.
        assertEquals(5, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageFour).isShown());

        TextView label = activity.findViewById(R.id.fontLabel);
        // "Hello iW" mixes narrow and wide letters, so its width is likely to change when the
        // typeface changes.
        float before = label.getPaint().measureText("Hello iW");

        row(activity, R.id.imageFour, 1).performClick();

        // A copy of the label's paint keeps its size and other settings; only the typeface
        // changes, to font 1's asset.
        Paint font = new Paint(label.getPaint());
        font.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontAdapter.items.get(1).assetPath));
        assertEquals(font.measureText("Hello iW"), label.getPaint().measureText("Hello iW"), 0.01f);
        // The width must also differ from the first one, which shows the old typeface was really
        // replaced.
        assertNotEquals(before, label.getPaint().measureText("Hello iW"), 0.01f);

        // The tick returns to the text panel: state 4, imageFive shown, font list gone.
        tap(activity, R.id.saveButton);
        assertEquals(4, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageFive).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.imageFour).getVisibility());
    }

    @Test
    public void tappedColourSetsTheLabelsTextColour() {
        Pnanterist activity = start();
        tap(activity, R.id.textTool);
        tap(activity, R.id.colorTool);
        // The colour tool sets state 6, shows the textColors row and hides the filter strip.
        assertEquals(6, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.textColors).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.filterStrip).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.textColors)).getChildAt(2).performClick();
        tap(activity, R.id.saveButton);

        // Colour child 2 must give the label the text colour 0xFFE53935 after the tick, which
        // returns to state 4.
        assertEquals(0xFFE53935, ((TextView) activity.findViewById(R.id.fontLabel)).getCurrentTextColor());
        assertEquals(4, EditorFragment.state);
    }

    @Test
    public void tappedFramePutsItsPictureOverThePhoto() {
        Pnanterist activity = start();
        tap(activity, R.id.frameTool);
        // The frame tool sets state 10.
        assertEquals(10, EditorFragment.state);

        // The click goes to the preview image inside row 0, not to the row view itself.
        row(activity, R.id.imageSeven, 0).findViewById(R.id.imgPIPFramePreview).performClick();

        // Pixel (1,1) of the frame picture must be rgb(0xE5,0x39,0x35); back then returns to state
        // 0 and the default bar.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), pixel(activity.findViewById(R.id.framePicture), 1, 1));
        activity.onBackPressed();
        assertEquals(0, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageDefault).isShown());
    }

    @Test
    public void tappedBackgroundPutsItsPictureOverThePhotoAndLeavesTheFrame() {
        Pnanterist activity = start();
        tap(activity, R.id.backgroundTool);
        // The background tool sets state 1 and hides imageTwo.
        assertEquals(1, EditorFragment.state);
        assertEquals(View.GONE, activity.findViewById(R.id.imageTwo).getVisibility());

        row(activity, R.id.imageOne, 1).findViewById(R.id.imgPIPFramePreview).performClick();

        // Pixel (60,110) of the background picture must be rgb(0x00,0x89,0x7B).
        assertEquals(Color.rgb(0x00, 0x89, 0x7B), pixel(activity.findViewById(R.id.backgroundPicture), 60, 110));
        // No frame was picked, and picking a background leaves the frame view empty.
        assertNull(((ImageView) activity.findViewById(R.id.framePicture)).getDrawable());
        // Back returns to state 0 and shows imageTwo again.
        activity.onBackPressed();
        assertEquals(0, EditorFragment.state);
        assertTrue(activity.findViewById(R.id.imageTwo).isShown());
    }

    @Test
    public void savedPictureHasTheTextAndFrameAndMyWorkListsIt() {
        Pnanterist activity = start();
        tap(activity, R.id.textTool);
        typeText(activity, "WWWW");
        tap(activity, R.id.colorTool);
        ((ViewGroup) activity.findViewById(R.id.textColors)).getChildAt(5).performClick();
        // The first save confirms colour 5 and returns to the text panel (state 4); the second
        // save leaves the text panel.
        tap(activity, R.id.saveButton);
        tap(activity, R.id.saveButton);
        tap(activity, R.id.frameTool);
        row(activity, R.id.imageSeven, 0).findViewById(R.id.imgPIPFramePreview).performClick();

        // This save writes the picture file.
        tap(activity, R.id.saveButton);

        // The folder must hold exactly one file, and its path must have been passed to the media
        // scanner.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.folderName);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is 320 wide, the width start() gives the photo.
        assertEquals(320, picture.getWidth());
        // Pixel (2,2) shows the frame colour checked in the frame test.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), picture.getPixel(2, 2));
        int text = 0;
        // Scans x 100 to 219 on row 120, the middle of the 240-pixel height; any pixel in colour
        // 0xFF1E88E5 shows the "WWWW" text was drawn in.
        for (int x = 100; x < 220; x++) {
            text += picture.getPixel(x, 120) == 0xFF1E88E5 ? 1 : 0;
        }
        assertTrue(text > 0);

        // MycreationActivity, built afterwards, must show one item in its grid.
        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class).setup().get();
        RecyclerView grid = creations.findViewById(R.id.recyclerview_image);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
