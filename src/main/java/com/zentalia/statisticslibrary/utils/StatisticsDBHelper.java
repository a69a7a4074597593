/*
 * Each public method is synchronized on this object and fetches the writable database from the
 * shared DBHelper, so calls through one instance run one at a time. Setup steps go into two step
 * tables and are read back by row id. queryLastModule compares the newest row of each table by its
 * created time. Events are kept under a report_date that is made unique when it is numeric, and
 * each log upload is stored as one Gson text per zip path.
 */
package com.zentalia.statisticslibrary.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.bean.UploadLogData;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics library's stored data (see DBHelper). Steps are kept in the order they came; the
 * events by their report_date; a log upload by its zip path (adding it again updates it).
 */
public class StatisticsDBHelper {
    private final DBHelper helper;

    public StatisticsDBHelper(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * getWritableDatabase opens the database on first use, running DBHelper.onCreate when it is
     * new, and then returns the same open handle, so fetching it for every query costs little.
     */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Both step tables have the same columns, so this one insert serves Bluetooth and direct-link
     * steps; only the table name differs.
     */
    private void addStep(String table, String module, String level, String payload) {
        ContentValues v = new ContentValues();
        v.put("module", module);
        v.put("level", level);
        v.put("payload", payload);
        // created lets queryLastModule compare steps across the two tables, whose ids are counted
        // separately.
        v.put("created", System.currentTimeMillis());
        db().insert(table, null, v);
    }

    public synchronized void addUploadModel(BLEConnectModel model) {
        addStep(DBHelper.T_BLE_STEP, model.getModule(), model.getLevel(), model.getPayload());
    }

    public synchronized void addDirectModel(ActionMoudleBean bean) {
        addStep(DBHelper.T_DIRECT_STEP, bean.getModule(), bean.getLevel(), bean.getPayload());
    }

    public synchronized List<BLEConnectModel> queryAllModelData() {
        List<BLEConnectModel> list = new ArrayList<>();
        // Ordering by id gives insertion order, because AUTOINCREMENT ids only grow.
        try (Cursor c = db().query(DBHelper.T_BLE_STEP, new String[]{"module", "level", "payload"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                BLEConnectModel m = new BLEConnectModel();
                m.setModule(c.getString(0));
                m.setLevel(c.getString(1));
                m.setPayload(c.getString(2));
                list.add(m);
            }
        }
        return list;
    }

    public synchronized List<ActionMoudleBean> queryAllDirectModelData() {
        List<ActionMoudleBean> list = new ArrayList<>();
        try (Cursor c = db().query(DBHelper.T_DIRECT_STEP, new String[]{"module", "level", "payload"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                ActionMoudleBean m = new ActionMoudleBean();
                m.setModule(c.getString(0));
                m.setLevel(c.getString(1));
                m.setPayload(c.getString(2));
                list.add(m);
            }
        }
        return list;
    }

    /** The levels of the Bluetooth steps, in order. */
    public synchronized List<String> queryAllModelLevel() {
        List<String> list = new ArrayList<>();
        try (Cursor c = db().query(DBHelper.T_BLE_STEP, new String[]{"level"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /** The module of the latest step of either kind, or "" when none is stored. */
    public synchronized String queryLastModule() {
        String module = "";
        // Starting at Long.MIN_VALUE lets any stored row win; when both tables are empty nothing
        // matches and "" is returned.
        long latest = Long.MIN_VALUE;
        for (String table : new String[]{DBHelper.T_BLE_STEP, DBHelper.T_DIRECT_STEP}) {
            // Takes the newest row of each table by id (limit 1). Example: a Bluetooth step
            // created at 1000 and a direct step at 1200 give the direct step's module.
            try (Cursor c = db().query(table, new String[]{"module", "created"}, null, null, null, null, "id DESC", "1")) {
                // With >=, the direct-link table, checked second, wins when both times are equal.
                if (c.moveToFirst() && c.getLong(1) >= latest) {
                    latest = c.getLong(1);
                    module = c.getString(0);
                }
            }
        }
        return module;
    }

    public synchronized void removeUploadModel() {
        db().delete(DBHelper.T_BLE_STEP, null, null);
    }

    public synchronized void removeDirectModel() {
        db().delete(DBHelper.T_DIRECT_STEP, null, null);
    }

    public synchronized void addLocalEventData(LocalEventData data) {
        // report_date is the key the manager deletes a sent or dropped event by: events of the same
        // millisecond get distinct keys, so deleting one never deletes another.
        String date = data.getReport_date();
        // Example: with 1700 and 1701 stored, a new event at 1700 moves to 1701, then to 1702, and
        // is inserted there. Only all-digit dates move; a null date or any other text is stored as
        // given.
        while (date != null && date.matches("\\d+") && android.database.DatabaseUtils.queryNumEntries(db(),
                DBHelper.T_EVENT, "report_date = ?", new String[]{date}) > 0) {
            date = String.valueOf(Long.parseLong(date) + 1);
        }
        // The adjusted date is written back into data, so the caller holds the key the row was
        // stored under.
        data.setReport_date(date);
        ContentValues v = new ContentValues();
        v.put("report_date", data.getReport_date());
        v.put("report_type", data.getReport_type());
        v.put("report_content", data.getReport_content());
        db().insert(DBHelper.T_EVENT, null, v);
    }

    /** The stored events of one type ("now" or "delay"), oldest first. */
    public synchronized List<LocalEventData> queryAllLocalEventData(String type) {
        List<LocalEventData> list = new ArrayList<>();
        try (Cursor c = db().query(DBHelper.T_EVENT, new String[]{"report_date", "report_type", "report_content"},
                "report_type = ?", new String[]{type}, null, null, "id")) {
            while (c.moveToNext()) {
                LocalEventData d = new LocalEventData();
                d.setReport_date(c.getString(0));
                d.setReport_type(c.getString(1));
                d.setReport_content(c.getString(2));
                list.add(d);
            }
        }
        return list;
    }

    public synchronized void removeLocalEventData(String reportDate) {
        // Deletes every row with this report_date; addLocalEventData keeps numeric keys distinct,
        // so for those at most one row goes.
        db().delete(DBHelper.T_EVENT, "report_date = ?", new String[]{reportDate});
    }

    public synchronized void addUploadLogData(UploadLogData data) {
        ContentValues v = new ContentValues();
        v.put("log_file_path", data.getLogFilePath());
        // The whole object goes in as Gson text, parameters and retry counts included;
        // deleteAfterUpload has no getter, but Gson still writes the private field.
        v.put("data", GsonCore.toJson(data));
        // CONFLICT_REPLACE drops the row with the same zip path and inserts the new one, so saving
        // again after a retry count changes updates the row instead of adding a duplicate.
        db().insertWithOnConflict(DBHelper.T_UPLOAD_LOG, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<UploadLogData> queryAllUploadLogData() {
        List<UploadLogData> list = new ArrayList<>();
        try (Cursor c = db().query(DBHelper.T_UPLOAD_LOG, new String[]{"data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                UploadLogData d = GsonCore.fromJson(c.getString(0), UploadLogData.class);
                // Rows whose text does not parse are skipped but stay in the table.
                if (d != null) {
                    list.add(d);
                }
            }
        }
        return list;
    }

    public synchronized void removeUploadLogData(UploadLogData data) {
        // Matches on the zip path only, so any object with the same path removes the stored row.
        db().delete(DBHelper.T_UPLOAD_LOG, "log_file_path = ?", new String[]{data.getLogFilePath()});
    }

    public synchronized void StatisticCloseDB() {
        // Closes the shared helper's database; a later db() call reopens it through
        // getWritableDatabase.
        helper.close();
    }
}
