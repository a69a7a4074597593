/*
 * Fills the folder tab with folder items from the server's index. loadData fetches them inside
 * CoroutineLauncher.withIo and passes them straight to setList, unsorted. The load starts from
 * onInitView and is skipped while the fragment is not added.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment

/** The folders tab of the index (advanced mode) page: the top folders of the server's index. */
class AdvanceTabFolderFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String? = null
) : TabMusicTrackFragment(server, item, title), SearchableTab {

    @SuppressLint("CheckResult")
    override fun loadData() {
        if (!isAdded) return
        CoroutineLauncher.launch {
            // The null argument is passed for the top level of the index, as the class comment
            // describes.
            setList(CoroutineLauncher.withIo { IndexClient.getFolderItems(nasServer, null) })
        }
    }

    override fun onInitView(viewBinding: com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        // Runs after the base has set up its views, so the list exists when setList is called.
        loadData()
    }
}
