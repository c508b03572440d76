/*
 * Keeps the last Context passed to the constructor in a static field shared by every instance.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {

    public String tag = "DatabaseAdapter";
    public static Context context=null;
    public static SQLiteDatabase database = null;

    public DatabaseAdapter(Context ctx) {
        this.context = ctx;
    }
}
