/*
 * A menu entry pairing a display title, a drawable icon and a numeric id.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import androidx.annotation.DrawableRes

class OptionItem(val title:String, @DrawableRes val icon:Int, val id:Int){
    companion object{

    }
}
