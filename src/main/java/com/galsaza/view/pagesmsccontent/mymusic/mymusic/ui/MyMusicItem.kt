/*
 * Holds what one My Music row needs: the type used for routing, icon, texts, albums for USB
 * entries, and divider style.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui

import androidx.annotation.DrawableRes
import com.galsaza.model.AlbumInfo
import com.galsaza.model.MyMusicBarType

class MyMusicItem(
    val type: MyMusicBarType,
    @DrawableRes val icon: Int,
    val title: String?,
    var subTitle: String? = null,
    var count: Int = 0,
    var albums: List<AlbumInfo>? = null,
    var dividerType : Int = 2 //  0 不显示分割线，1 表示短分割线，其他默认显示长分割线
)
