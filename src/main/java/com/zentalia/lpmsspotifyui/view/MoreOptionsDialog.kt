/*
 * Builds a list dialog of actions for one Spotify item from the options set to View.VISIBLE,
 * keeping each row's label and action at the same index so that a tapped row runs its own action.
 * The album, artist and radio rows each build a detail item with related and open it with open.
 * The like row first asks checkFollow for the current state, then follows or unfollows the item
 * and reports the result to the listener.
 */
package com.zentalia.lpmsspotifyui.view

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import api.AppPrefsHolder
import com.galsaza.triangle.R
import com.google.gson.reflect.TypeToken
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import menu.MoreOptions
import playlist.callback.ResponseCallback
import spotify2.SpotifyPlayListener

/**
 * The more-options menu of a Spotify page: like or unlike the item, add it to a playlist, open its
 * album or artist, or its radio; the rows shown are those MoreOptions makes visible.
 */
object MoreOptionsDialog {

    @JvmStatic
    fun show(fragment: Fragment?, item: SpotifyPlayItem?, options: MoreOptions?, listener: SpotifyPlayListener?) {
        // A fragment with no activity gives no context for the strings or the dialog, so nothing
        // is shown.
        val context = fragment?.activity ?: return
        if (item == null || options == null) {
            return
        }
        // labels and actions always grow together, so row i runs actions[i]. For example, with
        // like hidden and the playlist and album rows visible, row 0 adds to a playlist and row 1
        // opens the album.
        val labels = ArrayList<String>()
        val actions = ArrayList<() -> Unit>()
        if (options.showLike == View.VISIBLE) {
            labels.add(context.getString(R.string.like) + " / " + context.getString(R.string.unlike))
            actions.add { toggleLike(item, listener) }
        }
        if (options.showAddToQueue == View.VISIBLE) {
            labels.add(context.getString(R.string.addToPlaylist))
            actions.add { AddToPlaylistPopup.show(fragment, item) }
        }
        // The album, artist and radio rows also need their id, because it is built into the
        // request path.
        if (options.showAlbum == View.VISIBLE && !item.albumId.isNullOrEmpty()) {
            labels.add(context.getString(R.string.goToAlbum))
            // With albumId "a1", href becomes apiBase + "albums/a1" and path becomes apiBase +
            // "albums/a1/tracks".
            actions.add { open(fragment, related(item.albumId, item.albumName, 3, "albums/${item.albumId}", "/tracks")) }
        }
        if (options.showArtist == View.VISIBLE && !item.artistId.isNullOrEmpty()) {
            labels.add(context.getString(R.string.goToArtist))
            actions.add { open(fragment, related(item.artistId, item.trackArtist, 2, "artists/${item.artistId}", "/top-tracks?market=from_token")) }
        }
        if (options.showRadio == View.VISIBLE && !item.trackId.isNullOrEmpty()) {
            labels.add(context.getString(R.string.Radio))
            actions.add {
                // The listPath is empty here, so the radio item's href and path are the same
                // address.
                val radio = related(item.trackId, item.trackName, 0, "recommendations?seed_tracks=${item.trackId}", "")
                open(fragment, radio)
            }
        }
        // When no row is visible, no empty dialog is opened.
        if (labels.isEmpty()) {
            return
        }
        AlertDialog.Builder(context)
            .setItems(labels.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // which is the index of the tapped row, and it matches the action that was added
                // with that row's label.
                actions[which]()
            }
            .show()
    }

    /**
     * The id and name go into the track fields whatever the type is; path is always href with
     * listPath appended.
     */
    private fun related(id: String?, name: String?, type: Int, path: String, listPath: String): SpotifyPlayItem {
        val item = SpotifyPlayItem()
        item.trackId = id
        item.trackName = name
        item.itemType = type
        item.href = AppPrefsHolder.apiBase + path
        item.path = AppPrefsHolder.apiBase + path + listPath
        return item
    }

    private fun open(fragment: Fragment, item: SpotifyPlayItem) {
        FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(item), true)
    }

    /** Adds the item to the user's library, or removes it when it is there; the listener hears of the change. */
    private fun toggleLike(item: SpotifyPlayItem, listener: SpotifyPlayListener?) {
        AppPrefsHolder.checkFollow(item, object : ResponseCallback {
            override fun onSuccess(result: String?) {
                // checkFollow answers with a JSON array of booleans, and the first value tells
                // whether the item is liked; a null parse or an empty array counts as not liked,
                // so the item is followed.
                val liked = JsonUtils.fromJsonByType<List<Boolean>>(result, object : TypeToken<List<Boolean>>() {})?.firstOrNull() ?: false
                val done = object : ResponseCallback {
                    override fun onSuccess(result: String?) {
                        listener?.onItemChanged(item)
                    }

                    override fun onError(e: Exception?) {
                        listener?.onError(item.trackId ?: "")
                    }
                }
                if (liked) AppPrefsHolder.unfollow(item, done) else AppPrefsHolder.follow(item, done)
            }

            // When the like state cannot be read, neither follow nor unfollow is called, and the
            // listener gets the track id, or an empty string if it is null.
            override fun onError(e: Exception?) {
                listener?.onError(item.trackId ?: "")
            }
        })
    }
}
