package app.makeup;

import com.prinotra.android.YouFace.AppMain;

public class PageChangeListener extends b.u.a.b_2.k {
    public final AppMain appMain;

    public PageChangeListener(AppMain appMain)
    {
        this.appMain=appMain;
    }

    /**
     * State changes are ignored, and appMain is not used here.
     */
    @Override
    public void c(int state) {

    }
}
