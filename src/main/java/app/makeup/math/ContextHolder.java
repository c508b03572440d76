/*
 * Loads images for editing from a content, file or web URI, scaled down by a power of two toward a
 * requested size. It also flips bitmaps and finds or adds a MediaStore entry for a saved file.
 * loadBitmap routes each URI: getRealPath turns most content URIs into a file path that
 * decodeSampledFile samples through calculateInSampleSize. URIs that stay content URIs go to
 * decodePicasaMedia, which samples through the content resolver. The static context must be set
 * before getRealPath or decodePicasaMedia is called.
 */
package app.makeup.math;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContextHolder {

    /**
     * Used by getRealPath and decodePicasaMedia for the content resolver; getMediaUri takes its
     * own context instead.
     */
    public static Context context;
    public static ContextHolder instance;

    /**
     * Reads only the bounds, then doubles the sample size while half the image, divided by it,
     * still reaches the requested width or height.
     */
    public static int calculateInSampleSize(final String path, final int reqWidth, final int reqHeight) {
        int i = 1;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int outWidth = options.outWidth;
            final int outHeight = options.outHeight;
            // Images already within both limits keep 1; a file that can't be read reports bounds
            // of -1 and also gets 1.
            if (outHeight > reqHeight || outWidth > reqWidth) {
                try {
                    final int halfHeight = outHeight / 2;
                    final int halfWidth = outWidth / 2;
                    // For a 4000x3000 image and a 1000x1000 request the halves are 2000 and 1500:
                    // i goes 1, then 2, then 4, since 2000/2 = 1000 still reaches 1000, while
                    // 2000/4 = 500 and 1500/4 = 375 do not; the result is 4.
                    while (halfWidth / i >= reqWidth || halfHeight / i >= reqHeight) {
                        i *= 2;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return i;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return 1;
        }
    }

    public static Bitmap decodeSampledFile(final String path, final int reqWidth, final int reqHeight) {
        int inSampleSize;
        try {
            inSampleSize = 1;
            // A zero or negative width or height skips sampling and decodes at full size.
            if (reqWidth > 0 && reqHeight > 0) {
                inSampleSize = calculateInSampleSize(path, reqWidth, reqHeight);
            }
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            return null;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inMutable = true;
        // Decoded mutable, so a Canvas can be made on the result; null if the file can't be
        // decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(final Uri uri, final int reqWidth, final int reqHeight) {
        String realPath = uri.toString();
        if (realPath.startsWith("content:")) {
            realPath = getRealPath(uri);
        }
        else if (realPath.startsWith("file://")) {
            realPath = realPath.substring("file://".length());
        }
        // URLs are fetched at full size, ignoring reqWidth and reqHeight. Any failure returns null.
        if (realPath.startsWith("http")) {
            Bitmap bitmap = null;
            try {
                final HttpURLConnection connection = (HttpURLConnection) new URL(realPath).openConnection();
                connection.setDoInput(true);
                connection.connect();
                bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            }
            catch (Exception ex) {}
            return bitmap;
        }
        // Gallery, Photos and documents URIs, and those of a provider without a "_data" column,
        // come back from getRealPath unchanged and are routed to decodePicasaMedia.
        if (!realPath.startsWith("content:")) {
            if (!realPath.startsWith("content://com.google.android.apps.photos.content") && !realPath.startsWith("content://com.android.providers.media.documents")) {
                return decodeSampledFile(realPath, reqWidth, reqHeight);
            }

        }
        return decodePicasaMedia(realPath, reqWidth, reqHeight);
    }

    public static Bitmap decodePicasaMedia(String path, int reqWidth, int reqHeight)
    {
        // Reads the picture through the content resolver, sampled as calculateInSampleSize does a
        // file. Null if it can't be read.
        try {
            final Uri uri = Uri.parse(path);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int i = 1;
            // Same halving rule as calculateInSampleSize, with the size check in the loop
            // condition, so a zero request leaves the sample size at 1.
            while (reqWidth > 0 && reqHeight > 0 && (options.outWidth / 2 / i >= reqWidth || options.outHeight / 2 / i >= reqHeight)) {
                i *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = i;
            options.inMutable = true;
            in = context.getContentResolver().openInputStream(uri);
            final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Queries the URI for its "_data" and "_display_name" columns and returns a file path or the
     * URI string itself.
     */
    public static String getRealPath(final Uri uri) {
        final String[] projection = { "_data", "_display_name" };
        Uri queryUri = uri;
        // Old gallery3d URIs are rewritten to the com.google.android.gallery3d authority before
        // the query, and that rewritten string is what comes back.
        if (uri.toString().startsWith("content://com.android.gallery3d.provider")) {
            queryUri = Uri.parse(uri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
        }
        final Cursor cursor = ContextHolder.context.getContentResolver().query(queryUri, projection, null, null, null);
        // "_data" is read only for authorities not listed below. Without a row or a "_data"
        // column the uri comes back unchanged, as for those authorities.
        final boolean hasRow = cursor.moveToFirst();
        final String uriString = queryUri.toString();
        String path;
        if (uriString.startsWith("content://com.google.android.gallery3d") || uriString.startsWith("content://com.google.android.apps.photos.content") || uriString.startsWith("content://com.android.providers.media.documents")) {
            path = queryUri.toString();
        }
        else {
            final int column = cursor.getColumnIndex("_data");
            path = hasRow && column >= 0 ? cursor.getString(column) : uriString;
        }
        cursor.close();
        return path;
    }

    /**
     * Type 0 mirrors top to bottom and type 1 left to right; any other type leaves the matrix as
     * identity, so the image is copied unflipped. Returns null on failure.
     */
    public static Bitmap flipBitmap(Bitmap bitmap , int type)
    {
        try
        {
            Matrix matrix = new Matrix();
            if(type == 0){
                matrix.preScale(1.0f,-1.0f);
            }
            else if(type == 1){
                matrix.preScale(-1.0f,1.0f);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix,true);
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
            return null;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        return  bitmap;
    }


    /**
     * Looks the file's absolute path up in the external images table and returns the URI ending in
     * its _id on a hit.
     */
    public static Uri getMediaUri(final Context context, final File file) {
        try {
            final String absolutePath = file.getAbsolutePath();
            final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { absolutePath }, (String)null);
            Uri uri = null;
            if (cursor != null) {
                final boolean moveToFirst = cursor.moveToFirst();
                uri = null;
                if (moveToFirst) {
                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new StringBuilder().append(cursor.getInt(cursor.getColumnIndex("_id"))).toString());
                }
            }
            // With no match and an existing file, a row holding the path is inserted and its new
            // URI returned; otherwise the result stays null.
            if (uri == null && file.exists()) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            return uri;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
