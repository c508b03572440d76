package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import java.util.List;

/**
 * Small helpers the screens share: a builder started with a path prefix, an entry appended from it
 * to a list, a background colour taken from a colour resource, where a template point lands on the
 * face, and a tone curve loaded from a curve file.
 */
public class FilterLoader {

    /**
     * Each list of entries needs its own builder, because addEntry appends to it.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends s to the prefix in sb, adds the result to list and returns the next index, i + step.
     */
    public static int addEntry(StringBuilder sb, String s, List<String> list, int i, int step) {
        // sb keeps what is appended, so every entry holds all earlier ones. For example, prefix
        // "a/" then "x" and "y" gives "a/x" and then "a/xy".
        sb.append(s);
        list.add(sb.toString());
        return i + step;
    }

    public static void applyTint(Context ctx, int colorRes, View v) {
        v.setBackgroundColor(ctx.getResources().getColor(colorRes));
    }

    /**
     * Gives layout the background colour and returns the activity's view with the given id, so
     * calls can be chained through a row of tabs.
     */
    public static View setColorAndFind(Activity activity, int colorRes, LinearLayout layout, int id) {
        // The lookup covers the whole activity, not just layout, and happens after the tint.
        applyTint(activity, colorRes, layout);
        return activity.findViewById(id);
    }

    /** Where a point of a picture lands: anchor plus the point's distance from ref, scaled. */
    public static float scaleOffset(float size, float ref, float scale, float anchor) {
        // For example, size 120, ref 100, scale 0.5 and anchor 40 give 40 + 20 * 0.5 = 50.
        return anchor + (size - ref) * scale;
    }

    /** Inflates layout id with the context of parent, into root when attach is true. */
    public static View inflate(ViewGroup parent, int id, ViewGroup root, boolean attach) {
        // The parent's context gives the view the parent's theme. With attach false, root only
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(id, root, attach);
    }

    /** Fills the tone curve from the .acv curve file in the raw resource rawId. */
    public static void load(Context ctx, int rawId, GPUImageToneCurveFilter toneCurve) {
        // openRawResource throws Resources.NotFoundException when rawId names no raw resource.
        toneCurve.setFromCurveFileInputStream(ctx.getResources().openRawResource(rawId));
    }
}

