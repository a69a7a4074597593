/*
 * Keeps the chosen playback quality in a private preferences file as an EQuality ordinal.
 * getQuality reads it and seeds a language-dependent default on the first read. setQuality
 * overwrites it.
 */
package app.quality;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.utils.UserPhoneInfo;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

public class QualityStore {

    public static EQuality getQuality(Context context) {
        // With no context or no preferences the answer is FLUENCY_DEFINITION and nothing is
        // stored.
        if (null == context)
            return EQuality.FLUENCY_DEFINITION;
        SharedPreferences sp = context.getSharedPreferences("qualityName", context.MODE_PRIVATE);
        if (null == sp) {
            return EQuality.FLUENCY_DEFINITION;
        }
        if (!sp.contains("qualityIndex")) {
            // The first read saves the default with a synchronous commit, so later reads find the
            // key and skip this branch.
            if (UserPhoneInfo.isLanguageZH()) {
                sp.edit().putInt("qualityIndex", EQuality.SUPER_DEFINITION.ordinal()).commit();
                return EQuality.SUPER_DEFINITION;
            } else {
                sp.edit().putInt("qualityIndex", EQuality.HIGH_DEFINITION.ordinal()).commit();
                return EQuality.HIGH_DEFINITION;
            }

        }
        int index = sp.getInt("qualityIndex", EQuality.HIGH_DEFINITION.ordinal());

        // The stored ordinal indexes EQuality.values(), so reordering the enum changes what saved
        // values mean, and an out-of-range number throws ArrayIndexOutOfBoundsException.
        return EQuality.values()[index];
    }

    public static void setQuality(Context context, EQuality q) {
        if (null == context)
            return;

        SharedPreferences sp = context.getSharedPreferences("qualityName", context.MODE_PRIVATE);
        if (null == sp)
            return;

        // q must be non-null; its ordinal is what getQuality later reads back.
        sp.edit().putInt("qualityIndex", q.ordinal()).commit();
    }
}
