/*
 * Lets the user play a typed stream URL on the current speaker and manage the saved streams. Saved
 * streams live in AccountUtils storage, and every change writes the whole list back before
 * loadStreams re-reads it into the adapter, so the list mirrors what is stored. A typed URL goes
 * through playTypedUrl while a row tap goes straight to play, and both build a one-item custom
 * radio queue. An event posted after a stream is edited elsewhere also triggers a reload.
 */
package com.galsaza.view.pagesmsccontent

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.OpenNetworkStreamMorePopup
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.adapter.OpenNetWorkStreamAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.OpenNetWorkStream
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import radio.ui.AccountUtils

/**
 * The browse menu's "Open Network Stream" page: a URL typed in plays on the current speaker as a
 * custom radio and is kept in the list of saved streams below. A saved stream plays on a tap; its
 * "more" button offers editing and presetting (OpenNetworkStreamMorePopup); in edit mode a row
 * deletes its stream.
 */
class FragOpenNetWorkStream : FragTabBackBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var urlLabel: TextView? = null
    private var urlEdit: EditText? = null
    private var playButton: TextView? = null
    private var savedLabel: TextView? = null
    private var editButton: TextView? = null
    private var streamList: RecyclerView? = null
    /**
     * Created with the fragment, so it exists before initView and can take reloads from the event
     * handler.
     */
    private val adapter = OpenNetWorkStreamAdapter()

    override fun getLayoutId(): Int {
        return R.layout.frag_open_network_stream
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for as long as the fragment exists rather than its view, so edits made on
        // another page still reach it; onDestroy removes the registration.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // The back button and title sit inside the header view, so they are looked up through it;
        // a missing view stays null and its later setup is skipped.
        headerView = cview?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        urlLabel = cview?.findViewById(R.id.vtv1)
        urlEdit = cview?.findViewById(R.id.ved1)
        playButton = cview?.findViewById(R.id.vbtn1)
        savedLabel = cview?.findViewById(R.id.vtv2)
        editButton = cview?.findViewById(R.id.vtv3)
        streamList = cview?.findViewById(R.id.vrv)

        titleView?.text = ThemeUtils.getLocalizedText("NewContent_Open_Network_Stream")
        urlLabel?.text = ThemeUtils.getLocalizedText("NewContent_Url")
        playButton?.text = ThemeUtils.getLocalizedText("devicelist_Play_All")
        savedLabel?.text = ThemeUtils.getLocalizedText("NewContent_Open_Network_Stream")
        editButton?.text = ThemeUtils.getLocalizedText("mymusic_Edit")

        streamList?.layoutManager = LinearLayoutManager(activity)
        streamList?.adapter = adapter
        loadStreams()
    }

    override fun bindSlots() {
        backButton?.setOnClickListener { FragmentUtils.popTopFragment(this) }
        playButton?.setOnClickListener { playTypedUrl() }
        // Edit mode shows a delete button on each row instead of "more".
        editButton?.setOnClickListener {
            // Display mode 1 is edit mode and 0 the normal list; the button label flips to match,
            // reading Done while editing.
            val editing = adapter.displayMode == 1
            adapter.setDisplayMode(if (editing) 0 else 1)
            editButton?.text = ThemeUtils.getLocalizedText(if (editing) "mymusic_Edit" else "setting_Done")
        }
        adapter.setListener(object : OpenNetWorkStreamAdapter.OnStreamActionListener {
            override fun onDeleteClick(stream: OpenNetWorkStream) {
                val streams = AccountUtils.getStreams(activity)
                // Matches on both title and URL, so every saved copy with that pair is removed,
                // while a stream with the same URL under another title stays.
                streams.removeAll { it.title == stream.title && it.url == stream.url }
                AccountUtils.saveStreams(activity, streams)
                loadStreams()
            }

            override fun onItemClick(stream: OpenNetWorkStream) {
                play(stream)
            }

            override fun onMoreClick(stream: OpenNetWorkStream) {
                // No popup is shown without an attached activity.
                val context = activity ?: return
                OpenNetworkStreamMorePopup(context, stream, this@FragOpenNetWorkStream)
                    .showAtLocation(cview, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    override fun initUtils() {
        super.initUtils()
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)
        urlLabel?.setTextColor(ThemeColors.whitePlain)
        savedLabel?.setTextColor(ThemeColors.whitePlain)
        editButton?.setTextColor(ThemeColors.whitePlain)
    }

    private fun loadStreams() {
        adapter.setStreams(AccountUtils.getStreams(activity))
    }

    /** A new URL is kept (titled by itself) before it plays; one already saved only plays. */
    private fun playTypedUrl() {
        // Surrounding spaces are dropped before the empty check and the lookup, so a URL typed
        // with spaces still matches its saved entry.
        val url = urlEdit?.text?.toString()?.trim() ?: return
        if (TextUtils.isEmpty(url)) return
        val streams = AccountUtils.getStreams(activity)
        // Looked up by URL only: a saved stream with this URL plays under its saved title, and no
        // duplicate is stored.
        var stream = streams.firstOrNull { it.url == url }
        if (stream == null) {
            stream = OpenNetWorkStream(url, url)
            // New streams go to the top of the list and are saved before playing, even when no
            // speaker is selected and play then does nothing.
            streams.add(0, stream)
            AccountUtils.saveStreams(activity, streams)
            loadStreams()
        }
        play(stream)
    }

    /** Plays the stream on the current speaker as a one-station custom radio queue. */
    private fun play(stream: OpenNetWorkStream) {
        if (WAApplication.sInstance.currentDevice == null) return
        val list = LPPlayMusicList()
        // The account carries the custom-radio name in every field rather than a user's sign-in.
        list.account = LPAccount().apply {
            source = "CustomRadio"
            userId = "CustomRadio"
            token = "CustomRadio"
        }
        list.header = LPPlayHeader().apply {
            headTitle = stream.title
            mediaSource = "CustomRadio"
            mediaType = "RADIO-NETWORK"
            searchUrl = stream.url
            headId = stream.url
            headType = 4
        }
        list.list = listOf(LPPlayItem().apply {
            trackName = stream.title
            trackUrl = stream.url
            trackId = stream.url
            itemType = 4
        })
        // The queue holds this single list and starts at index 0, its only track.
        QueuePlaybackHelper.playMusicListAt(listOf(list), 0, "CustomRadio")
        withWaiting3sShowing()
    }

    /** A stream was edited on FragEditNetWorkStream. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamEdited(event: FragEditNetWorkStream.Companion) {
        // The event is the edit page's companion object itself and carries no data, so the whole
        // list is re-read from storage.
        loadStreams()
    }
}
