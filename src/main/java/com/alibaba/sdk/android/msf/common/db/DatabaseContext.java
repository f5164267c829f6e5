/*
 * Points SQLite database files at a fixed directory on external storage when it is mounted, so
 * databases opened through this context live outside the app's private storage. getDatabasePath
 * picks the file and falls back to the wrapped context's default path whenever storage is
 * unmounted or the file can't be created. Both openOrCreateDatabase overrides go through it.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) { // 数据库存储路径
            return super.getDatabasePath(name);
        }

        String dbDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        dbDir += "/mmaster/database";
        String dbPath = dbDir + "/" + name;// 数据库路径
        File dirFile = new File(dbDir);

        // The mkdirs result is not checked; if the directory can't be made, createNewFile below
        // throws and the default path is used instead.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // This stays false when createNewFile throws or returns false, which sends the lookup back
        // to the default path.
        boolean isFileCreateSuccess = false;
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }

        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return super.getDatabasePath(name);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The path comes from getDatabasePath above, so the external location or its fallback
        // applies to every open.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
