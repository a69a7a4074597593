/*
 * Updates one row of tb_alias_device in the application's shared SQLite database, setting devssid
 * and devname from the device where devname equals oldname.
 */
package com.galsaza.action;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class AliasDeviceDao {

    SQLiteDatabase db = WAApplication.sInstance.database;

    public void renameDevice(String oldname, DeviceItem device) {
        db.execSQL(
                "update tb_alias_device set devssid=?,devname=? where devname=?",
                new Object[]{device.ssidName, device.Name, oldname}
        );
    }
}
