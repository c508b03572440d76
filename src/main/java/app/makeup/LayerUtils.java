package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.prinotra.android.YouFace.NativeFunc;

/**
 * Static helpers: row-by-row pixel copies between Bitmaps and native slots, the magnifier lens,
 * and the shade and color tables.
 */
public class LayerUtils {

	
	public static LayerUtils instance = null;
	/**
	 * The lens size in pixels, used for both width and height. Changing it makes drawLens recreate
	 * lensBitmap on its next call.
	 */
	public static int lensSize = 100;

	public static Bitmap teethMask = null;
	public static Bitmap lensBitmap = null;

	/**
	 * Each entry matches the entry at the same index in colors, e.g. "#FC1919" is 252, 25, 25.
	 * Keep both arrays the same length (24) and order.
	 */
	public static final String[] shadePaths = {
		"#FC1919", // red
		"#E6002B", // rouge red
		"#E11B58", // dark pink
		"#E31C78", // pink
		"#D44259", // soft pink
		"#EFA5B2", // baby pink
		"#AC5276", // dark peach
		"#BF3264", // peach
		"#DD3661", // light peach
		"#FF5151", // red peach
		"#FF359A", // hot pink
		"#791555", // plum
		"#8E1256", // plum tint
		"#B00A74", // purple
		"#672322", // coffee
		"#AF000C", // deep crimson
		"#940002", // crimson
		"#AB4553", // lip
		"#E32153", // soft watermelon
		"#E35D6A", // light pink
		"#C98276", // mauve
		"#D29985", // light pete
		"#DBAC98", // baby pete
		"#EEC1AD", // light skin
	};

	public static final int[] colors = {
		Color.rgb( 252,  25,  25), // red
	    Color.rgb( 230,   0,  43), // rouge red
	    Color.rgb( 225,  27,  88), // dark pink
	    Color.rgb( 227,  28, 120), // pink
	    Color.rgb( 212,  66,  89), // soft pink
	    Color.rgb( 239, 165, 178), // baby pink
	    Color.rgb( 172,  82, 118), // dark peach
	    Color.rgb( 191,  50, 100), // peach
	    Color.rgb( 221,  54,  97), // light peach
	    Color.rgb( 255,  81,  81), // red peach
	    Color.rgb( 255,  53, 154), // hot pink
	    Color.rgb( 121,  21,  85), // plum
	    Color.rgb( 142,  18,  86), // plum tint
	    Color.rgb( 176,  10, 116), // purple
	    Color.rgb( 103,  35,  34), // coffee
	    Color.rgb( 175,   0,  12), // deep crimson
	    Color.rgb( 148,   0,   2), // crimson
	    Color.rgb( 171,  69,  83), // lip
	    Color.rgb( 227,  33,  83), // soft watermelon
	    Color.rgb( 227,  93, 106), // light pink
	    Color.rgb( 201, 130, 118), // mauve
	    Color.rgb( 210, 153, 133), // light pete
	    Color.rgb( 219, 172, 152), // baby pete
	    Color.rgb( 238, 193, 173), // light skin
	}; // colors

	public static final int[] darkPalette = {
	    Color.rgb(0, 0, 0),
	    Color.rgb(28, 13, 2),
	    Color.rgb(66, 37, 19),
	    Color.rgb(99, 47, 23),
	    Color.rgb(79, 15, 22),
	    Color.rgb(166, 28, 60),
	    Color.rgb(72, 33, 74)}; // darkPalette

	/**
	 * Unlike colors, these palettes have no matching hex table to keep in step.
	 */
	public static final int[] hairColors = {
	    Color.rgb(50, 50, 50),
	    Color.rgb(44, 34, 43),
	    Color.rgb(113, 99, 90),
	    Color.rgb(183, 166, 158),
	    Color.rgb(220, 208, 186),
	    Color.rgb(229, 200, 168),
	    Color.rgb(184, 151, 120),
	    Color.rgb(165, 107, 70),
	    Color.rgb(181, 82, 57),
	    Color.rgb(141, 74, 67),
	    Color.rgb(145, 85, 61),
	    Color.rgb(83, 61, 50),
	    Color.rgb(59, 48, 36),
	    Color.rgb(85, 72, 56),
	    Color.rgb(78, 67, 63),
	    Color.rgb(80, 68, 68),
	    Color.rgb(106, 78, 66),
	    Color.rgb(167, 133, 106),
	    Color.rgb(151, 121, 97),
	    Color.rgb(147, 100, 69)}; // hairColors

	public static final int[] skinPalette = {
	    Color.rgb(255, 223, 196),
	    Color.rgb(240, 213, 190),
	    Color.rgb(238, 206, 179),
	    Color.rgb(225, 184, 153),
	    Color.rgb(229, 194, 152),
	    Color.rgb(255, 220, 178),
	    Color.rgb(229, 184, 143),
	    Color.rgb(229, 160, 115),
	    Color.rgb(231, 158, 109),
	    Color.rgb(219, 144, 101),
	    Color.rgb(206, 150, 124),
	    Color.rgb(198, 120, 86),
	    Color.rgb(186, 108, 73),
	    Color.rgb(165, 114, 87),
	    Color.rgb(240, 200, 201),
	    Color.rgb(221, 168, 160),
	    Color.rgb(203, 132, 66),
	    Color.rgb(189, 114, 60),
	    Color.rgb(112, 65, 57),
	    Color.rgb(163, 134, 106),
	}; // skinPalette


    /**
     * Draws a round magnifier showing the photo under screen point (x, y). The photo matrix is
     * inverted so the touch point and the lens radius are mapped into photoBitmap pixels.
     */
    public  static  void drawLens(MakeupEditor editor ,Canvas canvas,float x,float y)
    {
        try{

            Matrix inverse = new Matrix();
            // When the matrix can't be inverted, invert leaves inverse as the identity, so screen
            // coordinates are then read as photo pixels.
            editor.getPhotoMatrix().invert(inverse);

            float[] point=new float[]{x,y};

            inverse.mapPoints(point);

            // The lens bitmap is reused across calls and only recreated, with the old one
            // recycled, when lensSize no longer matches its size.
            int w=lensSize,h=lensSize;
            if (lensBitmap == null) {
                lensBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } else {
                if (lensBitmap.getWidth() != w || lensBitmap.getHeight() != h) {
                    lensBitmap.recycle();
                    lensBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }
            }


            Canvas lensCanvas = new Canvas(lensBitmap);
            // Cleared on every call so the previous lens leaves nothing outside the new circle.
            lensBitmap.eraseColor(Color.TRANSPARENT);

            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // FILL, so the mask oval covers its whole area and not just an outline.
            paint.setStyle(Paint.Style.FILL);

            RectF circleRect = new RectF(0, 0, lensBitmap.getWidth(), lensBitmap.getHeight());
            // This opaque oval is a mask: with SRC_IN below, the photo is kept only where the oval
            // was drawn, which gives a round crop.
            lensCanvas.drawOval(circleRect, paint);

            // Converts the screen radius to photo pixels, so the lens shows the photo at its
            // displayed scale. For example, with the photo shown at 2x and w = 100, srcRadius is 25, and
            // a 50x50 source is drawn into the 100x100 lens.
            int srcRadius=(int)inverse.mapRadius(w/2);
            // Truncated to whole pixels, so a touch mapped to 10.7 uses pixel 10.
            int photoX=(int)point[0];
            int photoY=(int)point[1];
            Rect srcRect=new Rect(photoX-srcRadius,photoY-srcRadius,photoX+srcRadius,photoY+srcRadius);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // filterBitmap smooths the scaling when srcRect is smaller or larger than the lens.
            lensCanvas.drawBitmap(editor.photoBitmap, srcRect, circleRect, paint);
            // Cleared so the border and center dot draw normally over the crop.
            paint.setXfermode(null);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            // Inset by half the 4-pixel stroke so the border stays inside the bitmap instead of
            // being clipped at its edges.
            circleRect.inset(2, 2);
            lensCanvas.drawOval(circleRect, paint);

            // Marks the lens center. w is used for both axes because the lens is square.
            lensCanvas.drawCircle(w/2.0f,w/2.0f,2,paint);
            // The lens is placed a full lens size up and to the left, so its bottom-right corner
            // sits at the touch point, out from under the finger.
            canvas.drawBitmap(lensBitmap,x-w,y-w,null);
        }
        catch(Exception ex)
        {
            // Any failure only skips the lens for this call; nothing is rethrown.
            ex.printStackTrace();
        }
    }


    /**
     * Fills bitmap one row at a time from native slot index, reusing one width-sized buffer.
     * setPixels needs a mutable bitmap, and a failure part way leaves the earlier rows already
     * written.
     */
    public static void copyNativeToBitmap(Bitmap bitmap,int index)
    {
        Log.d("kkkkk.............","............................bitmap........................................."+bitmap);
        try{
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();
            // One row buffer is reused, so a 1000-pixel-wide photo needs only 1000 ints at a time.
            int[] rowPixel=new int[width];
            // This loop uses the bitmap's own width and height, so the bitmap should be the size
            // init was called with.
            for(int y=0;y<height;y++)
            {
                NativeFunc.getRowPixels(index, y, rowPixel);
                bitmap.setPixels(rowPixel, 0, width, 0, y, width, 1);
            }
            Log.e("kkkkk...... na data",""+bitmap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Log.e("kkkkk...... error",""+bitmap);
        }
    }
    /**
     * Sizes the native side to this bitmap and copies its pixels into slot 0. Errors are printed
     * and swallowed, so the caller can't tell that a load failed.
     */
    public static void init(Bitmap bitmap)
    {
        try{

            int width=bitmap.getWidth();
            int height=bitmap.getHeight();

            // Must run before any setRowPixels. The image is then loaded into slot 0.
            NativeFunc.init(width, height);

            int[] rowPixel=new int[width];
            for(int y=0;y<height;y++)
            {
                bitmap.getPixels(rowPixel, 0, width, 0, y, width, 1);
                NativeFunc.setRowPixels(0, y, rowPixel);
            }
            Log.e("Ave 6 data native mathi",""+bitmap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Log.e("nathi avata native ",""+ex.getMessage());
        }
    }

    /**
     * Same row-by-row copy as init, but into the given slot and without calling init.
     */
    public static void copyBitmapToNative(Bitmap bitmap,int index)
    {
        try{
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();
            // Nothing here sizes the native side; only init does that.
            int[] rowPixel=new int[width];
            for(int y=0;y<height;y++)

            {
                bitmap.getPixels(rowPixel, 0, width, 0, y, width, 1);
                NativeFunc.setRowPixels(index, y, rowPixel);
            }
            Log.e("nativeSetPhoto na data",""+bitmap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Log.e("nativeSetPhoo error ",""+ex.getMessage());
        }
    }
}
