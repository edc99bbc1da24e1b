/*
 * Ships the vocabulary database as a prebuilt SQLite file in the app's assets and copies it into
 * the app's databases directory on first run; onCreate builds no tables, so all schema and data
 * come from that copy. createDataBase does the copy when the file is absent, and openDataBase then
 * opens it and registers this helper with DatabaseManager. The query helpers pair
 * DatabaseManager's openDatabase with closeDatabase around each use, except insertData, which goes
 * through getWritableDatabase. Most helpers catch exceptions, log them and return null, 0 or -1
 * instead of throwing.
 */
package game.iamdevdev.vocab_game.Object;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private String DB_PATH;

    private static final String DB_NAME = "lexitron2";

    private SQLiteDatabase mDataBase;

    private final Context mContext;

    /**
     * Raising this above the version stored in an existing file makes the helper call onUpgrade
     * the next time it opens the database.
     */
    private static final int DATABASE_VERSION = 2;

    public Database(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        Log.e("database", "context.getApplicationInfo().dataDir : " + context.getApplicationInfo().dataDir +
                " | context.getPackageName() = " + context.getPackageName());

        // API 17 and later take the directory from ApplicationInfo.dataDir, while older versions
        // build the conventional /data/data/<package> path; both end in /databases/, where the
        // helper keeps DB_NAME.
        if (Build.VERSION.SDK_INT >= 17) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.mContext = context;
    }

    /**
     * Copies only when the file is missing, so an existing copy is kept even if it is outdated;
     * errors are logged, not thrown.
     */
    public void createDataBase() {
        try {
            boolean dbExist = checkDataBase();
            if (!dbExist) {
                // Opening through the helper first creates the databases directory and an empty
                // file, so the FileOutputStream below has a path to write to; close releases that
                // connection before the copy overwrites the file.
                this.getReadableDatabase();
                this.close();
                copyDataBase();
                Log.e("createDB", "createDatabase database created : " + DB_NAME);
            }
        } catch (Exception ex) {
            Log.e("erCreateDataBase", "er : " + ex);
        }
    }

    private void copyDataBase() {
        String filePath = "";
        try {
            // Open your local db as the input stream
            InputStream myInput = mContext.getAssets().open(DB_NAME);
            // Path to the just created empty db
            filePath = DB_PATH + DB_NAME;
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(filePath);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read, at most 1024.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            Log.e("copyFinish", "path : " + filePath);

        } catch (Exception ex) {
            Log.e("copyDB", "er : " + ex + " | path : " + filePath);
        }
    }

    public boolean openDataBase() throws SQLException {
        // CREATE_IF_NECESSARY makes a missing file yield a new empty database instead of an
        // exception, so this returns true even if the copy never happened.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        DatabaseManager.initializeInstance(this);
        Log.e("openDataBase", "openDataBase : true");
        return mDataBase != null;
    }

    @Override
    public synchronized void close() {
        // mDataBase is set only by openDataBase, so it may be null here.
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the file named "lexitron" is deleted; the current DB_NAME file is left alone.
        if (oldVersion < newVersion) {
            Log.v("Database Upgrade", "Database version higher, upgrading");
            // Removes the database file of the older release
            File dbFile = new File(DB_PATH + "lexitron");
            if (dbFile.exists())
                dbFile.delete();
        }
    }

    /**
     * เลือก
     */
    public long countTable(String tableName) {
        // DatabaseUtils counts the rows with SELECT COUNT(*); there is no catch here, so a bad
        // table name throws to the caller.
        long count = DatabaseUtils.queryNumEntries(DatabaseManager.getInstance().openDatabase(), tableName);
        DatabaseManager.getInstance().closeDatabase();
        return count;
    }
    /**
     * อินเสิต
     */
    public long insertData(String sql) {
        // Runs any SQL statement on the helper's own writable connection, not DatabaseManager's;
        // the 1 or 0 result signals only success or failure, not a row count.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql);
            return 1;
        } catch (Exception ex) {
            Log.e("data", "ERROR iNSERT : " + ex + " | sql = " + sql);
            return 0;
        }
    }

    /**
     * SelectAllData
     */
    public String[][] selectAllData(String ArrayTable, int ArrayLeg) {
        // Returns null for an empty table or on error. The array is sized by the table's real
        // column count, but only the first ArrayLeg columns are filled, so with 10 columns and
        // ArrayLeg 3 each row has 7 null cells; an ArrayLeg above the column count throws and also
        // yields null.
        try {
            String[][] ArrayResult = null;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            int leg;
            int size1 = 0;
            int size2 = ArrayLeg;
            String query = "";
            Cursor cursor = null;

            query = "SELECT * FROM " + ArrayTable;
            cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    size1 = cursor.getCount();
                    size2 = cursor.getColumnCount();
                    ArrayResult = new String[size1][size2];
                    int row = 0;
                    do {
                        for (leg = 0; leg < ArrayLeg; leg++) {
                            ArrayResult[row][leg] = cursor.getString(leg);
                        }
                        row++;
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
            return ArrayResult;
        } catch (Exception ex) {
            Log.e("SelectAllData", "er : " + ex);
            return null;
        }
    }

    /**
     * Insert with Condition
     */
    public long InsertDataWithArrayList(String TableName, ArrayList<String> ValueNames, String[] ColName) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            String sName = "";
            ContentValues values = new ContentValues();
            // Pairs ColName[i] with ValueNames.get(i) by position; a shorter value list throws
            // IndexOutOfBoundsException, and the method returns -1.
            for (int i = 0; i < ColName.length; i++) {
                sName = ColName[i];
                values.put(sName, ValueNames.get(i));
            }
            // insert returns the new row id, or -1 when SQLite rejects the row.
            long count = db.insert(TableName, null, values);
            DatabaseManager.getInstance().closeDatabase();
            return count;
        } catch (Exception ex) {
            Log.e("errInsert", "er : " + ex);
            return -1;
        }
    }

    /**
     * ส่งสคลี
     */
    public String[][] selectRawQuery(String sql, int columnNo, String lineCode) {
        // lineCode appears only in the error log, where it tells callers apart. A query that
        // matches no rows returns null. openDatabase sits outside the try, so an error it raises
        // propagates.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            String[][] dataList = null;
            Cursor c = db.rawQuery(sql, null);
            // Concurrent selectRawQuery calls on the same connection read their cursors one at a
            // time under the database object's monitor.
            synchronized (db) {
                dataList = SelectRawQuerySynchronized(db, c, sql, columnNo, dataList);
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            return dataList;
        } catch (Exception ex) {
            Log.e("errSelectRawQuery", sql + "\ner : " + ex + " \nlineCode = " + lineCode);
            return null;
        }
    }

    /**
     * Works like selectAllData: rows are sized by the cursor's column count, only the first
     * columnNo cells are filled, and the answerList passed in (null from selectRawQuery) comes
     * back when the cursor has no rows.
     */
    private String[][] SelectRawQuerySynchronized(SQLiteDatabase db, Cursor c, String sql, int columnNo, String[][] answerList) {
        if (c != null) {
            if (c.moveToFirst()) {
                int size1 = c.getCount();
                int size2 = c.getColumnCount();
                int j = 0;
                answerList = new String[size1][size2];
                do {
                    for (int i = 0; i < columnNo; i++) {
                        answerList[j][i] = c.getString(i);
                    }
                    j++;
                } while (c.moveToNext());
            }
        }
        c.close();
        return answerList;
    }


    /**
     * ดีเล็ต
     */
    public long DeleteDataWithQuery(String sql) {
        // Executes the given statement, whatever its kind, on DatabaseManager's connection,
        // returning 1 on success and 0 on failure.
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.execSQL(sql);
            DatabaseManager.getInstance().closeDatabase();
            return 1;
        } catch (Exception ex) {
            Log.e("data", "ERROR iNSERT : " + ex);
            return 0;
        }
    }
}
