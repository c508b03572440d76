package app.makeup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.c_2;
import com.prinotra.android.YouFace.AppMain;

public class PagerImageAdapter extends b.u.a.a_2 {
    public final AppMain appMain;

    public PagerImageAdapter(AppMain appMain)
    {
        this.appMain=appMain;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The page count is the length of appMain.pageImages.
     */
    @Override
    public int c() {
        return this.appMain.pageImages.length;
    }

    /**
     * Builds a fresh ImageView for pageImages[position] and adds it to container. The returned
     * view is the key that e compares by identity and that a removes.
     */
    @Override
    public Object d(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AppMain main = this.appMain;
        c_2.c(main).c(main).j(this.appMain.pageImages[position]).d(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public  boolean e(View view,Object object)
    {
        return view==object;
    }
}
