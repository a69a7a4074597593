/*
 * Presents a bottom action sheet for one track. It has a header with title, artist and cover art,
 * and below it a list of options to favourite or unfavourite the track, add it to a folder, add it
 * to the queue, or play it now. The album database, the play list built from the parent container,
 * the favourite flag and the option list are all delegated through CoroutineLauncher.lazy, and
 * each one reads the one before it. A tapped option closes the dialog first and then runs the
 * action matching the option id.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import androidx.fragment.app.Fragment
import appcore.CoreUtils
import com.bumptech.glide.Glide
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.ixbenix.common.utils.loadBackgroundImage
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.zentalia.ixbenix.common.widget.dialog.XDialog
import com.galsaza.action.AlbumInfoDatabase
import com.galsaza.databinding.DialogNasMusicTrackActionBinding
import com.galsaza.model.AlbumInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import app.lang.ThemeUtils
import app.playback2.MusicPlaybackHandler

/**
 * The dialog context is the fragment's context, or else the top activity. The !! throws when
 * neither one is available.
 */
class MusicTrackActionDialog(
    private val from: Fragment,
    private val nasServer: NasServer,
    private val parent: ContainerItem,
    private val playlist: List<AlbumInfo>,
    private val currentPlay: AlbumInfo,
    private val inAlbumMode: Boolean,
    private val backgroundUrl: String
) : XDialog<DialogNasMusicTrackActionBinding>((from.context ?: CoreUtils.getTopActivity())!!) {
    override fun onInitListener(viewBinding: DialogNasMusicTrackActionBinding) {
        super.onInitListener(viewBinding)
        viewBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onInitView(viewBinding: DialogNasMusicTrackActionBinding) {
        super.onInitView(viewBinding)
        viewBinding.title.text = currentPlay.title
        viewBinding.subTitle.text = currentPlay.artist
        // Checks the text the view actually holds after it is assigned, so an empty or null artist
        // hides the subtitle.
        ViewUtils.setVisible(viewBinding.subTitle, CoreUtils.isNotEmptyObject(viewBinding.subTitle.text))

        Glide.with(context)
            .load(currentPlay.albumArtURI)
            .placeholder(R.mipmap.common_cover_songs_default)
            .into(viewBinding.avatar)

        // The click handler passes isCollected as the remove flag, so the favourite option removes
        // the track when it is already stored and adds it when it is not.
        val adapter = ListAdapter().apply {
            setList(actionList)
            setOnItemClickListener { _, _, position ->
                val result = getItem(position)
                handleAction(result, isCollected)
            }
        }
        RecyclerViewUtils.bindAdapter(viewBinding.rv, adapter)

        if (CoreUtils.isNotEmptyObject(backgroundUrl)) {
            loadBackgroundImage(viewBinding.root, backgroundUrl)
        }
    }

    /**
     * Database helper that both the favourite check and the add or remove calls go through.
     */
    private val albumAction by CoroutineLauncher.lazy {
        AlbumInfoDatabase()
    }

    /**
     * Built from the parent container and server. playNow and addToQueue both overwrite its
     * contents with just this track before handing it on.
     */
    private val musicList: LPPlayMusicList by CoroutineLauncher.lazy {
        parent.toPlayMusicList(nasServer)
    }

    /**
     * Read when the option list is built and again on each click. It is not recomputed after
     * toggleFavorite, so it reflects the state from its first evaluation.
     */
    private val isCollected: Boolean by CoroutineLauncher.lazy {
        albumAction.hasFavorite(currentPlay)
    }

    /**
     * Album mode gets the base option set and other modes get the extended one. Both depend on the
     * favourite state.
     */
    private val actionList: ArrayList<OptionItem> by CoroutineLauncher.lazy {
        if (inAlbumMode) {
            getBaseOptions(isCollected)
        } else {
            getExtendedOptions(isCollected)
        }
    }

    /**
     * Opens the local folder tab in select and edit mode for this track, as a child fragment in
     * R.id.vfrag under the launching fragment.
     */
    private fun openFolder() {
        val fragment = FragTabMyLocalFolder()
        fragment.setSelectMode(true)
        fragment.setAlbumInfo(currentPlay)
        fragment.setEditMode(true)
        FragmentNavigator.showChildFragment(
            from,
            fragment,
            R.id.vfrag,
            true
        )

    }

    /**
     * Adds or removes the track under the fixed favourite key. The toast only confirms which
     * branch ran.
     */
    private fun toggleFavorite(remove: Boolean) {
        if (remove) {
            albumAction.deleteAlbumInfo(currentPlay, "@Favorite5_@_2_@_0Default")
            CoreUtils.showToast("Removed successfully")
        } else {
            albumAction.insertAlbumInfo(currentPlay, "@Favorite5_@_2_@_0Default")
            CoreUtils.showToast(ThemeUtils.getLocalizedText("content_Added_successfully"))
        }
    }

    /**
     * The dialog is dismissed before the action runs. Option ids 1 to 4 map to favourite, folder,
     * queue and play. Any other id only closes the dialog.
     */
    private fun handleAction(item: OptionItem, remove: Boolean) {
        dismiss()
        when (item.id) {
            1 -> toggleFavorite(remove)
            2 -> openFolder()
            3 -> addToQueue()
            4 -> playNow()
        }
    }

    private fun playNow() {
        musicList.setList(listOf(NasPlayItem.from(currentPlay)))
        MusicPlaybackHandler.getInstance().openPlaylistActivity(from.requireActivity(), musicList)
    }

    /**
     * With no current track title, this starts the player with just this track. Otherwise it opens
     * the album menu, which offers queue choices for the track.
     */
    private fun addToQueue() {
        if (!MusicPlaybackHandler.getInstance().hasCurrentTrackTitle()) {
            musicList.setList(listOf(NasPlayItem.from(currentPlay)))
            MusicPlaybackHandler.getInstance().startPlayerActivity(from.requireActivity(), musicList)
        } else {
            NasPlaylistUtils.openAlbumMenu(from.requireActivity(), currentPlay)
        }
    }
}
