/*
 * Static helpers that rely on a shared Activity or Context: dp-to-pixel conversion, string lookup,
 * a single loading dialog, angle, distance and clamp math, and parsing a dash-separated config
 * string. activity must be set before dpToPx and getStringById give real results; otherwise each
 * falls back to a fixed value. showLoading and dismissDialog share the one static dialog.
 */
package app.makeup.math;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class DisplayUtil {
    public static Activity activity;
    /**
     * Set by saveConfig to the third dash-separated part; "none" until then.
     */
    public static String configValue = "none";
    public static DisplayUtil instance;
    public static DisplayMetrics metrics;
    public static Dialog dialog;

    public static int dpToPx(float dp) {
        try {
            // densityDpi / 160 is the dp scale: at 480 dpi, 10 dp gives 3 * 10 = 30 px, with any
            // fraction dropped by the int cast.
            return (int)(activity.getResources().getDisplayMetrics().densityDpi / 160.0f * dp);
        } catch (Exception exception) {
            exception.printStackTrace();
            try {
                // Falls back to metrics, and returns 1 if that also fails.
                return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
            } catch(Exception ex) {}
            return 1;
        }
    }

    public static String getStringById(int resId) {
        try {
            return activity.getString(resId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returned when activity is unset or the lookup throws.
        return "App";
    }

    public static void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Nulled after dismissing, so the next showLoading builds a fresh dialog with whatever
            // context it is given.
            dialog = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static float angleDegrees(float x1, float y1, float x2, float y2) {
        // Angle in degrees of the vector from (x1,y1) to (x2,y2), in -180..180. From (0,0) to (1,1)
        // it is 45.
        return (float)Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Same formula as angleDegrees, so both give equal results for equal inputs.
     */
    public static float slopeAngle(float x1, float y1, float x2, float y2) {
        return (float)Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Needs at least four dash-separated parts, else it changes nothing. Only the third part is
     * kept: "1-2-abc-99" sets configValue to "abc". The first, second and fourth parts are parsed
     * as numbers, and a failure is only printed. With save true, the whole string is stored as
     * "AppCfg_Config" in the "AppPrefSave" preferences through ActivityHolder.context. Being
     * static synchronized, concurrent calls run one at a time.
     */
    public static synchronized void saveConfig(String config, boolean save) {
        try {
            String[] split = config.split("-");
            if (split != null && split.length >= 4) {
                String format = "App cfg: ";
                for (int i = 0; i < split.length; ++i) {
                    format = format + String.format("m%d = %s, ", i, split[i]);
                }
                try {
                    Integer.parseInt(split[0]);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    Integer.parseInt(split[1]);
                }
                catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                configValue = split[2];
                try {
                    Long.parseLong(split[3]);
                }
                catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                if (save) {
                    try {
                        final SharedPreferences.Editor edit = ActivityHolder.context.getSharedPreferences("AppPrefSave", Context.MODE_PRIVATE).edit();
                        edit.putString("AppCfg_Config", config);
                        edit.commit();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        catch (Exception exception4) {
            exception4.printStackTrace();
        }
    }


    public static void showLoading(Context context) {
        try {
            // A showing dialog is dismissed and then shown again rather than replaced. A new one
            // is built only when dialog is null, and the user can't cancel it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (dialog == null) {
                dialog = new Dialog(context, R.style.dialog_style);
                dialog.setContentView(R.layout.loading_dialog);
                dialog.setCancelable(false);
            }
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Euclidean distance: from (0,0) to (3,4) it is 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float)Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0));
    }

    /**
     * min is the lower bound and max the upper bound; clamp(5, 0, 3) returns 3.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
