package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Reads and writes the templates table through a writable database opened in the constructor.
 */
public class TemplateStore {

    private DatabaseHelper helper;
    private SQLiteDatabase db;

    /**
     * Tag used when logging
     */
    private static String TAG = TemplateStore.class.getCanonicalName();


    public TemplateStore(Context ctx) {
        helper = new DatabaseHelper(ctx);
        db = helper.getWritableDatabase();
    }

    /**
     * The caller owns and must close the returned cursor.
     */
    public final Cursor getAllTemplates() {
        String TABLE_NAME = "templates";
        String SQL_GET_ALL_DATA = "SELECT * FROM " + TABLE_NAME;

        Log.d(TAG, "getAllData SQL: " + SQL_GET_ALL_DATA);
        return db.rawQuery(SQL_GET_ALL_DATA, null);
    }

    /**
     * Delete a template from a database
     *
     * @param id
     */
    public final void deleteTemplate(String id) {
        // The id is bound as an argument, so no quoting is needed; an unknown id deletes nothing.
        db.delete("templates", "_id=?", new String[]{id});
    }

    /**
     * Insert a new template into a database
     *
     * @param title
     * @param text
     */
    public final void insertTemplate(String title, String text) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("text", text);

        db.insert("templates", null, contentValues);
    }

    /**
     * Update the title of a template
     *
     * @param id
     * @param title
     */
    public final void updateTemplate(String id, String title) {
        ContentValues contentValues = new ContentValues();
        // Only the title changes; the template text is kept.
        contentValues.put("title", title);

        db.update("templates", contentValues, "_id=?", new String[]{id});
    }
}
