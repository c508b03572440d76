/*
 * Holds app-wide mutable state in static fields, so every class in the process reads and writes
 * the same lists, flags, context and pending URIs directly.
 */
package app.makeup.math;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public class AppData {

    public static ArrayList<ArrayList<String>> groups = new ArrayList<>();
    public static ArrayList<ArrayList<String>> childGroups = new ArrayList<>();

    public static String key = "xyz";


    public static boolean enabled = true;
    /**
     * Whatever Context is stored here stays reachable for as long as the process lives.
     */
    public static Context context;
    public static String label;
    public static String highlightColor = "#FC1919";
    public static ArrayList<String> defaults = new ArrayList<>();
    public static Uri pendingUri = null;
    public static ArrayList<Uri> pendingUris = new ArrayList<>();

    public static int counter;

    public static boolean backPressed;
}
