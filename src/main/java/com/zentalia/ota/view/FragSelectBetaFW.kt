/*
 * Shows the beta firmware builds offered for the selected device and opens release notes for the
 * one the user taps. onCreateView finds the views and builds the adapter in initView, then wires
 * clicks in bindSlots, then themes the screen and starts the list request in initUtils.
 * checkDeviceInBeta parses the response into BetaFWInfo and either fills the adapter or swaps in
 * the empty-state layout. A tap goes through onBetaVersionSelected, which builds an
 * OldReleaseNotes, fetches its content text and pushes FragReleaseNotes. Each request shows the
 * loading view first, and both its success and error branches dismiss it.
 */
package com.zentalia.ota.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.settings.ThemeColors
import app.ui.UiUtils
import app.lang.ThemeUtils

import com.zentalia.ota.model.BetaFWInfo
import com.zentalia.ota.model.OldReleaseNotes
import com.zentalia.ixbenix.common.utils.DateUtils
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.rxjava.rxlife.RxLife
import com.galsaza.adapter.SelectBetaFWAdapter
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.pagesmsccontent.FragmentNavigator

import firmware3.FirmwareVersions
import logging.Logger
import ui.ViewUtils

import org.json.JSONObject

class FragSelectBetaFW : BaseOTAFragment() {
    /**
     * Inflated only on the first onCreateView and reused afterwards, but initView, bindSlots and
     * initUtils run again on every call, so the list request is repeated each time.
     */
    private var rootView: View? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built in initView with the selected device; it holds the list set by checkDeviceInBeta and
     * supplies the items read by the click listener in bindSlots.
     */
    private var betaAdapter: SelectBetaFWAdapter? = null
    private var noBetaLayout: LinearLayout? = null
    private var noBetaTitleView: TextView? = null
    private var noBetaDescView: TextView? = null

    /**
     * use old release note
     */
    private fun openReleaseNotes(betaNotes: OldReleaseNotes) {
        // Called from both outcomes of the release-note request, so the notes page opens even when
        // no content text could be fetched.
        val frag = FragReleaseNotes()
        frag.setBetaNotes(betaNotes)
        frag.setHeaderVisible(true)
        // The page is added into activity_container; the final true is passed to FragmentNavigator
        // as given.
        FragmentNavigator.addFragment(activity, R.id.activity_container, frag, true)
    }

    @SuppressLint("CheckResult")
    fun checkDeviceInBeta() {
        // The loading view stays up until the request's success or error branch dismisses it.
        showLoadingView()
        val device =
            WAApplication.sInstance.selectedDevice
        val request = ApiRequest
        // The !! throws a NullPointerException before any request is made if no device is
        // selected.
        request.checkBetaList(device!!)
            .subscribe({ info ->
                Logger.log("Device-Setting", "SelectBetaList checkDeviceinBeta success")
                dismissLoadingView()

                // TextUtils.isEmpty is true for both null and "", so either response shows the
                // empty state.
                if (TextUtils.isEmpty(info)) {
                    showNoBetaView()
                    return@subscribe
                }

                val data = GsonUtil.fromJson(info, BetaFWInfo::class.java)
                // A parse that returns null and a parse with an empty betalist are handled alike,
                // by the empty state.
                if (data == null || data.betalist.isEmpty()) {
                    activity?.runOnUiThread {
                        showNoBetaView()
                    }
                } else {
                    activity?.runOnUiThread {
                        betaAdapter?.setList(data.betalist)
                    }
                }
            }) {
                // On a failed request the error is only logged, and the user sees the empty state
                // rather than a retry.
                Logger.log("Device-Setting", "SelectBetaList error:$it")
                activity?.runOnUiThread {
                    showNoBetaView()
                    dismissLoadingView()
                }
            }
    }

    fun onBetaVersionSelected(data: BetaFWInfo.item) {
        // Without a selected device the tap does nothing, and no loading view is shown.
        val device = WAApplication.sInstance.selectedDevice ?: return
        showLoadingView()
        // A missing versionNumber or buildTime becomes "", so the date conversion and the request
        // still get non-null strings.
        val version = data.versionNumber ?: ""
        val buildTime = data.buildTime ?: ""

        /**
         * convert old release notes
         */
        val betaNotes = OldReleaseNotes()
        // Cuts a timestamp in the "yyyy-MM-dd'T'HH:mm:ss" pattern down to its "yyyy-MM-dd" day
        // part for display.
        betaNotes.date = DateUtils.convertDateFormat(buildTime, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        betaNotes.versionName = version
        // Marked as joined only when the normalized beta version equals the normalized firmware
        // the device reports and the item's include flag is 1; an include of 0 gives false even
        // when the versions match.
        betaNotes.joined = FirmwareVersions.normalizeVersion(version) == FirmwareVersions.normalizeVersion(device.devStatus?.firmware) && data.include == 1
        betaNotes.projectGroupId = data.projectGroupId.toString()

        val request = ApiRequest
        request.getReleaseNote(device, version)
            .`as`(RxLife.`as`(this))
            .subscribe({ result ->
                Logger.log("FIRMWARE-UPDATE", "SelectBetaList checkFwVersion:respJson=$result")
                // Expects an object with an optional "result" object holding "content"; if either
                // key is absent, content is left unset.
                val respJSON = JSONObject(result)
                if (respJSON.has("result")) {
                    val dataJSON = respJSON.getJSONObject("result")
                    if (dataJSON.has("content")) {
                        betaNotes.content = dataJSON.getString("content")
                    }
                }
                openReleaseNotes(betaNotes)
                activity?.runOnUiThread { dismissLoadingView() }
            }) {
                // On error the notes page still opens, with only the date, version, joined flag
                // and group id filled in.
                Logger.e("FIRMWARE-UPDATE", "SelectBetaList  checkFwVersion:error=$it")
                openReleaseNotes(betaNotes)
                activity?.runOnUiThread { dismissLoadingView() }
            }
    }

    fun bindSlots() {
        // Back finishes the whole hosting activity instead of popping this fragment.
        backButton?.setOnClickListener { activity?.finish() }
        betaAdapter?.setOnItemClickListener { adapter, _, position ->
            if (UiUtils.isRapidClick(1000L)) return@setOnItemClickListener
            var element = adapter.getData()[position] as BetaFWInfo.item
            onBetaVersionSelected(element)
        }
    }

    fun showNoBetaView() {
        noBetaLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    fun initUtils() {
        // Runs after initView, because the theme update and the list request both use the views
        // and adapter that initView creates.
        ViewUtils.adjustRootView(rootView, true)
        updateTheme()
        checkDeviceInBeta()
    }

    fun initView() {
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        titleView = rootView?.findViewById(R.id.vtitle)
        titleView?.text = ThemeUtils.getLocalizedText("devicelist_Select_Beta_Firmware")
        recyclerView = rootView?.findViewById(R.id.rv)
        // The adapter is given the device selected at view creation; selecting another device
        // later does not change it.
        betaAdapter = SelectBetaFWAdapter(WAApplication.sInstance.selectedDevice)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = betaAdapter

        noBetaLayout = rootView?.findViewById(R.id.ll_no_beta)
        noBetaTitleView = rootView?.findViewById(R.id.tv_no_beta_title)
        noBetaDescView = rootView?.findViewById(R.id.tv_no_beta_desc)
        noBetaTitleView?.also {
            it.text = ThemeUtils.getLocalizedText("devicelist_No_Beta_Firmware_Available")
            it.setTextColor(ThemeColors.whitePlain)
        }
        noBetaDescView?.also {
            // The description uses the title's color at 75% alpha, so it reads as secondary text.
            it.text = ThemeUtils.getLocalizedText("devicelist_There_are_currently_no_beta_firmware_versions_available_for_testing__Please_check_back_later_")
            it.setTextColor(
                ThemeUtils.withAlpha(
                    0.75f,
                    ThemeColors.whitePlain
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_select_beta_fw, null)
        }
        // Order matters here: bindSlots and initUtils both use the fields that initView assigns.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    fun updateTheme() {
        // Clears the header background so the page background shows through.
        headerView?.setBackgroundColor(Color.TRANSPARENT)
    }
}
