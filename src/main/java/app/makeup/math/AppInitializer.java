/*
 * Reads files out of one packed raw resource, makeup_pack. init reads its header into the static
 * entries list, each ResourceEntry giving a folder, file name, byte offset and length.
 * decodeBitmap and readBytes then find an entry by "folder/fileName", skip to its offset and read
 * its bytes, and listNames lists the keys of one folder. init must run first, since it sets the
 * context and fills entries; before that, every lookup returns null. loadAssetBitmap works
 * separately, reading from the app's assets.
 */
package app.makeup.math;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppInitializer {

    /**
     * Set by init and used by decodeBitmap and readBytes to reopen the pack for each read.
     */
    public static Context context;
    /**
     * Filled by init in header order; every lookup scans it linearly.
     */
    public static List<ResourceEntry> entries;

    static {
        AppInitializer.entries = new ArrayList<ResourceEntry>();
    }

    /**
     * Decodes an asset with a scratch buffer, then passes it through createScaledBitmap at its own
     * width and height with filtering on.
     */
    public static Bitmap loadAssetBitmap(final Context context, final String path) {
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(context.getResources().getAssets().open(path));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 16384 bytes of scratch space for the decoder, 16 KB.
        options.inTempStorage = new byte[16384];
        options.inPurgeable = true;
        final Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Returns the entry decoded as a mutable bitmap; inSampleSize 2 gives half the width and
     * height. Null when decoding fails or memory runs out.
     */
    public static Bitmap decodeBitmap(final String name, final int inSampleSize) {
        Bitmap bitmap = null;
        ResourceEntry resourceEntry = null;
        int i = 0;
        // Linear search on "folder/fileName". With no match, or an empty list, the result is null.
        while (i < AppInitializer.entries.size()) {
            resourceEntry = AppInitializer.entries.get(i);
            if (name.equals(resourceEntry.folder + "/" + resourceEntry.fileName)) {
                break;
            }
            ++i;
        }
        if (i == AppInitializer.entries.size()) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inMutable = true;
        final int offset = resourceEntry.offset;
        final int length = resourceEntry.length;
        try {
            final InputStream pack = AppInitializer.context.getResources().openRawResource(R.raw.makeup_pack);
            // Offsets count from the very start of the resource, header included, since a fresh
            // stream is opened for each read.
            pack.skip(offset);
            final byte[] bytes = new byte[length];
            pack.read(bytes, 0, length);
            pack.close();
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, length, options);
            Log.e("decodeByteArray::",""+bitmap);
            System.gc();
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        catch (Exception ex) {
        }
        return bitmap;
    }

    /**
     * Same lookup and read as decodeBitmap, but returns the entry's raw bytes undecoded.
     */
    public static byte[] readBytes(final String name) {
        byte[] bytes = null;
        ResourceEntry resourceEntry = null;
        int i = 0;
        while (i < AppInitializer.entries.size()) {
            resourceEntry = AppInitializer.entries.get(i);
            if (name.equals(resourceEntry.folder + "/" + resourceEntry.fileName)) {
                break;
            }
            ++i;
        }
        if (i == AppInitializer.entries.size()) {
            return null;
        }
        final int offset = resourceEntry.offset;
        final int length = resourceEntry.length;
        try {
            final InputStream pack = AppInitializer.context.getResources().openRawResource(R.raw.makeup_pack);
            pack.skip(offset);
            final byte[] buffer = new byte[length];
            pack.read(buffer, 0, length);
            pack.close();
            bytes = buffer;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // Null if the name is not in the index or reading throws an IOException.
        return bytes;
    }

    /**
     * Appends "folder/fileName" only for entries whose folder equals the given folder exactly.
     */
    public static void listNames(final String folder, final List<String> names) {
        // For folder "eyeshadow" and an entry file "a.png" it adds "eyeshadow/a.png", the same key
        // form decodeBitmap and readBytes look up.
        for (int i = 0; i < AppInitializer.entries.size(); ++i) {
            final ResourceEntry resourceEntry = AppInitializer.entries.get(i);
            if (resourceEntry.folder.equals(folder)) {
                names.add(folder + "/" + resourceEntry.fileName);
            }
        }
    }

    public static void init(final Context context) {
        Log.d("ResMgr", "## loadHeader... ");
        AppInitializer.context = context;
        // Cleared so that calling init again rebuilds the list instead of appending duplicate
        // entries.
        AppInitializer.entries.clear();
        // The header: a count, then per entry folder, file name, offset and length.
        try {
            // DataInputStream reads big-endian ints and modified-UTF-8 strings, each prefixed by a
            // two-byte length, so the pack's header must be written in that form.
            final DataInputStream header = new DataInputStream(context.getResources().openRawResource(R.raw.makeup_pack));
            final int count = header.readInt();
            for (int i = 0; i < count; ++i) {
                final ResourceEntry resourceEntry = new ResourceEntry();
                resourceEntry.folder = header.readUTF();
                resourceEntry.fileName = header.readUTF();
                resourceEntry.offset = header.readInt();
                resourceEntry.length = header.readInt();
                AppInitializer.entries.add(resourceEntry);
            }
            header.close();
        }
        catch (IOException ex) {
            // An IOException partway through the header keeps the entries read so far.
            ex.printStackTrace();
        }
    }

    // Locates one file inside the packed raw resource by byte offset and length
    public static class ResourceEntry {

        public String folder;
        public String fileName;
        public int offset;
        public int length;
    }
}
