package com.zentalia.statisticslibrary.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The statistics library's database: the steps of the setup attempt in progress (BLE and direct
 * link), the events waiting to be reported, and the log uploads not yet done.
 */
public class DBHelper extends SQLiteOpenHelper {
    static final String T_BLE_STEP = "ble_step";
    static final String T_DIRECT_STEP = "direct_step";
    static final String T_EVENT = "local_event";
    static final String T_UPLOAD_LOG = "upload_log";

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, "statistics.db", null, 1);
    }

    public static synchronized DBHelper me(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : new String[]{T_BLE_STEP, T_DIRECT_STEP}) {
            db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT, level TEXT, payload TEXT, created INTEGER)");
        }
        db.execSQL("CREATE TABLE " + T_EVENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, report_date TEXT, report_type TEXT, report_content TEXT)");
        db.execSQL("CREATE TABLE " + T_UPLOAD_LOG + " (log_file_path TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
