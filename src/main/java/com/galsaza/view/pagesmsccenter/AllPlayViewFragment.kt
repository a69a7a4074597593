package com.galsaza.view.pagesmsccenter

import android.graphics.Bitmap

import app.dialog.AudioOutputEvent

/**
 * The play view that shows every source in one page (chosen by FeatureFlags.allPlayViewEnabled).
 * It is the new play control page; in addition it keeps the cover it shows in coverProvider, so
 * the pages and dialogs drawn over it (the bottom bar, "more", alarm routine) show the same cover.
 */
class AllPlayViewFragment : NewPlayControlFragment() {

    /** The cover the play view shows now; null before one is loaded or when it is cleared. */
    class CoverProvider {
        @Volatile
        var bitmap: Bitmap? = null
    }

    override fun setAlbumArt(bm: Bitmap?) {
        super.setAlbumArt(bm)
        coverProvider.bitmap = bm
    }

    companion object {
        @JvmField
        val coverProvider = CoverProvider()

        /** The same provider under the name the bottom bar reads. */
        @JvmField
        val sCoverProvider = coverProvider

        fun getCoverBitmap(): Bitmap? = coverProvider.bitmap

        @JvmStatic
        fun dispatchAudioOutput(fragment: AllPlayViewFragment, event: AudioOutputEvent?) {
            NewPlayControlFragment.dispatchAudioOutput(fragment, event)
        }
    }
}
