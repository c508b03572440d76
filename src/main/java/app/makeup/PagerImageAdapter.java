package app.makeup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.prinotra.android.YouFace.AppMain;

public class PagerImageAdapter extends PagerAdapter {
    public final AppMain appMain;

    public PagerImageAdapter(AppMain appMain)
    {
        this.appMain=appMain;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The page count is the length of appMain.pageImages.
     */
    @Override
    public int getCount() {
        return this.appMain.pageImages.length;
    }

    /**
     * Builds a fresh ImageView for pageImages[position] and adds it to container. The returned
     * view is the key that isViewFromObject compares by identity and that destroyItem
     * removes.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this.appMain).load(this.appMain.pageImages[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public  boolean isViewFromObject(View view,Object object)
    {
        return view==object;
    }
}
