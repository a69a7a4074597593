/*
 * Builds the option lists for a browsed item. The base list always holds three entries in fixed
 * order: a favorite toggle (id 1), add to playlist (id 2) and play next (id 3). The extended list
 * appends add to queue (id 4) only when MusicPlaybackHandler's canAddToQueue allows the
 * "UPnPServer" source. Each call builds a new list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import app.playback2.MusicPlaybackHandler
import com.galsaza.triangle.R
import device.label.LocalizeUtils

fun getBaseOptions(isFavorite:Boolean):ArrayList<OptionItem>{
   return buildBaseOptions(isFavorite)
}

fun getExtendedOptions(isFavorite:Boolean):ArrayList<OptionItem>{
   return buildExtendedOptions(isFavorite)
}

private fun buildBaseOptions(isFavorite:Boolean):ArrayList<OptionItem>{
    val list = ArrayList<OptionItem>()
    list.add(buildFavoriteOption(isFavorite))
    list.add(OptionItem(LocalizeUtils.localize("lpms_add_to_playlist"), R.drawable.icon_option2, 2))
    list.add(OptionItem(LocalizeUtils.localize("lpms_play_next"), R.drawable.icon_option3, 3))
    return list
}

private fun buildExtendedOptions(isFavorite:Boolean):ArrayList<OptionItem>{
    val list = buildBaseOptions(isFavorite)
    if (MusicPlaybackHandler.getInstance().canAddToQueue("UPnPServer")) {
        list.add(OptionItem(LocalizeUtils.localize("NewPlayView_Add_to_queue"), R.drawable.icon_option9, 4))
    }
    return list
}

private fun buildFavoriteOption(isFavorite:Boolean):OptionItem{
    // The favorite entry keeps id 1 either way; only its title and icon flip, so true gives the
    // remove title with icon_option7_an.
    val title = if(isFavorite) LocalizeUtils.localize("lpms_remove_from_favorites")
    else LocalizeUtils.localize("lpms_add_to_favorites")
    val icon = if(isFavorite)R.drawable.icon_option7_an
    else R.drawable.icon_option1
    return OptionItem(title, icon, 1)
}
