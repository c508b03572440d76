/*
 * Holds a static Context and instance slot; DisplayUtil.saveConfig reads this context for
 * preferences.
 */
package app.makeup.math;

import android.content.Context;

public class ActivityHolder
{
    public static Context context;
    public static ActivityHolder instance;
}
