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
 * Small helpers the screens share, each called under several names: a builder started with a
 * path prefix, an entry appended from it to a list, a background colour taken from a colour
 * resource, and where a template point lands on the face.
 */
public class FilterLoader {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder pathBuilder(String s) { return newBuilder(s); }
    public static StringBuilder startPath(String s) { return newBuilder(s); }
    public static StringBuilder folderPrefix(String s) { return newBuilder(s); }
    public static StringBuilder startBuilder(String s) { return newBuilder(s); }
    public static StringBuilder createBuilder(String s) { return newBuilder(s); }
    public static StringBuilder builderOf(String s) { return newBuilder(s); }
    public static StringBuilder startLine(String s) { return newBuilder(s); }

    /**
     * Appends s to the prefix in sb, adds the result to list and returns the next index, i + step.
     */
    public static int addEntry(StringBuilder sb, String s, List<String> list, int i, int step) {
        sb.append(s);
        list.add(sb.toString());
        return i + step;
    }

    public static int appendName(StringBuilder sb, String s, List<String> list, int i, int step) { return addEntry(sb, s, list, i, step); }
    public static int addPathAndAdvance(StringBuilder sb, String s, List<String> list, int i, int step) { return addEntry(sb, s, list, i, step); }
    public static int addAssetNames(StringBuilder sb, String s, List<String> list, int i, int step) { return addEntry(sb, s, list, i, step); }
    public static int collectAssets(StringBuilder sb, String s, List<String> list, int i, int step) { return addEntry(sb, s, list, i, step); }
    public static int addAssetPath(StringBuilder sb, String s, List<String> list, int i, int step) { return addEntry(sb, s, list, i, step); }

    public static void applyTint(Context ctx, int colorRes, View v) {
        v.setBackgroundColor(ctx.getResources().getColor(colorRes));
    }

    public static void setBackgroundColorRes(Context ctx, int colorRes, View v) { applyTint(ctx, colorRes, v); }
    public static void applyColor(Context ctx, int colorRes, View v) { applyTint(ctx, colorRes, v); }
    public static void tintView(Context ctx, int colorRes, View v) { applyTint(ctx, colorRes, v); }
    public static void tint(Context ctx, int colorRes, View v) { applyTint(ctx, colorRes, v); }
    public static void setColor(Context ctx, int colorRes, View v) { applyTint(ctx, colorRes, v); }

    /**
     * Gives layout the background colour and returns the activity's view with the given id, so
     * calls can be chained through a row of tabs.
     */
    public static View setColorAndFind(Activity activity, int colorRes, LinearLayout layout, int id) {
        applyTint(activity, colorRes, layout);
        return activity.findViewById(id);
    }

    /** Where a point of a picture lands: anchor plus the point's distance from ref, scaled. */
    public static float scaleOffset(float size, float ref, float scale, float anchor) {
        return anchor + (size - ref) * scale;
    }

    public static float computeOffset(float size, float ref, float scale, float anchor) { return scaleOffset(size, ref, scale, anchor); }

    /** Inflates layout id with the context of parent, into root when attach is true. */
    public static View inflate(ViewGroup parent, int id, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(id, root, attach);
    }

    /** Fills the tone curve from the .acv curve file in the raw resource rawId. */
    public static void load(Context ctx, int rawId, GPUImageToneCurveFilter toneCurve) {
        toneCurve.setFromCurveFileInputStream(ctx.getResources().openRawResource(rawId));
    }
}

