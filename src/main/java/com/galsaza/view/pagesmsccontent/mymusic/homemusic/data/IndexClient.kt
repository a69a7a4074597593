/*
 * Gives the home-music screens one entry point over the NAS index. Most methods pass a server to
 * IndexManager and wrap the raw result with NasPlayItem.from. Scan and mode flags are read and
 * written through IndexSettings. Fixed container lists for two server models are turned into
 * ContentItems by buildContents, keyed on the server's model name. Changing the mode stores it
 * first and then posts an Event on the default EventBus. Localized texts sit in the nested
 * IndexStrings object, which resolves them once on first use.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data

import android.content.Context
import android.content.Intent
import android.text.Spanned
import com.zentalia.ixbenix.common.utils.StringEncoder
import com.galsaza.model.ContentItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.IndexSettings
import org.greenrobot.eventbus.EventBus
import device.label.LocalizeUtils

/**
 * Client for index operations.
 */
object IndexClient {

    /**
     * Single shared instance whose id and title are set when IndexClient is first loaded, so a
     * change made by any caller is seen by every other holder of this field.
     */
    @JvmField
    val foldersItem: ContainerItem = ContainerItem().apply {
        // A dollar sign followed by a digit is not a string template in Kotlin, so this id keeps
        // the literal dollar sign, as does the id of foldersItemNoBookmark.
        id = "1$4"
        title = "Folders"
    }

    /**
     * Same title as foldersItem, but its own id and with setSupportBookmark(false) applied while
     * it is built.
     */
    @JvmField
    val foldersItemNoBookmark: ContainerItem = ContainerItem().apply {
        id = "1$14"
        title = "Folders"
        setSupportBookmark(false)
    }

    @JvmField
    val playlistsItem: ContainerItem = ContainerItem().apply {
        // Here the dollar sign has to be escaped, because $F would otherwise be read as a
        // reference to a variable named F.
        id = "1\$F"
        title = "Playlists"
    }

    /**
     * Maps a model name to the containers listed for that model; buildContents looks the name up
     * by exact, case-sensitive key equality.
     */
    private val wmpContainers = mapOf<String, List<ContainerItem>>(
        "Windows Media Player Sharing" to listOf(ContainerItem("4", "All Music")),
    )

    private val ds220jContainers = mapOf<String, List<ContainerItem>>(
        "DS220j" to listOf(ContainerItem("21", "Music")),
    )

    /**
     * Like the other NasPlayItem.from wrappers below, it passes its arguments through unchanged
     * and only converts the entries IndexManager returns.
     */
    @JvmStatic
    fun getFolderItems(server: NasServer?, folderSortBy: String?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().getFolderItems(server, folderSortBy))
    }

    @JvmStatic
    fun getWmpContent(server: NasServer?): List<ContentItem>? {
        return buildContents(server, wmpContainers)
    }

    @JvmStatic
    fun getDs220jContent(server: NasServer?): List<ContentItem>? {
        return buildContents(server, ds220jContainers)
    }

    /**
     * Returns a new ArrayList holding the top containers, so callers can add or remove entries
     * without changing the collection IndexManager handed back.
     */
    fun getArtists(server: NasServer?, sortKey: String?): List<ContainerItem> {
        return ArrayList(IndexManager.getInstance().listTopContainers(server))
    }

    /**
     * Example: a server whose modelName is "DS220j" gets one ContentItem, built from the container
     * with id "21" by toContent(server.service); a null server or any model name absent from the
     * map yields an empty list rather than null.
     */
    @JvmStatic
    private fun buildContents(
        server: NasServer?,
        map: Map<String, List<ContainerItem>>,
    ): List<ContentItem>? {
        if (server == null) {
            return emptyList()
        }

        if (!map.containsKey(server.modelName)) {
            return emptyList()
        }

        return map[server.modelName]?.map { it.toContent(server.service) }
    }

    /**
     * Hands back the collection as IndexManager returns it; unlike getArtists, no copy is made
     * here.
     */
    fun getAlbums(server: NasServer?): Collection<ContainerItem> {
        return IndexManager.getInstance().listContainers(server)
    }

    @JvmStatic
    fun getSearchItems(server: NasServer?, keyword: String?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().getSearchItems(server, keyword))
    }

    /** The artists: the Artists tab of the index search lists them. */
    fun getGenres(server: NasServer?): Collection<ContainerItem>? {
        return IndexManager.getInstance().listTopContainers(server)
    }

    fun getGenreList2(server: NasServer?): Collection<ContainerItem> {
        return IndexManager.getInstance().listFolderContainers(server)
    }

    fun getTracks(server: NasServer?, id: String?, keyword: String?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().getTracks(server, id, keyword))
    }

    /**
     * Passes label and keyword as received, null included, to StringEncoder.highlight together
     * with the high_light colour resource.
     */
    @JvmStatic
    fun buildHighlightedText(label: String?, keyword: String?): Spanned {
        return StringEncoder.highlight(label, keyword, R.color.high_light)
    }

    /**
     * Navigates to the feedback screen within the application.
     *
     * @param context The context of the calling activity or fragment.
     */
    @JvmStatic
    fun openFeedbackScreen(context: Context) {
        // The fragment to show is chosen through the FRAGMENT_TAG extra; no FLAG_ACTIVITY_NEW_TASK
        // is set, so the context should be an Activity.
        val intent = Intent(context, ContainerActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "send_us_deedback")
        context.startActivity(intent)
    }

    /**
     * Copied into a new list, so callers may change it freely.
     */
    fun getPlaylists(server: NasServer?): List<PlaylistEntity> {
        return ArrayList(IndexManager.getInstance().listPlaylists(server))
    }

    fun getPlaylistTracks(server: NasServer?, playlistId: String?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().listTracksByMapper(server, playlistId))
    }

    @JvmStatic
    fun getSubItems(server: NasServer?, id: String?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().getSubItems(server, id))
    }

    /**
     * Reads the per-server guidance flag in IndexSettings; startScan is the method here that marks
     * it.
     */
    fun isScanned(server: NasServer?): Boolean {
        return IndexSettings.isGuidanceShown(server)
    }

    /**
     * Because && short-circuits, supportIndex is only queried when the feature flag is on; a null
     * server also gives false.
     */
    fun supportsIndexing(server: NasServer?): Boolean {
        return isIndexFeatureEnabled() && server?.supportIndex() == true
    }

    fun startScan(server: NasServer?) {
        IndexSettings.markGuidanceShown(server)
    }

    fun isIndexed(server: NasServer?): Boolean {
        return IndexSettings.isSwitchMode(server)
    }

    /**
     * The mode is saved before SetMode is posted, so a subscriber that reads IndexSettings when
     * the event arrives already sees the new value.
     */
    @JvmStatic
    fun applyMode(server: NasServer?, index: Int) {
        IndexSettings.setSwitchMode(server, index)
        postEvent(Event.Type.SetMode)
    }

    fun getRootItems(server: NasServer?): List<NasPlayItem> {
        return NasPlayItem.from(IndexManager.getInstance().getRootItems(server))
    }

    fun isIndexFeatureEnabled(): Boolean {
        return false
    }

    /**
     * Only subscribers registered for IndexClient.Event receive this, and they tell the two cases
     * apart by its type.
     */
    @JvmStatic
    fun postEvent(type: Event.Type) {
        EventBus.getDefault().post(Event(type))
    }

    class Event constructor(val type: Type) {
        enum class Type { SetMode, StartIndex }
    }

    /**
     * Strings related to indexing functionality.
     */
    object IndexStrings {

        /**
         * Every IndexStrings value is computed once, when the object is first touched, so a
         * language change after that point is not reflected here.
         */
        private val searchHintText: String = LocalizeUtils.getString("search_Find_your_favorite_music", "")

        private val noSearchResultText: String = LocalizeUtils.getString("search_No_search_result", "")

        fun getSearchHint() = searchHintText
        fun getNoSearchResult() = noSearchResultText

        @JvmField
        val usbLibraryTitle: String = LocalizeUtils.getString("", "USB Media Library")

        /**
         * Holds a %s placeholder and has to be formatted before display; foundSongsFormat and
         * songsFoundMessage work the same way.
         */
        @JvmField
        val buildPromptMessage: String = LocalizeUtils.getString("", "Build an enhanced music library from %s")

        @JvmField
        val enhancedExperienceMessage: String = LocalizeUtils.getString("", "Experience quicker music discovery and an elevated playback experience with our improved music library.")

        @JvmField
        val rescanButtonLabel: String = LocalizeUtils.getString("", "Rescan Your Music Server")

        @JvmField
        val switchToAdvancedText: String = LocalizeUtils.getString("", "Switch to Advanced Mode")

        @JvmField
        val keyImprovementsLabel: String = LocalizeUtils.getString("", "Key improvements include:")

        @JvmField
        val keyImprovementsList: String = LocalizeUtils.getString(	"", "1. Instant access to your content;\n2. Premium metadata management;\n3. Better user interface.")

        @JvmField
        val goToBuildText: String = LocalizeUtils.getString("", "Go to Build")

        @JvmField
        val foundSongsFormat: String = LocalizeUtils.getString("", "Found %s Songs")

        @JvmField
        val appForegroundNote: String = LocalizeUtils.getString("", "*Note: Ensure the Tunewave App is in the foreground while scanning your music server.")

        @JvmField
        val scanFinishedMessage: String = LocalizeUtils.getString("", "Scan finished. Dive into your tunes with our improved music library.")

        @JvmField
        val statisticsTitle: String = LocalizeUtils.getString("", "Media Library Statistics")

        @JvmField
        val getStartedText: String = LocalizeUtils.getString("", "Let's Get Started")

        @JvmField
        val rescanServerLabel: String = LocalizeUtils.getString("", "Rescan Your Music Server")

        @JvmField
        val switchToLegacyText: String = LocalizeUtils.getString("", "Switch to Legacy Mode")

        @JvmField
        val serverAccessErrorTitle: String = LocalizeUtils.getString("", "Unable to access your media server!")

        @JvmField
        val serverAccessErrorMessage: String = LocalizeUtils.getString("", "1. Please ensure that the server's network connection is stable and strong.\n\n2. Please avoid putting your computer into sleep mode.\n\n3. Please restart your media server and try again.\n\n4. If you still have issue, please help to send us feedback >")

        @JvmField
        val connectionErrorTitle: String = LocalizeUtils.getString("", "Connection Error")

        @JvmField
        val connectionErrorMessage: String = LocalizeUtils.getString("", "The app encountered an issue connecting to your amp. It's possible that something went wrong with the device. Please try restarting your amplifier and then re-scan your USB disk.\n\nIf the issue still persists, please help to send us feedback >")

        @JvmField
        val scanCompleteMessage: String = LocalizeUtils.getString("", "Music Library scan complete！")

        @JvmField
        val songsFoundMessage: String = LocalizeUtils.getString("", "%s songs found.")
    }


}
