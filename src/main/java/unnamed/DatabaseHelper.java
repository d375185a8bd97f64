package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every store opens "database.db" through its own helper instance.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising version 2 makes existing installs run onUpgrade with the old number.
        super(context, "database.db", null, 2);
    }

    /*
     (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        DatabaseSchema.createTables(db);
    }

    /*
     (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //If we are upgrading from a database earlier than version 2
        if(oldVersion < 2) {
            //Upgrade database to version 2
            //Create the messages and jobs tables
            if(newVersion >= 2) {
                // A database below version 2 is expected to lack these tables. Creating them when
                // they already exist would throw.
                DatabaseSchema.createMessagesTable(db);
                DatabaseSchema.createJobsTable(db);
            }

        }

        Log.i(DatabaseSchema.TAG, String.format("Upgraded database from version %d to version %d", oldVersion, newVersion));
    }
}
