/*
 * Supplies the game's word, phrase and name lists from a prebuilt SQLite file shipped in assets.
 * initialize must run first: it keeps the context in a static field used by every path helper, and
 * copies the asset file into the app's database folder when the file cannot be opened or its
 * version is not 1. Each read opens a fresh helper, queries the VALUE column of one table for
 * enabled rows, and closes everything before returning. The schema comes only from the copied
 * file.
 */
package com.prirelio.tomatoapps.crocodile;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

class CrocodileDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "CrocodileDatabaseHelper";
    /**
     * Set by initialize and needed by every path helper and by the copy, so initialize must be
     * called before them.
     */
    private static Context appContext;

    private CrocodileDatabaseHelper(Context context) {
        // Version 1 matches the value isCurrentVersion expects, so an up-to-date copy never
        // triggers the empty onUpgrade.
        super(context, "CROCDB.db", null, 1);
    }

    public static void initialize(Context context) {
        Log.d(TAG, "Initialize. enter");
        appContext = context;

        // Either check failing replaces the whole file with the asset copy.
        if (!isDatabaseExists() || !isCurrentVersion()) {
            copyDatabaseFromAssets();
        }
    }

    public static ArrayList<String> getWords(Context context) {
        // Only rows whose ENABLED is nonzero are returned.
        return getValues(context, "WORDS", "ENABLED <> 0");
    }

    public static ArrayList<String> getPhrases(Context context) {
        return getValues(context, "PHRASES", "ENABLED <> 0");
    }

    public static ArrayList<String> getNames(Context context) {
        return getValues(context, "NAMES", "ENABLED <> 0");
    }

    private static String getDatabaseDir() {
        return appContext.getDatabasePath("CROCDB.db").getParent() + "/";
    }

    private static String getDatabasePath() {
        return getDatabaseDir() + "CROCDB.db";
    }

    /**
     * Existence means a read-only open succeeds; a missing or unreadable file gives false.
     */
    private static boolean isDatabaseExists() {
        Log.d(TAG, "isDatabaseExists");
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            Log.w(TAG, e.getMessage());
        } finally {
            if (checkDB != null) {
                checkDB.close();
            }
        }
        boolean res = checkDB != null;
        Log.d(TAG, "isDatabaseExists - " + res);
        return res;
    }

    private static boolean isCurrentVersion() {
        Log.d(TAG, "isCurrentVersionOfDatabase");
        SQLiteDatabase checkDB = null;
        boolean targetVersion = false;
        try {
            Log.d(TAG, "openDatabase");
            checkDB = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
            Log.d(TAG, "Current version database " + checkDB.getVersion());
            // Compares SQLite's stored user version with 1, the helper's version.
            targetVersion = checkDB.getVersion() == 1;
        } catch (SQLiteException e) {
            Log.w(TAG, e.getMessage());
        } finally {
            if (checkDB != null) {
                checkDB.close();
            }
        }
        boolean res = targetVersion && checkDB != null;
        Log.d(TAG, "isCurrentVersionOfDatabase - " + res);
        return res;
    }

    private static void copyDatabaseFromAssets() {
        Log.d(TAG, "copyInitialDbFromAssets");

        try {
            // Copies in 8 KB chunks. The target directory is created first because the databases
            // folder may not exist on a first run.
            InputStream inFile = new BufferedInputStream(appContext.getAssets().open("db/CROCDB.db"), 8192);
            File target = new File(getDatabaseDir());
            if (!target.exists()) {
                target.mkdir();
            }

            OutputStream outFile = new BufferedOutputStream(new FileOutputStream(getDatabasePath()), 8192);

            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = inFile.read(buffer)) > 0) {
                outFile.write(buffer, 0, read);
            }
            outFile.flush();
            outFile.close();
            inFile.close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            // A partial copy can still pass the version check, so it is removed.
            new File(getDatabasePath()).delete();
        }
    }

    /**
     * Always returns a non-null list: on any error it holds the rows read before the failure,
     * possibly none. Rows come back in SQLite's order, since no ordering is requested.
     */
    private static ArrayList<String> getValues(Context context, String tablename, String filter) {
        Log.d(TAG, "getValues from table '" + tablename + "', filter: " + filter);
        SQLiteDatabase db = null;
        Cursor c = null;
        ArrayList<String> values = new ArrayList<>();
        try {
            // A new helper on each call, closed in finally, so no connection is held between
            // reads.
            db = new CrocodileDatabaseHelper(context).getReadableDatabase();
            c = db.query(tablename, new String[]{"VALUE"}, filter, null, null, null, null);
            if (c.moveToFirst()) {
                int index = c.getColumnIndex("VALUE");
                do {
                    values.add(c.getString(index));
                } while (c.moveToNext());
            }
            Log.d(TAG, "getValues from table '" + tablename + "', filter '" + filter + "', return " + values.size() + " records");
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return values;
    }

    /**
     * Both callbacks are empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
