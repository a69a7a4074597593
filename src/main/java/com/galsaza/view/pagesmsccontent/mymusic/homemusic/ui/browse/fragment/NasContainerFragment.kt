/*
 * Base fragment that lists a NAS container's children in a RecyclerView and reacts to taps and
 * bookmark changes. Tapping the fragment's own parentContainer loads its children through
 * NasBrowser into the adapter. Tapping any other container passes browsing to HomeMusicClient. The
 * companion builds the top-level fragment and swaps in a PageContainerFragment on the main thread.
 * Subclasses must supply fromFragment and supportBookmark.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.homemusic.HomeMusicClient
import com.zentalia.ixbenix.common.app.fragment.RVListFragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.CoroutineLauncher as LazyUtils
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter.NasContainerAdapter
import xa.ResultCallback

abstract class NasContainerFragment @JvmOverloads constructor(
    protected val nasServer: NasServer? = null,
    protected val parentContainer: ContainerItem? = null
) : RVListFragment(), BookmarkListener {

    companion object {
        @JvmStatic
        fun createTop(from: Fragment, server: NasServer?): NasContainerFragment {
            // The top fragment's parent is the server itself as a ContainerItem. With a null
            // server, both are null and loadItemChildren returns without loading.
            return TopContainerFragment(server, server?.toContainerItem(), from)
        }

        @JvmStatic
        @JvmOverloads
        fun goPageContainer(from: Fragment?, server: NasServer?, data: ContainerItem?, sideData: List<ContainerItem>?, viewId: Int = R.id.vfrag) {
            // Posting defers the replacement to the main looper, so it runs after the current
            // message even when the call is already on the main thread.
            Handler(Looper.getMainLooper()).post {
                showPageContainer(
                    from,
                    server,
                    data,
                    sideData,
                    viewId,
                )
            }
        }

        private fun showPageContainer(from: Fragment?, server: NasServer?, data: ContainerItem?, sideData: List<ContainerItem>?, viewId: Int) {
            HomeMusicClient.replaceFragment(
                from,
                PageContainerFragment(
                    server,
                    data,
                    sideData,
                ),
                containerId = viewId
            )
        }
    }


    protected abstract val supportBookmark: Boolean
    protected abstract val fromFragment: Fragment

    /**
     * Built on first access, because it reads viewBinding.rv and the subclass's supportBookmark.
     */
    protected val adapter by LazyUtils.lazyInit {
        NasContainerAdapter(viewBinding.rv, nasServer, supportBookmark)
    }

    protected fun loadItemChildren(data: ContainerItem?) {
        if (nasServer == null || data == null) return
        // The parent container is listed here; any other container is browsed on its own page
        if (data != parentContainer) {
            HomeMusicClient.browse(
                fromFragment,
                nasServer,
                data,
                this
            )
        } else {
            loadItemList(nasServer, data)
        }
    }

    private fun loadItemList(nasServer: NasServer, data: ContainerItem) {
        NasBrowser.browse(nasServer, data, object : com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.LoadingResultCallback<NasResponse>(loadingView) {
            override fun onSuccess(t: NasResponse) {
                // The result is posted to the main looper so the adapter is only changed on the
                // main thread.
                Handler(Looper.getMainLooper()).post {
                    adapter.setList(ContainerItem.from(data, t.dataByFilter()))
                }
            }

            override fun onFailure(e: Throwable) {
                // A failed browse is treated as an empty NasResponse and takes the same path, so
                // the list is replaced rather than left showing earlier rows.
                onSuccess(NasResponse())
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBookmark(item: ContainerItem?) {
        // Redraws every row so bookmark state is shown again; the item argument is not used.
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitListener(viewBinding: CommonFragmentRvListBinding) {
        // Taps on entries that are not a ContainerItem are ignored.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? ContainerItem)?.let { loadItemChildren(it) }
        }
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        // setSpanCount(1) lays the list out one item per row.
        RecyclerViewUtils.attach(viewBinding.rv, adapter).setSpanCount(1)

    }
}
