package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The fonts found in font apps: one row per font file (appName, pkgName, FontName, path). */
public class UserFontsDbHelper extends SQLiteOpenHelper {

    public UserFontsDbHelper(Context context) {
        super(context, "user_fonts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE UserFontsTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, appName TEXT, pkgName TEXT, FontName TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
