package app.effects.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences DialogActivity keeps its rating count in: countKey holds how many times the
 * rating dialog was submitted.
 */
public class RatingPrefs {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final String countKey = "rating_count";

    public RatingPrefs(Context context) {
        this.preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // The one editor is shared by every user of this object. Writes take effect only after
        // apply or commit.
        this.editor = preferences.edit();
    }
}
