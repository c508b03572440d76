package app.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the screens share: the pictures handed from the crop to an editor, the store page, and
 * pictures read from the assets.
 */
public class AppMainHelper {
    /**
     * These are static, so the bitmaps outlive the screens that set them until they are replaced.
     */
    public static Bitmap bitmap;
    public static Bitmap thumbnail;
    public static Bitmap selectedBitmap;
    public static Bitmap cachedBitmap;

    /** Opens this app's page in the store, where it can be rated. */
    public static void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets a Context that isn't an Activity start the store page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles market: links, this throws ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }

    /** The picture at assetPath in the assets, or null when it can't be read. */
    public static Bitmap loadBitmap(String assetPath, Context context) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // decodeStream also returns null for data it can't decode. Try-with-resources closes
            // the stream either way.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
