/*
 * Keeps one row per imported contact file in the contact_history table, matched by folder and file
 * name, with its contact count and last-use time. The constructor opens a writable database that
 * every method uses until close is called.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ContactHistoryStore {

    private DatabaseHelper helper;
    private SQLiteDatabase db;

    /**
     * Tag used when logging
     */
    private static String TAG = ContactHistoryStore.class.getCanonicalName();


    public ContactHistoryStore(Context context) {
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Returns a live cursor over every column, including _id, which the caller must close.
     */
    public final Cursor getAllContacts() {
        String TABLE_NAME = "contact_history";
        String SQL_GET_ALL_DATA = "SELECT * FROM " + TABLE_NAME;

        Log.d(TAG, "getAllData SQL: " + SQL_GET_ALL_DATA);
        return db.rawQuery(SQL_GET_ALL_DATA, null);
    }

    /**
     * Persist the history
     *
     * @param path
     * @param size
     */
    public final void saveContactHistory(String path, String size) {
        String TABLE_NAME = "contact_history";

        // The path must contain a slash or substring throws; "/sdcard/list.csv" gives filename
        // "list.csv" and folder "/sdcard", with single quotes doubled ("it's" becomes "it''s")
        // only for the hand-built WHERE text.
        String filename = path.substring(path.lastIndexOf("/") + 1).replace("'", "''");
        String filepath = path.substring(0, path.lastIndexOf("/")).replace("'", "''");

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // These values use the unescaped parts, since insert and update pass them as column values
        // rather than inside SQL text; size "120" is stored as "120 contacts".
        ContentValues contentValues = new ContentValues();
        contentValues.put("filename", path.substring(path.lastIndexOf("/") + 1));
        contentValues.put("file_path", path.substring(0, path.lastIndexOf("/")));
        contentValues.put("contacts", size + " contacts");
        contentValues.put("last_date", formatter.format(Calendar.getInstance().getTime()));
        String SQL_SELECT_COUNT_BY_FILE = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE filename='" + filename + "' AND file_path='" + filepath + "'";
        Cursor c = db.rawQuery(SQL_SELECT_COUNT_BY_FILE, null);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        // A file already recorded is updated in place, so importing it again refreshes its count
        // and date instead of adding a second row.
        if (total == 0) {
            db.insert(TABLE_NAME, null, contentValues);
        } else {
            db.update(TABLE_NAME, contentValues, "filename='" + filename + "' AND file_path='" + filepath + "'", null);
        }
    }

    /**
     * Close the database
     */
    public final void close() {
        db.close();
    }

    /**
     * Delete a contact history
     *
     * @param file_path
     * @param file_name
     */
    public final void deleteContactHistory(String file_path, String file_name) {
        // Quotes are doubled here the same way as when saving, so the WHERE text matches the
        // stored names.
        db.delete("contact_history", "file_path='" + file_path.replace("'", "''") + "' AND filename='" + file_name.replace("'", "''") + "'", null);
    }

}
