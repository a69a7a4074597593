/*
 * Builds a clickable block that opens a Deezer playlist made from the header and item it was
 * given. On construction it picks a tablet or phone layout, inflates that layout into itself and
 * sizes itself. It then attaches one click listener to the layout's content view. The click passes
 * a converted play list to the host, and MediaInfoHolder.ready decides which host call is used.
 */
package com.zentalia.lpmsdeezerui.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import service.deezer.AppContextHolder
import com.galsaza.triangle.R
import player.host.MediaInfoHolder

@SuppressLint("InflateParams", "ViewConstructor")
class DeezerFlowView(
    val fragment: Fragment?,
    val header: DeezerPlayHeader?,
    val playItem: DeezerPlayItem?
) : RelativeLayout(MediaInfoHolder.appContext) {


    /**
     * Runs once per instance, so the layout choice is fixed when the view is created.
     */
    init {
        // 判断是否是平板模式
        if (TabletUtils.isTablet()) {
            initForTablet()
        } else {
            initForNormal()
        }
    }

    private fun initForNormal() {
        // With a non-null root, View.inflate attaches the layout to this view and returns this
        // view, so the layout params below size the DeezerFlowView itself.
        val inflateView = View.inflate(MediaInfoHolder.appContext, R.layout.deezer_flow_view, this)
        // The height equals the screen width, so on a phone 1080 pixels wide the block is 1080
        // pixels tall.
        val lp = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            MediaInfoHolder.resources.displayMetrics.widthPixels
        )
        inflateView.layoutParams = lp
        // The layout must contain content_view, or the !! throws.
        val contentView = inflateView.findViewById<View>(R.id.content_view)!!
        initListener(contentView)
    }

    private fun initForTablet() {
        val inflateView = View.inflate(MediaInfoHolder.appContext, R.layout.deezer_flow_view_tablet, this)
        // This is the integer half of the screen size, so 1601 gives 800. The block's height and
        // the cover's width and height all use it, which keeps the cover square.
        val dim = TabletUtils.getScreenSize() / 2
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, dim)
        inflateView.layoutParams = lp
        val ivCover = findViewById<View>(R.id.iv_cover)!!
        val params = ivCover.layoutParams
        params.width = dim
        params.height = dim
        val contentView = inflateView.findViewById<View>(R.id.content_view)!!
        initListener(contentView)
    }

    private fun initListener(contentView: View) {
        contentView.setOnClickListener {
            // 跳转到播放列表
            if (MediaInfoHolder.ready) {
                MediaInfoHolder.host.navigatePlaylist(
                    fragment,
                    AppContextHolder.toPlayMusicList(
                        header,
                        playItem,
                        null
                    )
                )
            } else {
                // When not ready, the host gets the fragment's activity, which is null once the
                // fragment is detached, and an empty string.
                MediaInfoHolder.host.openPlaylist(
                    fragment?.activity,
                    AppContextHolder.toPlayMusicList(
                        header,
                        playItem,
                        null
                    ),
                    ""
                )
            }
        }
    }

}
