package app.config;

import android.content.Context;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

/**
 * The app's folder name under Pictures, where saved photos go. It holds the value of
 * R.string.app_folder from class load on, so AppMain.picturesFolder, computed before any init,
 * names the same folder; init reads it from the resources again.
 */
public class AppConfig {
    public static String folderName = "MakeupPhotoEditor";

    public static void init(Context context) {
        // This overwrites the built-in default, so the default and R.string.app_folder must stay
        // the same string.
        folderName = context.getString(R.string.app_folder);
    }
}
