package com.galsaza.view.pagesmsccontent;

import android.text.TextUtils;

import app.favorites2.PlayMusicListFactory;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.StreamServicesCapability;
import com.galsaza.model.DeviceItem;

/**
 * Decides whether a preset slot of a speaker can still be played: its source must not be expired
 * and the source's account must be signed in.
 *
 * A preset is expired when the speaker's firmware was upgraded to a newer integration of the
 * preset's source, stored under another source name: presets saved under the old name no longer
 * play ("Your TuneIn preset is expired after the TuneIn upgrade. Please preset it again.").
 * <ul>
 * <li>"TuneIn" once the firmware reports the new TuneIn presets (new_tunein_preset_and_alarm;
 * new presets are saved as "newTuneIn");</li>
 * <li>"Deezer" once the firmware lists Deezer2 in its stream services (the browse menu then
 * hides the old Deezer and shows Deezer2);</li>
 * <li>"Pandora" once it lists Pandora2, the same way.</li>
 * </ul>
 * Sources with a sign-in (those PlayMusicListFactory keeps an account for) count as logged in
 * only while their account holds a user or a token; the others need no account.
 */
public class PresetSourceChecker {

    public static final PresetSourceChecker instance = new PresetSourceChecker();

    /** The sources that have an account of their own (PlayMusicListFactory.getAccountForSource). */
    private static final String[] ACCOUNT_SOURCES = {
            "Rhapsody", "Veltabex", "Tidal", "Deezer", "Deezer2", "Prime", "ZentaliaSpotify", "Pandora2",
            "newTuneIn", "ALEXA", "Plex", "jalsaLin", "IxsaVex", "Pandora", "Zentalia Radio", "bralaVio",
            "SoundCloud", "CalmRadio"};

    private PresetSourceChecker() {
    }

    /**
     * True when the preset of source on device was made for a source integration the device's
     * firmware has since replaced. A missing device or source is never expired.
     */
    public static boolean isPresetExpired(DeviceItem device, String source) {
        if (device == null || TextUtils.isEmpty(source)) {
            return false;
        }
        String name = source.trim();
        if ("TuneIn".equals(name)) {
            return device.devStatus != null && hasFlag(device.devStatus.new_tunein_preset_and_alarm);
        }
        StreamServicesCapability capability = device.getServicesCapability();
        if (capability == null) {
            return false;
        }
        if ("Deezer".equals(name)) {
            return capability.isSupportDeezer2();
        }
        if ("Pandora".equals(name)) {
            return capability.isSupportPandora2();
        }
        return false;
    }

    /** The firmware sets a flag as "1" (or another non-zero value); empty or "0" is unset. */
    private static boolean hasFlag(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value.trim());
    }

    /** Same as isPresetExpired. */
    public boolean isExpired(DeviceItem device, String source) {
        return isPresetExpired(device, source);
    }

    /**
     * Same as isPresetExpired: the preset adapter shows a slot normally only while this is false
     * and isSupportedSource is true.
     */
    public boolean isAuthorized(DeviceItem device, String source) {
        return isPresetExpired(device, source);
    }

    /**
     * True when source needs no account, or its account is signed in.
     */
    public static boolean isLoggedIn(String source) {
        if (TextUtils.isEmpty(source)) {
            return true;
        }
        boolean needsAccount = false;
        for (String name : ACCOUNT_SOURCES) {
            if (name.equals(source)) {
                needsAccount = true;
                break;
            }
        }
        if (!needsAccount) {
            return true;
        }
        LPAccount account = PlayMusicListFactory.INSTANCE.getAccountForSource(source);
        return account != null && account.isLoggedIn();
    }

    /** Same as isLoggedIn. */
    public boolean isAccountLoggedIn(String source) {
        return isLoggedIn(source);
    }

    /** Same as isLoggedIn. */
    public boolean isSourceLoggedIn(String source) {
        return isLoggedIn(source);
    }

    /** Same as isLoggedIn: a preset of source can play as far as its account goes. */
    public boolean isSupportedSource(String source) {
        return isLoggedIn(source);
    }
}
