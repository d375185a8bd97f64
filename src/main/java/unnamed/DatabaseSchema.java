package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseSchema {

    static final String TAG = DatabaseSchema.class.getCanonicalName();

    /**
     * Builds the full current schema on a new database. CREATE TABLE without IF NOT EXISTS fails
     * if a table already exists.
     */
    public static void createTables(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE contact_history( _id INTEGER PRIMARY KEY, filename TEXT, file_path TEXT, contacts TEXT, last_date DATETIME )");
        db.execSQL("CREATE TABLE templates( _id INTEGER PRIMARY KEY, title TEXT, text TEXT )");

        createMessagesTable(db);
        createJobsTable(db);

    }

    /**
     * Create the jobs table
     * @param db
     */
    static void createJobsTable(final SQLiteDatabase db) {
        //Used to store pending scheduled jobs to execute
        db.execSQL("CREATE TABLE jobs( _id INTEGER PRIMARY KEY, job_id INTEGER, name TEXT, time DATETIME, state INTEGER )");
    }

    /**
     * Create our messages table
     * @param db
     */
    static void createMessagesTable(final SQLiteDatabase db) {
        //Used to store the required information for a message and it's scheduled state
        db.execSQL("CREATE TABLE messages( _id INTEGER PRIMARY KEY, job_id INTEGER, number TEXT, message TEXT, state INTEGER, error_code INTEGER DEFAULT 0 )");

        //Create a simple index on the job ID of the message data
        final String indexName = "JOBID_IND";
        // Expands to "CREATE INDEX JOBID_IND ON messages(job_id ASC)", which serves the per-job
        // queries and counts in MessageStore.
        db.execSQL(String.format("CREATE INDEX %s ON %s(%s ASC)", indexName, "messages", "job_id"));
    }

}
