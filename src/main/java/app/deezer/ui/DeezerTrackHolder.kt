/*
 * Binds the row at the given position of a list and routes its taps. It shows the title, subtitle,
 * duration and cover, highlights the row whose trackId matches MediaInfoHolder.title, and dims
 * songs that cannot be played. Songs (5) and mixes (4) get a play icon that opens a one-track
 * popup, and their row tap opens a playlist built from the item together with the next entry.
 * Other types get a "more" icon, and their row tap either adds to a playlist, optionally creating
 * one through a name dialog, or opens a detail page. Playlist requests go through
 * deezerService.fetchDetail, show a loading view when the host fragment is a LoadingBaseFragment,
 * and end by dispatching a "Deezer2" notification.
 */
package app.deezer.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.deezer2.RetryingCallback
import app.deezer3.DeezerTrackPopup
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import com.zentalia.view.InputDialog
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import service.deezer.AppContextHolder
import viewholder.BaseViewHolder2
import format.TimeFormat
import app.deezer.util.SearchHistoryManager

class DeezerTrackHolder(val fragment: Fragment?, itemView: View) :
    BaseViewHolder2(itemView) {
    private val coverView: ImageView? = itemView.findViewById(R.id.trackCover)
    private val artistCoverView: ImageView? = itemView.findViewById(R.id.trackArtistCover)
    private val titleView: TextView? = itemView.findViewById(R.id.trackTitle)
    private val badgeView: TextView? = itemView.findViewById(R.id.trackBadge)
    private val subtitleView: TextView? = itemView.findViewById(R.id.trackSubtitle)
    private val durationView: TextView? = itemView.findViewById(R.id.trackDuration)
    private val actionView: ImageView? = itemView.findViewById(R.id.trackAction)
    /**
     * Holds the dialog most recently shown; each showCreatePlaylistDialog call replaces it.
     */
    private var dialog: InputDialog? = null
    @SuppressLint("SetTextI18n")
    override fun bind(playList: LPPlayMusicList?, position: Int) {
        if (playList == null) return
        if (playList.list == null) return
        // Here the item is chosen by position, so position must lie within playList.list, or the
        // lookup throws IndexOutOfBoundsException.
        val item = playList.list[position]
        if (item is DeezerPlayItem) {
            // The subtitle and badge start hidden on every bind. The subtitle becomes visible
            // below only when there is text, and the badge is never shown here.
            subtitleView?.visibility = View.GONE
            badgeView?.visibility = View.GONE
            // The duration is treated as milliseconds and formatted in seconds, so 215000 becomes
            // formatDuration(215). A value of zero hides the view.
            if (item.trackDuration == 0L) {
                durationView?.visibility = View.GONE
            } else {
                durationView?.visibility = View.VISIBLE
                durationView?.text = TimeFormat.formatDuration(item.trackDuration / 1000)
            }
            titleView?.text = item.trackName
            // The highlight compares trackId with MediaInfoHolder.title, ignoring case, and both
            // strings must be non-empty.
            if (!TextUtils.isEmpty(item.trackId) && !TextUtils.isEmpty(MediaInfoHolder.title) && item.trackId.equals(
                    MediaInfoHolder.title,
                    true
                )
            ) {
                    titleView?.setTextColor(MediaInfoHolder.resources
                        .getColor(R.color.highlight))
            } else {
                titleView?.setTextColor(MediaInfoHolder.resources
                    .getColor(R.color.normal))
            }
            // Setup Subtitle
            val subtitleText: CharSequence? = when (item.itemType) {
                // Playlists (1) show the creator, podcasts (6) show the description, and every
                // other type shows the artist.
                1 -> item.creator
                6 -> item.description
                else -> item.trackArtist
            }
            if (!subtitleText.isNullOrEmpty()) {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text =
                    subtitleText
            }
            var imageView = coverView
            if (item.itemType == 3) {
                // Unlike DeezerItemHolder, the square cover is GONE for artists here, so it gives
                // up its layout space.
                coverView?.visibility = View.GONE
                artistCoverView?.visibility = View.VISIBLE
                imageView = artistCoverView
            } else {
                coverView?.visibility = View.VISIBLE
                artistCoverView?.visibility = View.GONE
            }
            // Setup Icon
            if (item.isCreatePlaylist) {
                // The create-playlist entry loads a fixed drawable and passes an empty image URL.
                ImageLoader.load(MediaInfoHolder.appContext,
                    imageView,
                    "",
                    R.drawable.create_playlist,
                    null)
            } else {
                ImageLoader.load(MediaInfoHolder.appContext,
                    imageView,
                    item.trackImage,
                    UiUtils.getItemIconResId(item),
                    null)
            }

            // Alpha is reset to full on every bind, so a recycled row does not keep the dimming
            // left from an unplayable song.
            titleView?.alpha = 1f
            subtitleView?.alpha = 1f
            durationView?.alpha = 1f
            actionView?.let {
                it.visibility = View.VISIBLE
                //设置操作按钮
                if (item.itemType == 5 || item.itemType == 4) {
                    // Mix rows hide the play button when shuffleEnabled or ready is set, but the
                    // row tap still works.
                    if (item.itemType == 4 && (MediaInfoHolder.shuffleEnabled || MediaInfoHolder.ready)) {
                        it.visibility = View.GONE
                    } else {
                        it.setImageResource(R.drawable.play_icon)
                    }
                    it.setOnClickListener { v ->
                        playSingleTrack(playList, this,
                            item, v)
                    }
                    // Unplayable songs are dimmed to 0.3 yet still get their listeners; openItem
                    // rejects them with a message.
                    if (!item.isCanPly && item.itemType == 5){
                        titleView?.alpha = 0.3f
                        subtitleView?.alpha = 0.3f
                        durationView?.alpha = 0.3f
                    }
                    itemView.setOnClickListener {
                        openItem(item,
                            playList,
                            this,
                            position,
                            it)
                    }
                } else {
                    it.setImageResource(R.drawable.more_icon)
                    // Types other than song and mix route the row tap through onItemClick.
                    itemView.setOnClickListener {
                        onItemClick(playList,
                            item,
                            this,
                            it)
                    }
                }
            }
        }

    }

    /**
     * Returns null when position is past the end, as with the last row's position + 1. The cast
     * assumes every entry is a DeezerPlayItem.
     */
    private fun getDeezerItem(playMusicList: LPPlayMusicList?, position: Int): DeezerPlayItem? {
        if (playMusicList != null && playMusicList.list != null && playMusicList.list.size > position) {
            return playMusicList.list[position] as DeezerPlayItem
        } else return null
    }
    /** 显示新建歌单对话框 */
    private fun showCreatePlaylistDialog(url: String?) {
        // The dialog cannot be cancelled by the usual dismissal; only its own buttons close it.
        // Its listener keeps the URL and this holder.
        dialog = InputDialog(fragment?.getActivity(), R.style.dialogAnim,
            MediaInfoHolder.getResourceString(R.string.titleRes),
            MediaInfoHolder.getResourceString(R.string.confirmRes),
            MediaInfoHolder.getResourceString(R.string.cancelRes))
        dialog!!.setCancelable(false)
        dialog!!.setInputListener(
            CreatePlaylistListener(dialog!!, url, this)
        )
        dialog!!.show()
    }
    private class CreatePlaylistListener(
        private val dialog: InputDialog,
        private val url: String?,
        private val holder: DeezerTrackHolder
    ) : InputDialog.InputListener {

        /**
         * The dialog is dismissed first. Empty input or an empty URL does nothing; otherwise the
         * input is appended to the URL as is, with no encoding, and requested with
         * isCreatePlaylist set to true.
         */
        override fun onInput(input: String?) {
            dialog.dismiss()
            if (input != null && input.isNotEmpty()) {
                if (url != null && url.isNotEmpty()) {
                    val url = url + input
                    holder.requestDetail(url,
                        true)
                }
            }

        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    /** 请求链接，提示返回的描述并发送通知 */
    private fun requestDetail(url: String?, isCreatePlaylist: Boolean) {
        // A null or empty URL returns before the loading view is shown.
        if (url.isNullOrEmpty()) {
            return
        }
        if (fragment is LoadingBaseFragment) {
            fragment.showLoadingView()
        }
        // In onRetryError, the failure message is logged and the loading view is dismissed, but no
        // notification is sent.
        AppContextHolder.deezerService.fetchDetail(url, object : RetryingCallback() {
            override fun onRetryError(e: Exception?) {
                e?.printStackTrace()
                DebugLog.log(MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.fetchFailedRes))
                if (fragment is LoadingBaseFragment) {
                    fragment.dismissLoadingView()
                }
            }

            // The response string is parsed as DeezerResult, and the first item's description, if
            // it has one, is shown through DebugLog. The notification is sent even when parsing
            // gives null.
            override fun onRetryFailure(s: String?) {
                if (fragment is LoadingBaseFragment) {
                    fragment.dismissLoadingView()
                }
                val result =
                    JsonUtils.fromJson<DeezerResult>(s, DeezerResult::class.java)
                if (result != null) {
                    val item =
                        result.getDeezerPlayItem(0, url, result)
                    val msgDes = item?.description
                    if (msgDes != null && msgDes.length > 0) {
                        DebugLog.log(MediaInfoHolder.appContext, msgDes)
                    }
                }
                // The notification type is 3 after creating a playlist and 0 after adding to an
                // existing one.
                NotificationManager2.getInstance().dispatchNotification(
                    LPMSNotification.builder()
                        .source("Deezer2").type(if (isCreatePlaylist) 3 else 0).build()
                )
            }
        })
    }

    companion object {
        // 处理列表内项点击：创建歌单、请求链接或进入详情页
        private fun onItemClick(
            list: LPPlayMusicList, item: LPPlayItem?,
            holder: DeezerTrackHolder, view: View
        ) {
            val header: LPPlayHeader? = list.header
            if (header is DeezerPlayHeader) {
                // In add-to-playlist mode, the create entry opens the name dialog, and any other
                // entry requests its trackUrl directly.
                if (header.isAddToPlaylist) {
                    val playlist = item as DeezerPlayItem
                    if (playlist.isCreatePlaylist) {
                        holder.showCreatePlaylistDialog(playlist.trackUrl)
                    } else {
                        holder.requestDetail(playlist.trackUrl, false)
                    }
                } else {
                    var isSearchRelated = false
                    // A tap counts as search-related only when the header's grandparent item is a
                    // search type. Each level is checked for null first.
                    if (header.getFatherItem() != null && header.getFatherItem().getFatherItem() != null && header.getFatherItem().getFatherItem().isSearchType) {
                        isSearchRelated = true
                    }
                    if (isSearchRelated) {
                        SearchHistoryManager.addToHistory(
                            DeezerSearchHistoryData(header, item as DeezerPlayItem?)
                        )
                    }
                    // Outside add-to-playlist mode, every tap opens the detail page, whether or
                    // not it was recorded in history.
                    val fragment = FragDeezerDetail()
                    fragment.setPlayItemOnly((item as DeezerPlayItem).cloneItem())
                    FragmentUtils.replaceFragment(holder.fragment, fragment, true)
                }
            }
        }

        // 构建并打开播放列表
        private fun openItem(
            item: LPPlayItem?, list: LPPlayMusicList, holder: DeezerTrackHolder,
            position: Int, view: View
        ) {
            val deezerItem = item as DeezerPlayItem
            // An unplayable song shows a message and stops here, before any history or playlist
            // work.
            if (!deezerItem.isCanPly && deezerItem.itemType == 5){
                DebugLog.log(MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.unplayableRes))
                return
            }
            val header: LPPlayHeader? = list.header
            if (header is DeezerPlayHeader) {
                var isSearchRelated = false
                if (header.getFatherItem() != null && header.getFatherItem().getFatherItem() != null && header.getFatherItem().getFatherItem().isSearchType) {
                    isSearchRelated = true
                }
                if (isSearchRelated) {
                    SearchHistoryManager.addToHistory(
                        DeezerSearchHistoryData(header, deezerItem)
                    )
                }
                // The next entry is passed along too; it is null for the last row.
                val createPlayList =
                    AppContextHolder.deezerService.createPlayList(header, deezerItem, holder.getDeezerItem(list,
                        position + 1))
                val listHeader = createPlayList.header
                if (null != listHeader) {
                    // 标题后追加曲目名
                    if (listHeader.headType != 4 && MediaInfoHolder.ready) {
                        val title = listHeader.headTitle + "-" + deezerItem.trackName
                        listHeader.headTitle = title
                    }
                }
                // When ready is not set, the playlist is opened starting at this trackId;
                // otherwise it is navigated to within the fragment.
                if(!MediaInfoHolder.ready){
                    MediaInfoHolder.host.openPlaylist(holder.fragment?.getActivity(), createPlayList,deezerItem.trackId)
                }else{
                    MediaInfoHolder.host.navigatePlaylist(holder.fragment,createPlayList)
                }

            }
        }

        // 以单曲列表打开弹窗
        private fun playSingleTrack(
            orList: LPPlayMusicList, holder: DeezerTrackHolder,
            item: LPPlayItem?, view: View
        ) {
            // Builds a new list that holds only this item, under a header taken from the
            // original's cloneHeader(). The header's search URL and image come from the item, and
            // its quality is set to "LOSSLESS". A mix also replaces the title and uses trackUrl as
            // the search URL. With a non-Deezer header, the list gets no header and no items, but
            // the popup is still shown.
            val list = LPPlayMusicList()
            list.account = orList.account
            val header = orList.header
            if(header is DeezerPlayHeader){
                val deezerPlayHeader = header
                val oHead = deezerPlayHeader.cloneHeader()
                val playItem = item as DeezerPlayItem
                oHead.searchUrl = playItem.searchUrl
                oHead.imageUrl = playItem.trackImage
                oHead.setQuality("LOSSLESS")
                if(item.itemType == 4){
                    oHead.headTitle = playItem.trackName
                    oHead.searchUrl = playItem.trackUrl
                }
                list.header = oHead
                val trackList: MutableList<LPPlayItem> =  ArrayList()
                trackList.add(item)
                list.list = trackList
                // The list index is the item's own position value, not the adapter position.
                list.index = playItem.position
            }
            DeezerTrackPopup.show(holder.fragment,list)
        }
    }
}
