/*
 * Persists one integer for each combination of device uuid, source and channel mode in the
 * tb_eq_last_band table, and uses -2 to mean no stored value. saveLastBand reads through
 * getLastBand to choose between insert and update.
 */
package app.equalizer2

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import com.galsaza.app.WAApplication

object LastBandStore {
    /**
     * Captured once, when the object is first used. If it is null, getLastBand returns -2 and
     * saveLastBand does nothing.
     */
    private val database: SQLiteDatabase? = WAApplication.sInstance.database

    /**
     * Returns the stored band, or -2 when nothing is stored or an argument is empty.
     */
    @SuppressLint("Range")
    fun getLastBand(uuid: String?, source: String?, channelMode: String?): Int {
        var lastBand: Int = -2
        if (uuid.isNullOrEmpty() || source.isNullOrEmpty() || channelMode.isNullOrEmpty()) return lastBand.toInt()
        val cursor = database?.rawQuery(
            "select lastBand from tb_eq_last_band where dev_uuid=? and source=? and channelMode=?",
            arrayOf(uuid, source, channelMode)
        )
        if (cursor?.moveToNext() == true) {
            // Only the first matching row is read.
            lastBand = cursor.getInt(cursor.getColumnIndex("lastBand"))
        }
        cursor?.close()
        return lastBand.toInt()
    }

    fun saveLastBand(uuid: String?, source: String?, channelMode: String?, lastBand: Int) {
        if (uuid.isNullOrEmpty() || source.isNullOrEmpty() || channelMode.isNullOrEmpty()) return
        // Example: the first save of 3 for a key inserts a row, and a later save of 5 finds 3 and
        // updates the row to 5.
        if (getLastBand(uuid, source, channelMode) == -2) {
            database?.execSQL(
                "insert into tb_eq_last_band(dev_uuid,source,channelMode,lastBand)values(?,?,?,?)",
                arrayOf(uuid, source, channelMode, lastBand)
            )
        } else {
            database?.execSQL(
                "update tb_eq_last_band set lastBand=? where dev_uuid=? and source=? and channelMode=?",
                arrayOf(lastBand, uuid, source, channelMode)
            )
        }
    }
}
