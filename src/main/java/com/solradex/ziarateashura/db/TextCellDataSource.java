/*
 * Reads every TextCell row from the "ashoora" table of a database prepared by DatabaseHelper.
 * Callers construct it, then call open, which copies the database into place and takes a handle,
 * and then findAll. findAll closes the database after reading, so a later findAll needs another
 * open first. close shuts both the helper and the database handle.
 */
package com.solradex.ziarateashura.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solradex.ziarateashura.cache.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TextCellDataSource {
    
    public final static String LOGTAG = "ashura";
    
    SQLiteDatabase database;
    DatabaseHelper dbhelper;
    
    public TextCellDataSource(Context context){
        dbhelper = new DatabaseHelper(context);
    }
    
    /**
     * ensureDatabaseCopied must succeed before the database is fetched; a failed copy becomes an
     * unchecked Error and ends the caller.
     */
    public void open(){
        
        try{
            dbhelper.ensureDatabaseCopied();
            }catch (Error e){
                throw new Error("Unable to create database");
            }
        
        database = DatabaseHelper.openDatabase();
        Log.i(LOGTAG,"Database opened");
    }
    
    public void close(){
        dbhelper.close();
        database.close();
        Log.i(LOGTAG,"Database closed");
    }
    
    public List<TextCell> findAll(){
       
        List<TextCell> texts = new ArrayList<TextCell>();
        
        // Ordering by _id makes list positions follow the table's _id order.
        Cursor cursor = database.rawQuery("select * from ashoora order by _id",null);
        
        Log.i(LOGTAG, "Returned "+cursor.getCount()+" rows.");
        
        // An empty table yields an empty list, never null.
        if(cursor.getCount()>0){
            
            while (cursor.moveToNext()) {
                // The AText column becomes the Arabic text and the PText column the Persian text
                // of each cell.
                TextCell text = new TextCell(cursor.getString(cursor.getColumnIndex("AText")), cursor.getString(cursor.getColumnIndex("PText")));
                texts.add(text);
            }
        }
        
        cursor.close();
        // The handle is closed here, so findAll cannot be called twice without reopening.
        database.close();
        return texts;
    }

    
}
