package app.photo.editor.core.ui.effects.screens.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.editor.filter.FilterAdapter;
import app.editor.filter.FilterItem;
import app.editor.filter.FilterRepository;
import app.effects.EffectController;
import app.helper.AppMainHelper;
import app.mask.effect.ClearAnimationListener;
import app.mask.effect.FilterSelectListener;
import d.a.a.a.e.HorizontalAbsListView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * The photo filter screen Pnanterist shows: the picked photo under a tone curve, a bar of tools,
 * the filter strip and the adjust slider. Pnanterist's back press steps state back to 0.
 */
public class EditorFragment extends Fragment {
    /**
     * 0 shows the tool bar, 2 the filter strip (imageThree), 7 the adjust slider (imageSeven).
     * Pnanterist also steps back from 1, 4, 5, 6 and 10 (imageOne, imageTwo, imageFour, imageFive),
     * which nothing on this screen enters.
     */
    public static int state;
    public static FragmentActivity host;
    public static ImageView saveButton;
    public static View imageOne;
    public static View imageTwo;
    public static View imageThree;
    public static View imageFour;
    public static View imageFive;
    public static View imageSeven;
    public static View imageDefault;
    /** The text label and the frame picture the font, colour and frame lists set; not on this screen. */
    public static TextView fontLabel;
    public static PreviewImage previewImage;
    public static Animation fadeAnimation;

    public int selectedFilter;
    /** The tone curve on the photo; a tap in the filter strip loads that filter's curve into it. */
    public GPUImageToneCurveFilter filterLoader;
    public GPUImageFilter filter;
    public List<FilterItem> filterItems;
    public GPUImageView imageView;

    /**
     * Hides the first view and fades the second one in.
     */
    public static void swapImage(View hide, View show) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        fadeAnimation.setAnimationListener(new ClearAnimationListener(show));
        show.startAnimation(fadeAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        host = requireActivity();
        state = 0;
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(300);
        saveButton = view.findViewById(R.id.saveButton);
        imageDefault = view.findViewById(R.id.imageDefault);
        imageThree = view.findViewById(R.id.imageThree);
        imageSeven = view.findViewById(R.id.imageSeven);

        // The photo Mantid handed over, under the tone curve (a straight curve until a filter is
        // picked, which is the strip's first entry, NORMAL).
        imageView = new GPUImageView(host);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        ((FrameLayout) view.findViewById(R.id.photoFrame)).addView(imageView);
        imageView.setImage(AppMainHelper.selectedBitmap);
        filterLoader = new GPUImageToneCurveFilter();
        filter = filterLoader;
        imageView.setFilter(filter);

        filterItems = FilterRepository.getInstance().getFilters();
        FilterAdapter adapter = new FilterAdapter(host, filterItems, AppMainHelper.thumbnail);
        HorizontalAbsListView filterList = (HorizontalAbsListView) imageThree;
        filterList.setAdapter(adapter);
        filterList.setOnItemClickListener(new FilterSelectListener(this, adapter));

        ((SeekBar) imageSeven).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                new EffectController(filter).apply(progress);
                imageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        view.findViewById(R.id.filterTool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapImage(imageDefault, imageThree);
                state = 2;
            }
        });
        view.findViewById(R.id.adjustTool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapImage(imageDefault, imageSeven);
                state = 7;
            }
        });
        return view;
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
