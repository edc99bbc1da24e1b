package game.iamdevdev.vocab_game.Object;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database shared by every thread: each openDatabase is paired with a closeDatabase, and
 * the connection is closed only when the last user closes it.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private int mOpenCounter;
    private SQLiteDatabase mDatabase;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        // The helper is replaced on every call, but only an open while the count is zero uses the
        // new one.
        mDatabaseHelper = helper;
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized: call Database.openDataBase first");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Only the first open gets the connection; later ones share it.
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        // Each close must pair with an open. An extra close leaves the count below zero, and the
        // next open then returns without getting a connection.
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
