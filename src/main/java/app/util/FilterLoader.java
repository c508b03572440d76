package app.util;

/**
 * Small helpers that the app's classes share.
 */
public class FilterLoader {

    /** A new builder holding s. */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /** Where a point of a picture lands: anchor plus the point's distance from ref, scaled. */
    public static float scaleOffset(float size, float ref, float scale, float anchor) {
        return anchor + (size - ref) * scale;
    }
}
