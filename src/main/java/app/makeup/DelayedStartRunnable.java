/*
 * Reads DisplayUtil.configValue while holding the DisplayUtil class lock, and marks mirrorButton
 * with the red sign when the value starts with "Makeup"; a null value throws and is only printed.
 */
package app.makeup;

import com.prinotra.android.YouFace.AppMain;

import app.makeup.math.DisplayUtil;

import java.util.Random;

public class DelayedStartRunnable implements Runnable {
    public final AppMain activity;

    public DelayedStartRunnable(AppMain activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        try {
            String config;
            synchronized(DisplayUtil.class) {

                config = DisplayUtil.configValue;

            }
            if (config.startsWith("Random")) {
                int nextInt = new Random().nextInt() % 3;
            }
            if(config.startsWith("Makeup")){
                activity.showRedSign(activity.mirrorButton);
            }

        } catch (Exception e) {
        e.printStackTrace();
        }
    }
}
