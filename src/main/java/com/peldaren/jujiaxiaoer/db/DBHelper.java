/*
 * Opens the SQLite file info.db at schema version 1 with two tables: crash, for stored crash
 * reports, and area. onUpgrade is empty, so the tables are created only in onCreate, and
 * SQLiteOpenHelper runs that only when the database file does not yet exist.
 */
package com.peldaren.jujiaxiaoer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public final static String dbName = "info.db";
    public final static int db_version = 1;
    //崩溃信息表
    public final static String table_crash = "crash";
    public final static String table_area = "area";

    public DBHelper(Context context) {
        super(context, dbName, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order _id, STATUS, INFO matters, because DBManager.addCrash inserts by
        // position with VALUES(null, ?, ?).
        String crashSql = "CREATE TABLE IF NOT EXISTS " + table_crash + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, STATUS INTEGER, INFO TEXT)";
        db.execSQL(crashSql);
        // IF NOT EXISTS makes the statement harmless to rerun; nothing in DBManager reads or
        // writes this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS area(_id integer primary key autoincrement,areano text,areaname text,parentareano text,parentareaname text,status integer,memo text,firstLetter text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
