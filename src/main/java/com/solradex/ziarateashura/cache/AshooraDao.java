/*
 * Reads all verse rows, in _id order, from the read-only SQLite file that DatabaseHelper keeps in
 * the app's databases directory, turning each into a Verse. The helper is created first because it
 * sets the static path that openDatabase uses.
 */
package com.solradex.ziarateashura.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AshooraDao {
    DatabaseHelper helper;
    SQLiteDatabase database;

    public AshooraDao(Context context) {
        helper = new DatabaseHelper(context);
        // Opens the file at once, so the database must already have been copied; open() copies it
        // first if needed.
        database = DatabaseHelper.openDatabase();
    }

    public void open() {
        helper.ensureDatabaseCopied();
        database = DatabaseHelper.openDatabase();
        Log.i("ashura", "Database opened");
    }

    public void close() {
        helper.close();
        database.close();
        Log.i("ashura", "Database closed");
    }

    public List<Verse> loadVerses() {
        List<Verse> verses = new ArrayList<Verse>();

        final String query = "select * from ashoora order by _id";

        // Column AText becomes the Arabic text and PText the phonetic text of each Verse.
        Cursor c = database.rawQuery(query, null);
        Log.i("ashura", "Returned " + c.getCount() + " rows.");
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                Verse verse = new Verse(c.getString(c
                        .getColumnIndex("AText")), c.getString(c
                        .getColumnIndex("PText")));
                verses.add(verse);
            }
        }
        c.close();
        // Closes the database after reading, so a second loadVerses call needs open() first.
        database.close();
        return verses;
    }
}
