/*
 * Creates a playlist from a header row that asks for a name and reports the result through
 * CreatePlaylistListener. A tap opens an InputDialog; a non-empty name starts the createPlaylist
 * request, with the fragment's loading view shown while it runs if the fragment is a
 * LoadingBaseFragment. The response is parsed into an ItemBean and turned into a play item, then
 * broadcast as a type 3 notification and passed to onPlaylistCreated. A request error, an
 * unparsable response or a missing item all end in onError.
 */
package com.zentalia.lpmsspotifyui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import api.AppPrefsHolder
import playlist.callback.ResponseCallback
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import com.zentalia.view.InputDialog
import player.host.MediaInfoHolder
import com.galsaza.triangle.R

/**
 * Its only constructor takes a listener and a fragment, so the view is built in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SpotifyCreatePlaylistView(
    val listener: CreatePlaylistListener?,
    val fragment: Fragment?
) : RelativeLayout(MediaInfoHolder.appContext) {

    /**
     * Holds the most recently opened input dialog; each tap replaces it with a new one.
     */
    var dlg: InputDialog? = null

    init {
        val root = View.inflate(MediaInfoHolder.appContext, R.layout.create_playlist_item, this)
        // The icon is a square one seventh of the screen width wide
        val cellWidth = MediaInfoHolder.resources.displayMetrics.widthPixels / 7
        val iconView = root?.findViewById<ImageView>(R.id.createPlaylistIcon)
        iconView?.layoutParams = LinearLayout.LayoutParams(cellWidth, cellWidth)
        root.setOnClickListener {
            addPlaylistDlg()
        }
    }

    private fun addPlaylistDlg() {
        val dialog = InputDialog(
            fragment?.activity,
            R.style.dialogTheme,
            MediaInfoHolder.getResourceString(R.string.newPlaylistTitle),
            MediaInfoHolder.getResourceString(R.string.newPlaylistConfirm),
            MediaInfoHolder.getResourceString(R.string.newPlaylistCancel)
        )
        dlg = dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.setInputListener(object : InputDialog.InputListener {
            // The dialog is closed first; an empty name then returns with no request and no
            // listener call.
            override fun onInput(name: String?) {
                dialog.dismiss()
                if (TextUtils.isEmpty(name)) {
                    return
                }
                if (fragment is LoadingBaseFragment) {
                    fragment.showLoadingView()
                }
                AppPrefsHolder.createPlaylist(name, object : ResponseCallback {
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        listener?.onError(e)
                    }

                    // The loading view is dismissed before parsing, so it closes whether the parse
                    // succeeds or fails.
                    override fun onSuccess(response: String?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        val bean = JsonUtils.fromJson(response, ItemBean::class.java)
                        if (bean != null) {
                            val item = bean.createPlayItem()
                            if (item != null) {
                                NotificationManager2.getInstance().dispatchNotification(
                                    LPMSNotification.builder().source("ZentaliaSpotify").type(3).message(JsonUtils.toJson(item)).build()
                                )
                                listener?.onPlaylistCreated(item)
                                return
                            }
                        }
                        // Parse failures reuse the error path, so the listener receives onError
                        // with a null exception.
                        onError(null)
                    }
                })
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Implemented by the caller; onPlaylistCreated receives the created playlist as a play item,
     * and onError may receive null.
     */
    interface CreatePlaylistListener {
        fun onPlaylistCreated(result: SpotifyPlayItem?)
        fun onError(e: Exception?)
    }
}
