package app.photo.editor.core.ui.effects.screens.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.editor.filter.FilterAdapter;
import app.editor.filter.FilterItem;
import app.editor.filter.FilterRepository;
import app.helper.AppMainHelper;
import app.input.InputTextDialog;
import app.mask.effect.ClearAnimationListener;
import app.mask.effect.ColorChangeListener;
import app.mask.effect.ColorListListener;
import app.mask.effect.FilterSelectListener;
import app.ui.adapter.BitmapCardAdapter;
import app.ui.adapter.ColorPreviewAdapter;
import app.ui.adapter.FontAdapter;
import c.b.a.a.a.c.model.AssetItem;
import d.a.a.a.e.HorizontalAbsListView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * The photo filter screen Pnanterist shows: the picked photo under a tone curve, a bar of tools,
 * the filter strip, a text label with its fonts and colours, frame and background pictures over
 * the photo, and the save button. Pnanterist's back press steps state back to 0.
 */
public class EditorFragment extends Fragment implements View.OnClickListener, InputTextDialog.OnInputConfirmListener {
    /**
     * 0 shows the tool bar, 2 the filter strip (filterColorPanel), 4 the text tools (textTools), 5 the
     * fonts (fontList), 6 the text colours (filterColorPanel), 10 the frame pictures (frameList) and
     * 1 the background pictures (backgroundList in place of the tools, toolRow). In 4, 5 and 6 the save
     * button shows ic_true and confirms the step.
     */
    public static int state;
    /**
     * These statics are set in onCreateView and replaced each time the view is built.
     */
    public static FragmentActivity host;
    public static ImageView saveButton;
    public static View backgroundList;
    public static View toolRow;
    public static View filterColorPanel;
    public static View fontList;
    public static View textTools;
    public static View frameList;
    public static View toolPanel;
    /** The text label over the photo that the font and colour lists set. */
    public static TextView fontLabel;
    /** The frame or background picture over the photo that the picture lists set. */
    public static PreviewImage previewImage;
    /**
     * One animation shared by every swapPanel call. Its listener is replaced on each swap.
     */
    public static Animation fadeAnimation;

    public int selectedFilter;
    /** The tone curve on the photo; a tap in the filter strip loads that filter's curve into it. */
    public GPUImageToneCurveFilter toneCurve;
    /**
     * The filter on photoView. It starts as toneCurve.
     */
    public GPUImageFilter filter;
    public List<FilterItem> filterItems;
    public GPUImageView photoView;

    /**
     * Hides the first view and fades the second one in.
     */
    public static void swapPanel(View hide, View show) {
        // fadeAnimation must already exist, or this throws. The listener is reset to the view
        // being shown, so it refers to this swap's panel.
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        fadeAnimation.setAnimationListener(new ClearAnimationListener(show));
        show.startAnimation(fadeAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        host = requireActivity();
        // Each newly built view starts at the tool bar.
        state = 0;
        // A 300 ms fade from clear to opaque.
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(300);
        saveButton = view.findViewById(R.id.saveButton);
        toolPanel = view.findViewById(R.id.imageDefault);
        backgroundList = view.findViewById(R.id.imageOne);
        toolRow = view.findViewById(R.id.imageTwo);
        filterColorPanel = view.findViewById(R.id.imageThree);
        fontList = view.findViewById(R.id.imageFour);
        textTools = view.findViewById(R.id.imageFive);
        frameList = view.findViewById(R.id.imageSeven);
        fontLabel = view.findViewById(R.id.fontLabel);
        previewImage = view.findViewById(R.id.framePicture);

        // The photo Mantid handed over, under the tone curve (a straight curve until a filter is
        // picked, which is the strip's first entry, NORMAL), in a view of the photo's shape so
        // that the pictures and text over it sit on the photo.
        photoView = view.findViewById(R.id.photoView);
        photoView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The float cast keeps the fraction, since integer division would give 0. For example,
        // 1200 by 1600 gives 0.75.
        photoView.setRatio((float) AppMainHelper.selectedBitmap.getWidth() / AppMainHelper.selectedBitmap.getHeight());
        photoView.setImage(AppMainHelper.selectedBitmap);
        toneCurve = new GPUImageToneCurveFilter();
        filter = toneCurve;
        photoView.setFilter(filter);

        filterItems = FilterRepository.getInstance().getFilters();
        // The strip previews each filter on AppMainHelper.thumbnail, not on the full photo.
        FilterAdapter adapter = new FilterAdapter(host, filterItems, AppMainHelper.thumbnail);
        HorizontalAbsListView filterList = view.findViewById(R.id.filterStrip);
        filterList.setAdapter(adapter);
        filterList.setOnItemClickListener(new FilterSelectListener(this, adapter));

        showList(fontList, new FontAdapter(assetItems("fonts"), host));
        showList(frameList, new BitmapCardAdapter(assetItems("frames"), host));
        showList(backgroundList, new ColorPreviewAdapter(assetItems("backgrounds"), host));
        ViewGroup colours = view.findViewById(R.id.textColors);
        // Every child of textColors is a swatch, and onClick's default case reads its
        // ColorDrawable background.
        for (int i = 0; i < colours.getChildCount(); i++) {
            colours.getChildAt(i).setOnClickListener(this);
        }
        // These ids are the cases onClick matches. Any other view sent to onClick is treated as a
        // swatch.
        for (int id : new int[]{R.id.saveButton, R.id.filterTool, R.id.textTool, R.id.frameTool,
                R.id.backgroundTool, R.id.fontTool, R.id.colorTool}) {
            view.findViewById(id).setOnClickListener(this);
        }

        // As the label's hint says, a double tap on it opens the text dialog.
        final GestureDetector taps = new GestureDetector(host, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                InputTextDialog dialog = new InputTextDialog(host);
                dialog.inputListener = EditorFragment.this;
                dialog.setTargetView(fontLabel);
                dialog.show();
                return true;
            }
        });
        fontLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taps.onTouchEvent(event);
                // Returning true consumes every touch on the label, so the detector sees the whole
                // double-tap sequence.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveButton:
                // In the text steps the button confirms instead of saving. In 6 the label's
                // current colour goes through ColorListListener first, then the back press steps
                // state back.
                if (state == 4 || state == 5 || state == 6) {
                    if (state == 6) {
                        new ColorListListener(this).onClick(null, fontLabel.getCurrentTextColor(), null);
                    }
                    host.onBackPressed();
                } else {
                    savePicture();
                }
                break;
            case R.id.filterTool:
                // The strip and the swatches share filterColorPanel, so states 2 and 6 each show
                // one and hide the other.
                getView().findViewById(R.id.filterStrip).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.textColors).setVisibility(View.GONE);
                swapPanel(toolPanel, filterColorPanel);
                state = 2;
                break;
            case R.id.textTool:
                fontLabel.setVisibility(View.VISIBLE);
                // ic_true marks that the button now confirms the text step.
                saveButton.setImageResource(R.drawable.ic_true);
                swapPanel(toolPanel, textTools);
                state = 4;
                break;
            case R.id.fontTool:
                swapPanel(textTools, fontList);
                state = 5;
                break;
            case R.id.colorTool:
                getView().findViewById(R.id.filterStrip).setVisibility(View.GONE);
                getView().findViewById(R.id.textColors).setVisibility(View.VISIBLE);
                swapPanel(textTools, filterColorPanel);
                state = 6;
                break;
            case R.id.frameTool:
                // previewImage is pointed at the view the list will fill: framePicture for frames,
                // backgroundPicture in state 1.
                previewImage = getView().findViewById(R.id.framePicture);
                swapPanel(toolPanel, frameList);
                state = 10;
                break;
            case R.id.backgroundTool:
                previewImage = getView().findViewById(R.id.backgroundPicture);
                // Background pictures take the place of toolRow, not toolPanel like the other
                // tools.
                swapPanel(toolRow, backgroundList);
                state = 1;
                break;
            default:
                // A text colour swatch.
                new ColorChangeListener(this).onColorSelected(((ColorDrawable) view.getBackground()).getColor());
        }
    }

    @Override
    public void onInputConfirmed(View targetView, String text) {
        ((TextView) targetView).setText(text);
    }

    /**
     * The asset pictures or fonts in one folder.
     */
    public ArrayList<AssetItem> assetItems(String folder) {
        ArrayList<AssetItem> items = new ArrayList<>();
        try {
            // list gives bare names, so each path gets the folder prefix needed to open the asset.
            for (String name : host.getAssets().list(folder)) {
                AssetItem item = new AssetItem();
                item.assetPath = folder + "/" + name;
                items.add(item);
            }
        } catch (IOException e) {
            // An unreadable folder gives an empty list.
            e.printStackTrace();
        }
        return items;
    }

    public void showList(View list, RecyclerView.Adapter<?> adapter) {
        ((RecyclerView) list).setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        ((RecyclerView) list).setAdapter(adapter);
    }

    /**
     * Writes the photo as it is shown, with its filter and the pictures and text over it, as a
     * PNG into Pictures/<AppConfig.folderName> and has the media scanner add it, as the makeup
     * screen saves.
     */
    public void savePicture() {
        Bitmap picture = photoView.getGPUImage().getBitmapWithFilterApplied();
        View overlay = getView().findViewById(R.id.photoOverlay);
        Canvas canvas = new Canvas(picture);
        // The overlay has its on-screen size, so the canvas is scaled to the picture. For example,
        // a 1200-pixel-wide picture under a 600-pixel overlay gives 2, doubling the frame,
        // background and text drawn onto it.
        canvas.scale((float) picture.getWidth() / overlay.getWidth(), (float) picture.getHeight() / overlay.getHeight());
        overlay.draw(canvas);
        // mkdirs does nothing when the folder already exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.folderName);
        folder.mkdirs();
        // The name changes once a second, so two saves within one second write the same file, and
        // the later one replaces the earlier.
        File file = new File(folder, "IFace_" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs after the try whether or not the write succeeded.
        MediaScannerConnection.scanFile(host, new String[]{file.getPath()}, null, null);
        Toast.makeText(host, getString(R.string.editor_saved, folder.getPath()), Toast.LENGTH_SHORT).show();
    }

    /**
     * An image view that takes the picked frame or background picture.
     */
    public static class PreviewImage extends AppCompatImageView {
        public PreviewImage(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setBitmap(Bitmap bitmap) {
            setImageBitmap(bitmap);
        }
    }
}
