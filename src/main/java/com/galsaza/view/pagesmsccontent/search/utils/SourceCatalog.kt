/*
 * Holds lookup tables for the search screen. Source ids map to display names and header logos,
 * provider names map to logos and preset icons, and integer content-type codes map to labels and
 * placeholder icons. buildSearchItem combines a source's name, pinyin and logo into the header row
 * that SearchSession.emitResults places above each source's results. getProviderForSource and
 * getSourceForProvider translate between provider names and source ids through one private table.
 * Every table is filled when the object is first initialized.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import constants.LocalStrings as LocalMusicStrings
import app.pinyin.PinyinConverter
import app.lang.ThemeUtils

object SourceCatalog {
    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: SourceCatalog = this

    /**
     * Keyed by source id, the same ids SearchSession.fetchResults switches on. Only "local_music"
     * is localized, and its text is fixed when the object initializes.
     */
    val sourceNames: HashMap<String, String> = hashMapOf(
        "amazon_music" to "Amazon Music",
        "amazon_music_my_music" to "Amazon Music - My Music",
        "deezer" to "Deezer",
        "jalsaLin" to "jalsaLin",
        "local_music" to getLocalizedString("mymusic_My_Music"),
        "torraria" to "Torraria",
        "veltabex" to "Veltabex",
        "Spotify" to "Spotify",
        "Tidal" to "TIDAL",
        "TuneIn" to "TuneIn",
        "bralaVio" to "bralaVio",
        "sound_machine" to "Sound Machine",
        "sound_cloud" to "Sound Cloud",
        "deezer2" to "Deezer",
        "Nas" to "Home Music Server",
        "Pandora" to "Pandora",
    )

    /**
     * Uses the same keys as sourceNames; both Amazon ids share the Prime logo, and "deezer" and
     * "deezer2" share the Deezer logo. A missing key yields null, which buildSearchItem passes
     * through as headerIcon.
     */
    val sourceLogos: ArrayMap<String, Int> = arrayMapOf(
        "amazon_music" to R.mipmap.prime_more_logo,
        "amazon_music_my_music" to R.mipmap.prime_more_logo,
        "deezer" to R.mipmap.deezer_more_logo,
        "jalsaLin" to R.mipmap.jalsalin_more_logo,
        "local_music" to R.drawable.icon_browse_muzo2_music,
        "torraria" to R.mipmap.torraria_more_logo,
        "veltabex" to R.mipmap.veltabex_more_logo,
        "Spotify" to R.mipmap.spotify_more_logo,
        "Tidal" to R.mipmap.tidal_more_logo,
        "TuneIn" to R.mipmap.tunein_more_logo,
        "bralaVio" to R.mipmap.bralavio_more_logo,
        "sound_machine" to R.mipmap.sound_machine_more_logo,
        "sound_cloud" to R.mipmap.sound_cloud_more_logo,
        "deezer2" to R.mipmap.deezer_more_logo,
        "Nas" to R.mipmap.nas_more_logo,
        "Pandora" to R.mipmap.pandora_more_logo,
    )

    /**
     * Several providers share one logo; for example, "Rhapsody" uses the torraria logo.
     */
    val providerLogos: ArrayMap<String, Int> = arrayMapOf(
        "Prime" to R.mipmap.prime_more_logo,
        "Deezer" to R.mipmap.deezer_more_logo,
        "jalsaLin" to R.mipmap.jalsalin_more_logo,
        "Rhapsody" to R.mipmap.torraria_more_logo,
        "Veltabex" to R.mipmap.veltabex_more_logo,
        "ZentaliaSpotify" to R.mipmap.spotify_more_logo,
        "SPOTIFY" to R.mipmap.spotify_more_logo,
        "Tidal" to R.mipmap.tidal_more_logo,
        "TuneIn" to R.mipmap.tunein_more_logo,
        "newTuneIn" to R.mipmap.tunein_more_logo,
        "bralaVio" to R.mipmap.bralavio_more_logo,
        "IxsaVex" to R.mipmap.sound_machine_more_logo,
        "CalmRadio" to R.mipmap.calm_radio_more_logo,
        "SoundCloud" to R.mipmap.sound_cloud_more_logo,
        "RadioParadise" to R.mipmap.radio_paradise_more_logo,
        "Deezer2" to R.mipmap.deezer_more_logo,
        "Pandora" to R.mipmap.pandora_more_logo,
        "Pandora2" to R.mipmap.pandora_more_logo,
        "UPnPServer" to R.mipmap.nas_more_logo,
        "Samba" to R.mipmap.samba_more_logo,
        "Zentalia Radio" to R.mipmap.zentalia_radio_more_logo,
        "PelbeNor" to R.mipmap.sleep_sound_more_logo,
        "SleepRadio" to R.mipmap.sleep_radio_more_logo,
    )

    /**
     * Keyed by provider name like providerLogos, plus "CustomRadio". Several entries, such as
     * "bralaVio", "UPnPServer" and "Samba", reuse mipmap logos instead of drawable preset icons.
     */
    val providerPresetIcons: ArrayMap<String, Int> = arrayMapOf(
        "Prime" to R.drawable.icon_preset_amazon_music,
        "Deezer" to R.drawable.icon_preset_deezer,
        "jalsaLin" to R.drawable.icon_preset_iheart,
        "Rhapsody" to R.drawable.icon_preset_torraria,
        "Veltabex" to R.drawable.icon_preset_veltabex,
        "ZentaliaSpotify" to R.drawable.icon_preset_spotify1,
        "SPOTIFY" to R.drawable.icon_preset_spotify1,
        "Tidal" to R.drawable.icon_preset_tidal,
        "TuneIn" to R.drawable.icon_preset_tunein,
        "newTuneIn" to R.drawable.icon_preset_tunein,
        "bralaVio" to R.mipmap.bralavio_more_logo,
        "IxsaVex" to R.drawable.icon_preset_soudmachine,
        "CalmRadio" to R.drawable.icon_preset_calmradio,
        "SoundCloud" to R.drawable.icon_preset_sound,
        "RadioParadise" to R.drawable.icon_preset_radio_paradise,
        "Deezer2" to R.drawable.icon_preset_deezer,
        "Pandora" to R.drawable.icon_preset_pandora,
        "Pandora2" to R.drawable.icon_preset_pandora,
        "UPnPServer" to R.mipmap.nas_more_logo,
        "Samba" to R.mipmap.samba_more_logo,
        "Zentalia Radio" to R.drawable.icon_preset_bbc,
        "PelbeNor" to R.mipmap.sleep_sound_more_logo,
        "SleepRadio" to R.mipmap.sleep_radio_more_logo,
        "CustomRadio" to R.drawable.icon_network_stream_preset,
    )

    /**
     * Codes 0 to 8 are localized when the object initializes; 10 is a fixed English string, and 9
     * has no label, although contentTypeIcons has an icon for 9.
     */
    val contentTypeLabels: ArrayMap<Int, String> = arrayMapOf(
        0 to ThemeUtils.getLocalizedText("content_Collection"),
        1 to ThemeUtils.getLocalizedText("content_Playlist"),
        2 to ThemeUtils.getLocalizedText("content_Album"),
        3 to ThemeUtils.getLocalizedText("content_Artist"),
        4 to ThemeUtils.getLocalizedText("content_Station"),
        5 to ThemeUtils.getLocalizedText("content_Song"),
        6 to ThemeUtils.getLocalizedText("content_Podcast"),
        7 to ThemeUtils.getLocalizedText("content_Show"),
        8 to ThemeUtils.getLocalizedText("content_Episode"),
        10 to "Folder",
    )

    /**
     * Placeholder icons per content code; codes 0 and 1 both use the playlist default.
     */
    val contentTypeIcons: ArrayMap<Int, Int> = arrayMapOf(
        0 to R.mipmap.lpms_playlist_default,
        1 to R.mipmap.lpms_playlist_default,
        2 to R.mipmap.lpms_album_default,
        3 to R.mipmap.lpms_artist_default,
        4 to R.mipmap.lpms_station_default,
        5 to R.mipmap.lpms_song_default,
        6 to R.mipmap.lpms_podcast_default,
        7 to R.mipmap.lpms_show_default,
        8 to R.mipmap.lpms_episode_default,
        9 to R.mipmap.lpms_genres_default,
        10 to R.mipmap.lpms_folder_default,
    )

    /**
     * Example: "deezer2" gives the title "Deezer", the Deezer logo and headerType "deezer2". An
     * unknown id such as "foo" becomes its own title, with a null icon. headerPinyin is the title
     * converted with an empty separator.
     */
    fun buildSearchItem(
        searchSource: String,
    ): SearchItem {
        val name = sourceNames[searchSource] ?: searchSource
        return SearchItem(
            headerTitle = name,
            headerPinyin = PinyinConverter.toPinyinWithSeparator(name, ""),
            headerIcon = sourceLogos[searchSource],
            headerType = searchSource,
        )
    }

    /**
     * "amazon_music_my_music" has no entry in providerSourceIds, so it is answered before the
     * lookup. Example: "Pandora" returns "Pandora2", the only key with that value.
     */
    fun getProviderForSource(source: String): String {
        if ("amazon_music_my_music" == source) return "Prime"
        // This is a reverse lookup. "TuneIn" is the value for both "TuneIn" and "newTuneIn", so
        // which key comes first depends on HashMap iteration order. The source must appear as a
        // value; otherwise first() throws NoSuchElementException.
        val filtered: Map<String, String> = providerSourceIds.filterValues { it == source }
        return filtered.keys.first()
    }

    /**
     * A null or unknown provider gives "". Lookups are exact: "Rhapsody" gives "torraria", but
     * "SPOTIFY" gives "" because only "ZentaliaSpotify" is listed.
     */
    fun getSourceForProvider(provider: String?): String {
        return providerSourceIds[provider] ?: ""
    }

    /**
     * Called while sourceNames is built and reads only ThemeUtils; a null translation returns the
     * key unchanged.
     */
    fun getLocalizedString(key: String): String {
        return ThemeUtils.getLocalizedText(key) ?: key
    }

    /**
     * Maps provider name to source id. "TuneIn" is the only value held by two keys, and the
     * local-music key is the LocalMusicStrings.LP_LOCALMUSIC constant.
     */
    private val providerSourceIds: HashMap<String, String> = hashMapOf(
        "Prime" to "amazon_music",
        "Deezer" to "deezer",
        "jalsaLin" to "jalsaLin",
        "Rhapsody" to "torraria",
        "Veltabex" to "veltabex",
        "ZentaliaSpotify" to "Spotify",
        "Tidal" to "Tidal",
        "TuneIn" to "TuneIn",
        "newTuneIn" to "TuneIn",
        "bralaVio" to "bralaVio",
        "IxsaVex" to "sound_machine",
        "CalmRadio" to "calm_radio",
        "SoundCloud" to "sound_cloud",
        LocalMusicStrings.LP_LOCALMUSIC to "local_music",
        "UPnPServer" to "Nas",
        "Pandora2" to "Pandora",
        "Deezer2" to "deezer2",
    )
}
