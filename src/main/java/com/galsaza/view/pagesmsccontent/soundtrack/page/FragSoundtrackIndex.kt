/*
 * Shows the paired Soundtrack devices and a button that either opens the Soundtrack app or leads
 * to its store page. loadData asks SoundtrackManager for paired devices, and both the success path
 * and the error path go through showDevices. That method switches to the main thread, hands the
 * list to SoundtrackAdapter, refreshes and toggles the empty message. The device adapter is
 * wrapped in HeaderFooterAdapter, which is what the RecyclerView holds, so change notifications go
 * to the wrapper. onResume recomputes the button label and intent every time, so installing the
 * app while away changes the button on return.
 */
package com.galsaza.view.pagesmsccontent.soundtrack.page

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem
import app.soundtrack.SoundtrackManager
import app.soundtrack2.SoundtrackAdapter
import app.ui.UiUtils
import player.host.MediaInfoHolder
import soundtrack.listener.SoundtrackCallback
import recycler.HeaderFooterAdapter
import adapt.AdaptRootHost

class FragSoundtrackIndex : BaseFragment(), AdaptRootHost {

    private var headerBackView: View? = null
    private var headerTitleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var downloadOrOpenButton: TextView? = null
    private var deviceAdapter: SoundtrackAdapter? = null
    private var wrappedAdapter: HeaderFooterAdapter? = null
    private var appIntent: Intent? = null

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        // Both layouts must contain every id that initView looks up.
        return if (TabletUtils.isTablet()) {
            R.layout.frag_soundtrack_index_tablet
        } else {
            R.layout.frag_soundtrack_index
        }
    }

    override fun initView() {
        headerBackView = rootView.findViewById(R.id.soundtrack_header_back)
        headerTitleView = rootView.findViewById(R.id.soundtrack_header_title)
        recyclerView = rootView.findViewById(R.id.soundtrack_rv)
        downloadOrOpenButton = rootView.findViewById(R.id.soundtrack_download_or_open_app)
        val emptyView: TextView? = rootView.findViewById(R.id.empty_dec)
        setMessageView(emptyView)
        val adapter = SoundtrackAdapter(this)
        deviceAdapter = adapter
        // The wrapper is the RecyclerView's adapter, so refreshes notify it rather than
        // deviceAdapter.
        val wrappedAdapter = HeaderFooterAdapter(adapter)
        this.wrappedAdapter = wrappedAdapter
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
            setAdapter(wrappedAdapter)
            // Paging and pull-to-refresh are off; the list is filled only by loadDevices.
            setLoadMoreEnabled(false)
            setPullRefreshEnabled(false)
        }
    }

    override fun loadData() {
        loadDevices()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        headerBackView?.setOnClickListener(this::handleBack)
        downloadOrOpenButton?.setOnClickListener(this::launchApp)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDevices(list: List<SoundtrackDeviceItem>?) {
        // The manager's callback thread is not fixed here, so the adapter update is posted to the
        // main looper.
        mainHandler.post {
            refreshList(list)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        UiUtils.postToMainThread {
            wrappedAdapter?.notifyDataSetChanged()
        }
    }

    override fun getAdaptRootView(): View? {

        return rootView.findViewById(R.id.contentContainer)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the label follows the current install state.
        val pm = WAApplication.sInstance.applicationContext.packageManager
        val packageName = "com.soundtrackyourbrand.soundtrack.player"
        // The package manager returns null when the package is absent or has no launch activity;
        // the else branch then sends the user to the Play Store listing.
        val intent = pm.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            appIntent = intent
            downloadOrOpenButton?.text = "Open Soundtrack App"
        } else {
            downloadOrOpenButton?.text = "Get Soundtrack App"
            appIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
        }
    }

    private fun loadDevices() {
        val manager = SoundtrackManager
        manager.findPairedDevices(object : SoundtrackCallback {
            override fun onSuccess(list: List<SoundtrackDeviceItem>?) {
                showDevices(list)
            }

            override fun onError(e: Exception?) {
                // An error is shown the same way as a null result, through refreshList.
                showDevices(null)
            }
        })
    }

    private fun handleBack(view: View) {
        // When the host is ready and present the fragment removes itself through it and returns;
        // otherwise it falls back to popping the top fragment.
        if (MediaInfoHolder.ready) {
            MediaInfoHolder.host?.let {
                it.removeFragment(this)
                return
            }
        }
        FragmentUtils.popTopFragment(this)
    }

    private fun launchApp(view: View) {
        // appIntent is null until the first onResume, so a click before that does nothing.
        appIntent?.let { startActivity(it) }
    }

    private fun refreshList(list: List<SoundtrackDeviceItem>?) {
        deviceAdapter?.setDevices(list)
        wrappedAdapter?.notifyDataSetChanged()
        // The message shows when the adapter reports 0 items; with no adapter, null == 0 is false
        // and the message stays hidden.
        setMessage(deviceAdapter?.itemCount == 0, MediaInfoHolder.getResourceString(R.string.lpms_No_result))
    }
}
