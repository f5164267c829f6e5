/*
 * Serves one SQLite table, master_usertask, in a database named after the host package. onCreate
 * builds the authority from the package name and registers "usertask" for the whole table and
 * "usertask/#" for a single row. It also creates the open helper, which creates the table the
 * first time the database is made. For the single-row pattern, query, update and delete put
 * "_id=<n>" before any selection the caller gives, joined with "and". A URI that matches neither
 * pattern throws IllegalArgumentException. The upgrade callback is empty, so raising
 * DATABASE_VERSION leaves an existing table as it is.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

/**
 * 数据库操作类ContentProvider
 */
public class MMasterProvider extends ContentProvider {

    /**
     * Static and set in onCreate, so it is null until the provider has been created.
     */
    private static String DATABASE_NAME;
    /**
     * Passed to SQLiteOpenHelper. Table creation runs only when the database file is new.
     */
    private static final int DATABASE_VERSION = 1224;// 当前的版本号
    private static final int MASTER_TASKS = 3;
    private static final int MASTER_TASKS_ID = 4;
    public static final String MASTER_USERTASK_TABLE = "master_usertask";
    /**
     * Shared by all instances; its patterns are added in onCreate, so before that every URI gives
     * NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Empty until onCreate fills it from the context's package name.
     */
    public static String PACKAGE_NAME = "";

    private DatabaseHelper mDatabase;

    @Override
    public boolean onCreate() {
        PACKAGE_NAME = this.getContext().getPackageName();
        DATABASE_NAME = PACKAGE_NAME + ".db";
        // 注册匹配模式
        URI_MATCHER.addURI(PACKAGE_NAME + ".com.alibaba.sdk.android.msf.provider", "usertask", MASTER_TASKS);
        // "#" matches only a numeric last segment, such as usertask/7.
        URI_MATCHER.addURI(PACKAGE_NAME + ".com.alibaba.sdk.android.msf.provider", "usertask/#", MASTER_TASKS_ID);

        // The helper opens no database until getReadableDatabase or getWritableDatabase is called.
        mDatabase = new DatabaseHelper(getContext(), DATABASE_NAME);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int sMatch = URI_MATCHER.match(uri);
        // The database is opened before the URI is checked, so an unknown URI still opens it
        // before the exception is thrown.
        SQLiteDatabase database = mDatabase.getReadableDatabase();
        if (database == null) {
            return null;
        }

        switch (sMatch) {
            case MASTER_TASKS: {
                return database.query(MASTER_USERTASK_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
            }
            case MASTER_TASKS_ID: {
                // For usertask/7 with the selection "flag = 0", the where clause becomes "_id=7
                // and flag = 0", and selectionArgs fill only the caller's placeholders.
                String where = "_id" + "=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = where + " and " + selection;
                }
                return database.query(MASTER_USERTASK_TABLE, projection, where, selectionArgs, null, null, sortOrder);
            }
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = mDatabase.getWritableDatabase();
        if (database == null) {
            return null;
        }
        switch (URI_MATCHER.match(uri)) {
            case MASTER_TASKS: {
                // "_id" is the null-column hack, so an empty ContentValues still inserts a row. A
                // failed insert gives rowId -1, and the returned URI then ends in /-1.
                long rowId = database.insert(MASTER_USERTASK_TABLE, "_id", values);
                Uri returnUri = ContentUris.withAppendedId(uri, rowId);
                // Observers hear about the new row only through this branch; the single-row branch
                // below sends no change notification.
                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
            }

            case MASTER_TASKS_ID: {
                long rowId = database.insert(MASTER_USERTASK_TABLE, "_id", values);
                String uriString = uri.toString();
                // The last path segment is replaced by the new row id, so usertask/5 becomes
                // usertask/9 when the row is stored as 9. The id in the incoming URI plays no part
                // in the insert.
                return Uri.parse(uri.toString().substring(0, uriString.lastIndexOf("/") + 1) + rowId);
            }
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);

        }

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mDatabase.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case MASTER_TASKS: {
                // A null selection deletes every row in the table.
                return database.delete(MASTER_USERTASK_TABLE, selection, selectionArgs);
            }
            case MASTER_TASKS_ID: {
                String where = "_id" + "=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = where + " and " + selection;
                }
                return database.delete(MASTER_USERTASK_TABLE, where, selectionArgs);
            }
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);

        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mDatabase.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case MASTER_TASKS: {
                // A null selection updates every row.
                return database.update(MASTER_USERTASK_TABLE, values, selection, selectionArgs);
            }
            case MASTER_TASKS_ID: {
                String where = "_id" + "=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    where = where + " and " + selection;
                }
                return database.update(MASTER_USERTASK_TABLE, values, where, selectionArgs);
            }
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);

        }
    }

    /**
     * ContentProvider创建数据库辅助类
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, so this is where the table schema
            // is set up.
            updateDatabase(db);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private static void updateDatabase(SQLiteDatabase database) {
        try {
            // Drops any old table first, so creating it again cannot fail because it already
            // exists.
            database.execSQL("DROP TABLE IF EXISTS " + MASTER_USERTASK_TABLE);
            database.execSQL("CREATE TABLE " + MASTER_USERTASK_TABLE + "("
                    + "_id" + " integer primary key autoincrement,"
                    + "imsi" + " varchar(50)," //设备id
                    + "mobile" + " varchar(50),"
                    + "lot" + " varchar(20)," // 经度
                    + "lat" + " varchar(20)," // 纬度
                    + "ctime" + " varchar(50),"
                    + "vcode" + " varchar(50),"
                    + "imgb64" + " text,"
                    + "flag" + " integer default 0"
                    + ")");
        } catch (Exception e) {
            // Errors are logged and not thrown again, so the helper returns normally even if the
            // table was not created.
            Log.e(MMasterProvider.class.getName(), "", e);
        }
    }
}
