/*
 * Shows release notes for either a production firmware result or a beta program entry, and drives
 * the upgrade, join-beta and leave-beta actions from the same two buttons. Callers must set
 * fwResult, betaNotes and headerVisible through the setters before the view is created, since
 * initView and onCreateView read them. When both are set, fwResult wins for the displayed notes,
 * while the button labels and click behaviour follow betaNotes. Joining or leaving beta goes
 * through ApiRequest, and on a response code of 0 the user is sent to CheckForUpdateFragment in
 * force-upgrade mode after a three-second delay.
 */
package com.zentalia.ota.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zentalia.ota.model.OldReleaseNotes
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.StyleTagHandler
import com.galsaza.utils.VersionUtils
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import firmware3.FirmwareVersions
import app.lang.ThemeUtils
import logging.Logger
import org.json.JSONObject
import ui.ViewUtils
import java.util.Date

/**
 *  Description : updateInfo
 */
class FragReleaseNotes : BaseOTAFragment() {
    /**
     * Inflated once and reused, so returning to this fragment rebinds listeners and texts onto the
     * same view tree.
     */
    private var rootView: View? = null
    private var headerView: View? = null
    private var deviceItem: DeviceItem? = null

    private var backButton: Button? = null
    private var headerTitleText: TextView? = null
    private var releaseNotesText: TextView? = null
    private var versionText: TextView? = null
    private var dateText: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: TextView? = null
    private var titleText: TextView? = null

    private var fwResult: CheckFWResp.Result? = null
    /**
     * Null means the plain production flow; non-null switches the buttons to beta join or leave
     * actions, depending on isJoined.
     */
    private var betaNotes: OldReleaseNotes? = null
    private var headerVisible = false
    /**
     * UI work from the request callbacks is posted through this handler so it runs on the main
     * thread, whichever thread the subscription calls back on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setFwResult(result: CheckFWResp.Result?) {
        this.fwResult = result
    }

    fun openUpdateCheck() {
        // A fresh check page is created each time and flagged for the force-upgrade flow before
        // being added over the current content.
        var updateCheckPage = CheckForUpdateFragment()
        updateCheckPage.setForceUpgradeFlow(true)
        FragmentNavigator.addFragmentAnimated(
            activity,
            R.id.activity_container,
            updateCheckPage, false, false
        )

    }

    fun openDeviceUpgrade() {
        // The current activity is finished right after starting the upgrade activity, so this
        // screen does not remain behind it.
        val intent = Intent(activity, DeviceUpgradeActivity::class.java)
        activity?.startActivity(intent)
        activity?.finish()
    }

    @SuppressLint("CheckResult")
    fun joinBeta() {
        showLoadingView()
        // Null when no beta notes were set, in which case that null group id is passed on to the
        // request.
        var groupId = betaNotes?.projectGroupId
        ApiRequest.joinBeta(deviceItem, groupId)
            .subscribe({
                Logger.log("FIRMWARE-UPDATE", "ReleaseNotes joinBeta:respJson=" + it)
                val respJson = JSONObject(it)
                // Whatever the code, the loading view stays up for three seconds before it is
                // dismissed; only a "code" of exactly 0 also opens the update check, and a missing
                // or non-zero code leaves the user here.
                mainHandler.postDelayed({
                    if (respJson.has("code")) {
                        val `val` = respJson.getInt("code")
                        if (`val` == 0) {
                            openUpdateCheck()
                        }
                    }
                    dismissLoadingView()
                }, 3000)
            }, {
                Logger.e("FIRMWARE-UPDATE", "ReleaseNotes  joinBeta:error=" + it.toString())
                // On error the loading view is dismissed at once, with no navigation.
                mainHandler.post { dismissLoadingView() }

            })
    }

    fun bindSlots() {
        backButton?.setOnClickListener { onBackClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }
        nextButton?.setOnClickListener { onNextClick(it) }
    }

    @SuppressLint("CheckResult")
    fun removeBeta() {
        showLoadingView()
        var groupId = betaNotes?.projectGroupId
        ApiRequest.removeBetaByDevice(deviceItem, groupId)
            .subscribe({
                Logger.log("Device-Setting", "ReleaseNotes removebeta success")
                // A null response posts nothing, so neither the delayed navigation nor the
                // dismissal below runs for it.
                if (it != null) {
                    var respJson = JSONObject(it)
                    mainHandler.postDelayed({
                        if (respJson.has("code")) {
                            val `val` = respJson.getInt("code")
                            if (`val` == 0) {
                                openUpdateCheck()
                            }
                        }
                        dismissLoadingView()
                    }, 3000)
                }
            }, {
                Logger.log("Device-Setting", "ReleaseNotes removebeta error:${it.toString()}")
                mainHandler.post { dismissLoadingView() }

            })

    }

    fun setBetaNotes(betaNotes: OldReleaseNotes?) {
        this.betaNotes = betaNotes
    }

    fun setHeaderVisible(headerVisible: Boolean) {
        this.headerVisible = headerVisible
    }

    fun initUtils() {
        ViewUtils.applyStyle(rootView, true)
        // Colour value 0 is fully transparent in ARGB, so the header shows whatever is behind it.
        headerView?.setBackgroundColor(0)
    }

    fun initView() {
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        headerTitleText = rootView?.findViewById(R.id.vtitle)
        releaseNotesText = rootView?.findViewById(R.id.tv_releasenotes)
        versionText = rootView?.findViewById(R.id.tv_version)
        dateText = rootView?.findViewById(R.id.tv_date)
        nextButton = rootView?.findViewById(R.id.btn_next)
        cancelButton = rootView?.findViewById(R.id.tv_cancel)
        titleText = rootView?.findViewById(R.id.tv_title)
        titleText?.text =
            ThemeUtils.getLocalizedText("devicesetting_new_firmware_version_found")
        // Labels reflect how onNextClick and onCancelClick will treat these buttons: an enrolled
        // device is offered to stay or go back to production, and any other case gets Upgrade and
        // Not Now.
        if (betaNotes?.isJoined == true) {
            nextButton?.text = ThemeUtils.getLocalizedText("devicelist_Stay_In_Beta_Program")
            cancelButton?.text =
                ThemeUtils.getLocalizedText("devicelist_Back_to_Production_Firmware")
        } else {
            nextButton?.text = ThemeUtils.getLocalizedText("devicelist_Upgrade")
            cancelButton?.text = ThemeUtils.getLocalizedText("devicelist_Not_Now")
        }
        if (headerVisible) {
            headerView?.visibility = View.VISIBLE
            titleText?.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the header's space in the layout while the inline
            // title is shown instead.
            headerView?.visibility = View.INVISIBLE
            titleText?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun showReleaseNotes(result: CheckFWResp.Result?) {
        activity?.runOnUiThread {
            result?.let { res ->
                val fwnotes = res.releaseNotes
                val timestamp = res.releaseDate
                var what =
                    String.format("<b><myfont  size=\"16px \">%s</myfont></b>", "What\'s New:")
                var fix = String.format("<b><myfont  size=\"16px \">%s</myfont></b>", "Bug Fixes:")

                if (fwnotes != null) {
                    // Section labels are wrapped in bold myfont tags and newlines become br tags
                    // so Html.fromHtml keeps the line breaks; for example "What's New:\nA" becomes
                    // the bold 16px label followed by "<br/>A". StyleTagHandler handles the custom
                    // myfont tag.
                    var notes = fwnotes.replace("What's New:", what).replace("Bug Fixes:", fix).replace("\n", "<br/>")
                    releaseNotesText?.text = Html.fromHtml(
                        notes
                        , null, StyleTagHandler("myfont")
                    )
                }
                var fwVersion = FirmwareVersions.normalizeVersion(res.version)
                versionText?.text = "$fwVersion(Latest)"
                // Only a positive timestamp is shown, read as milliseconds since the epoch; null
                // or zero leaves the date label as the layout set it.
                if (timestamp != null && timestamp > 0) {
                    val timeDate = Date(timestamp)
                    dateText?.text = VersionUtils.formatDate(timeDate)
                }
            }

        }


    }

    @SuppressLint("SetTextI18n")
    fun showBetaNotes(betaNotes: OldReleaseNotes?) {
        activity?.runOnUiThread {
            betaNotes?.let { bn ->
                val content = bn.content
                val date = bn.date
                var what =
                    String.format("<b><myfont  size=\"16px \">%s</myfont></b>", "What's New:")
                var fix = String.format("<b><myfont  size=\"16px \">%s</myfont></b>", "Bug Fixes:")
                if (content != null) {
                    var notes = content.replace("What's New:", what).replace("Bug Fixes:", fix)
                        .replace("\n", "<br/>")
                    releaseNotesText?.text = Html.fromHtml(
                        notes
                    , null, StyleTagHandler("myfont"))
                }
                var fwVersion = FirmwareVersions.normalizeVersion(bn.versionName)
                // Beta entries carry their date as ready-made text, so it is assigned directly
                // without formatting.
                versionText?.text = "$fwVersion(beta)"
                dateText?.text = date

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selected device is captured once per fragment instance and used by both beta
        // requests.
        deviceItem = WAApplication.sInstance.selectedDevice
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, b: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_ota_release_notes, null)
        }
        initView()
        bindSlots()
        initUtils()

        // Production notes take precedence; beta notes are shown only when no firmware result was
        // supplied.
        if (fwResult != null) {
            showReleaseNotes(fwResult)
        } else {
            showBetaNotes(betaNotes)
        }
        return rootView
    }

    fun onBackClick(view: View) {
        FragmentNavigator.popTopFragment(activity)
    }

    fun onCancelClick(view: View) {
        // An enrolled device leaves the beta program; an unenrolled beta entry returns to the
        // previous page; with no beta entry, Not Now closes the whole activity.
        if (betaNotes?.isJoined == true) {
            removeBeta()
        } else {
            if (betaNotes != null) {
                FragmentNavigator.popTopFragment(activity)

            } else {
                activity?.finish()
            }

        }

    }

    fun onNextClick(view: View) {
        // Staying in beta just returns to the previous page, an unenrolled device joins the beta
        // program, and the production flow starts the device upgrade.
        if (betaNotes != null) {
            if (betaNotes?.isJoined == true) {
                FragmentNavigator.popTopFragment(activity)
            } else {
                joinBeta()
            }
        } else {
            openDeviceUpgrade()
        }

    }


}
