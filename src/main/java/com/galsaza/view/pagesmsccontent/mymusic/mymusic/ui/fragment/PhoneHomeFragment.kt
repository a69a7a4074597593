package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain

/**
 * The phone's music as My Music opens it: the phone music page, with or without its folder tab.
 */
class PhoneHomeFragment : FragNormalLocalPhoneMusicMain() {
    companion object {
        @JvmStatic
        fun newInstance(folderEnabled: Boolean): PhoneHomeFragment =
            PhoneHomeFragment().apply { setFolderEnabled(folderEnabled) }
    }
}
