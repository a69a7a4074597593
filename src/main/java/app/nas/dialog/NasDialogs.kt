/*
 * Gathers one entry point for each music-library dialog: index results and failures, indexing
 * guidance and mode switching, USB scan events, track actions and sort choice. Each function
 * builds its dialog from its arguments and shows it at once. Nothing is stored and nothing is
 * returned, so callers cannot dismiss or reuse a dialog through this object.
 */
package app.nas.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.index.IndexCallback
import com.blankj.utilcode.util.ActivityUtils
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.MusicTrackActionDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SelectSortTypeDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SortType
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.IndexBuildSuccessDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.IndexFailureDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.IndexGuidanceDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.IndexSuccessAsToastDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.IndexSwitchLegacyModeDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.SwitchModeHelper
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.USBScanAccessFailureDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.USBScanDetectedDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.dialog.USBScanFinishedDialog

object NasDialogs {

    /**
     * Shorthand for the callback variant, called with no callback.
     */
    fun showIndexFailure(context: Context, nasServer: NasServer) {
        showIndexFailureWithCallback(context, nasServer, null)
    }

    fun showUsbAccessFailure(context: Context, deviceItem: DeviceItem) {
        USBScanAccessFailureDialog(context, deviceItem).show()
    }

    fun showIndexFailureWithCallback(
        context: Context,
        nasServer: NasServer?,
        callback: IndexCallback?
    ) {
        IndexFailureDialog(context, nasServer, callback).show()
    }

    fun showIndexGuidance(
        context: Context,
        nasServer: NasServer?,
        onClickListener: View.OnClickListener?
    ) {
        IndexGuidanceDialog(context, nasServer, onClickListener).show()
    }

    /**
     * isCloudMode and backgroundUrl default to false and an empty string for callers that pass
     * only the track context.
     */
    fun showMusicTrackActions(
        from: Fragment,
        client: NasServer,
        parent: ContainerItem,
        playList: List<AlbumInfo>,
        currentPlay: AlbumInfo,
        isCloudMode: Boolean = false,
        backgroundUrl: String = ""
    ) {
        MusicTrackActionDialog(
            from,
            client,
            parent,
            playList,
            currentPlay,
            isCloudMode,
            backgroundUrl
        ).show()
    }

    /**
     * JvmStatic lets Java call this without INSTANCE. The dialog is attached to whichever activity
     * ActivityUtils reports on top at call time, so no context is taken.
     */
    @JvmStatic
    fun showUsbScanDetected(listener: View.OnClickListener) {
        USBScanDetectedDialog(ActivityUtils.getTopActivity(), listener).show()
    }

    fun showUsbScanFinished(
        context: Context,
        nasServer: NasServer,
        count: IndexCounts
    ) {
        USBScanFinishedDialog(context, nasServer, count).show()
    }

    /**
     * The offered sort types come from the parent-index and streaming flags alone. The preselected
     * type is resolved by SortType.getDefaultType from the server, the given default and the same
     * flags, and defaultType is Default unless the caller overrides it.
     */
    fun showSortDialog(
        context: Context,
        nasServer: NasServer?,
        backgroundUrl: String,
        l: SelectSortTypeDialog.OnSortSelectListener,
        isParentIndex: Boolean,
        isStreaming: Boolean,
        defaultType: SortType = SortType.Default
    ) {
        SelectSortTypeDialog(
            context,
            nasServer,
            backgroundUrl,
            l,
            SortType.of(isParentIndex, isStreaming),
            SortType.getDefaultType(nasServer, defaultType, isParentIndex, isStreaming)
        ).show()
    }

    /**
     * Variant for local folders: it offers the local-folder sort types, passes an empty string for
     * the background, and asks getDefaultTypeOfLocalFolder for the preselection with Title as the
     * given default.
     */
    fun showSortDialogWithTitle(
        context: Context,
        nasServer: NasServer?,
        l: SelectSortTypeDialog.OnSortSelectListener
    ) {
        SelectSortTypeDialog(
            context,
            nasServer,
            "",
            l,
            SortType.ofLocalFolder(),
            SortType.getDefaultTypeOfLocalFolder(nasServer, SortType.Title)
        ).show()
    }

    /**
     * Takes no context, unlike the other dialogs here; only the ready-made count text is passed.
     */
    fun showIndexSuccessToast(countString: String) {
        IndexSuccessAsToastDialog(countString).show()
    }

    fun showIndexBuildSuccess(
        context: Context,
        nasServer: NasServer?,
        indexCounts: IndexCounts?,
        isFirstIndex: Boolean
    ) {
        IndexBuildSuccessDialog(context, nasServer, indexCounts, isFirstIndex).show()
    }

    /**
     * Shows the SwitchModeHelper built from the context and server, called through show() like the
     * dialogs in this object.
     */
    fun showIndexProgress(context: Context, nasServer: NasServer?) {
        SwitchModeHelper(context, nasServer).show()
    }

    /**
     * Unlike the other functions, the context may be null here and is passed on as is, along with
     * the lock flag.
     */
    fun showIndexSwitchLegacyMode(context: Context?, nasServer: NasServer?, isLocked: Boolean) {
        IndexSwitchLegacyModeDialog(context, nasServer, isLocked).show()
    }
}
