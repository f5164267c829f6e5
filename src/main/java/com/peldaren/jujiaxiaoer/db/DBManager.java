/*
 * Wraps DBHelper to keep a crash log. addCrash stores each report with STATUS 0, getCrash returns
 * every row still at 0, and fixCrash sets the given rows to 1, so callers read, handle and then
 * mark crashes. The writable database opens in the constructor and stays open until closeDB, after
 * which no other method can be used.
 */
package com.peldaren.jujiaxiaoer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private DBHelper helper;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        this.helper = new DBHelper(context);
        this.db = helper.getWritableDatabase();
    }



    //增加崩溃信息
    public void addCrash(String info) {
        db.beginTransaction();// 开始事务
        try {

            // Passing null for _id lets AUTOINCREMENT assign the key, and 0 marks the entry as not
            // yet handled.
            db.execSQL("INSERT INTO " + DBHelper.table_crash + " VALUES(null, ?,  ?)", new Object[]{0, info});
            db.setTransactionSuccessful();// 设置事务的标志为True
        } finally {
            db.endTransaction();// 结束事务
        }
    }

    //获取没有修复的错误信息
    public List<Crash> getCrash() {
        List<Crash> list = new ArrayList<>();
        // Matches only STATUS=0, so rows already passed to fixCrash are left out; an empty table
        // yields an empty list, never null.
        Cursor cursor = db.rawQuery("SELECT * FROM "+DBHelper.table_crash+" WHERE STATUS=0", null);
        while (cursor.moveToNext()) {
            Crash crash = new Crash();
            crash.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            crash.setContext(cursor.getString(cursor.getColumnIndex("INFO")));
            crash.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
            list.add(crash);
        }
        return list;
    }

    //更新已经修复的错误信息
    public void fixCrash(List<Crash> crashs) {
        for (Crash crash : crashs) {
            // Each id is bound as a string and updated in its own statement, without a
            // transaction; an empty list does nothing.
            db.execSQL("update "+DBHelper.table_crash+" set STATUS=1 where _id =?", new String[]{crash.get_id() + ""});
        }
    }

    //关闭数据
    public void closeDB() {
        db.close();
    }
}
