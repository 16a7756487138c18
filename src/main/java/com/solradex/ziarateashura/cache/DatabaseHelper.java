/*
 * Ships a prebuilt SQLite database as the asset "ashoora", copies it into the app's databases
 * directory when it is missing and opens it read-only. The path is static and set by the
 * constructor, so the static openDatabase works only after an instance exists. onCreate and
 * onUpgrade are empty because the schema comes from the asset, not from SQLiteOpenHelper.
 */
package com.solradex.ziarateashura.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class DatabaseHelper extends SQLiteOpenHelper {
    private static String databasePath = "";
    private static String databaseName = "ashoora";
    private final Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context c) {
        super(c, databaseName, null, 1);
        this.context = c;
        databasePath = this.context.getApplicationInfo().dataDir
                + "/databases/";
    }

    public static SQLiteDatabase openDatabase() {
        return SQLiteDatabase.openDatabase(databasePath + databaseName, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Copies in 1024-byte chunks until read reports no more bytes, overwriting any file already at
     * the destination.
     */
    private void copyFromAssets() throws IOException {
        InputStream myInput = this.context.getAssets().open(databaseName);

        String outFileName = DatabaseHelper.databasePath + databaseName;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void ensureDatabaseCopied() {
        if (!databaseExists()) {
            // Creates the databases directory before the asset is copied into it
            this.getReadableDatabase();
            // The empty database the call above created is replaced by the asset copy; a copy
            // failure is turned into an unchecked Error.
            try {
                copyFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Existence is probed by opening the file read-only: a missing or unreadable file throws
     * SQLiteException, which counts as absent, and a successful probe handle is closed at once.
     */
    public boolean databaseExists() {
        SQLiteDatabase d = null;
        try {
            d = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        if (d != null)
            d.close();
        return d != null;
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDb) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDb, int i, int n) {
    }

}
