/*
 * Builds the access-point picker. createView inflates the layout, then runs loadApList, bindViews,
 * bindListeners and fillTexts in that order. The order matters: bindViews hands the adapter the
 * list and preselection that loadApList computed, and bindListeners needs the adapter that
 * bindViews created. device and json must be set before createView. The selection is kept both in
 * selectedIndex here and in the adapter's selectedIndex, and a row tap updates both. Next reports
 * selectedAp, which may be null.
 */
package app.solbelor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.utils.SsidUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import com.galsaza.view.pagesmsccontent.mesh_wireless.DeviceMeshWirelessWLanItem

/**
 * Lists the access points of the device's network, keeps one selection, and reports it through
 * listener.onResult.
 */
class ApSelectPage(private val activity: FragmentActivity) {
    var device: DeviceItem? = null
    /**
     * When json is null, or yields no object with an access-point list, apList becomes null and
     * the list shows no rows.
     */
    var json: String? = ""
    var apList: ArrayList<ApScanItem>? = ArrayList<ApScanItem>()
    /**
     * Stays -1 until loadApList finds the connected access point or the user taps a row.
     */
    var selectedIndex: Int = -1
    var selectedAp: ApScanItem? = null
    var listener: ExtendDialogListener? = null
    var adapter: ApScanAdapter? = null

    private var view: View? = null
    private var wlanItem: DeviceMeshWirelessWLanItem? = null
    private var list: RecyclerView? = null
    private var info1: TextView? = null
    private var info2: TextView? = null
    private var info3: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: Button? = null

    private fun bindListeners() {
        this.nextButton?.setOnClickListener { onNextClick(this, it) }
        this.cancelButton?.setOnClickListener { onCancelClick(this, it) }
        this.adapter?.setOnItemSelectedListener(object : ApScanAdapter.ApItemListener {
            override fun onItemSelected(position: Int, item: ApScanItem?) {
                val mAdapter = this@ApSelectPage.adapter
                // The adapter's index is cleared first, so the old row refreshed on the next line
                // rebinds with its check mark hidden.
                mAdapter?.selectedIndex = -1
                this@ApSelectPage.adapter?.notifyItemChanged(this@ApSelectPage.selectedIndex)

                // For example, with row 2 checked and row 5 tapped, row 2 is refreshed unchecked,
                // then both indices become 5 and row 5 is refreshed checked.
                this@ApSelectPage.selectedIndex = position
                mAdapter?.selectedIndex = this@ApSelectPage.selectedIndex
                this@ApSelectPage.selectedAp = item
                this@ApSelectPage.adapter?.notifyItemChanged(this@ApSelectPage.selectedIndex)
            }
        })
    }

    private fun onNextClick(page: ApSelectPage, v: View?) {
        page.listener?.onResult(page.selectedAp)
    }

    private fun onCancelClick(page: ApSelectPage, v: View?) {
        page.listener?.onCancel()
    }

    fun createView(): View? {
        // The view is inflated without a parent, so the layout_ attributes on its root are not
        // applied until the caller attaches it.
        this.view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.layout_mesh_wireless_wlan_list_view, null as ViewGroup?)
        this.loadApList()

        this.bindViews()
        this.bindListeners()
        this.fillTexts()
        return this.view
    }

    // Keeps the access points of the device's network and preselects the one it is connected to
    private fun loadApList() {
        this.wlanItem = json?.let {
            JsonParser.getInstance().fromJson(
                it,
                DeviceMeshWirelessWLanItem::class.java
            )
        }

        if (this.wlanItem == null || this.wlanItem!!.getAplist() == null) {
            this.apList = null
        } else {
            val filtered = ArrayList<ApScanItem>()
            for (item in this.wlanItem!!.getAplist()) {
                // SSIDs are decoded before they are compared with the device's essid. The decoded
                // value is a non-null String, so a null essid matches no item and the list ends up
                // empty.
                val decodeSsid: String = SsidUtils.decodeSsid(item.SSID)
                if (
                    TextUtils.equals(
                        decodeSsid,
                        this.device?.devStatus?.essid
                    )
                ) {
                    filtered.add(item)
                }
            }
            this.apList = filtered
        }
        // A null list leaves selectedAp and selectedIndex as they were.
        val aps = this.apList ?: return
        for (indexed in aps.withIndex()) {
            val index = indexed.index
            val apScanItem = indexed.value

            // BSSIDs are compared ignoring case, and the first match wins. With no match,
            // selectedAp and selectedIndex keep their earlier values.
            if (apScanItem.BSSID.equals(this.device?.devStatus?.bssid, true)) {
                this.selectedAp = apScanItem
                this.selectedIndex = index
                return
            }
        }
    }

    private fun bindViews() {
        this.info1 = this.view?.findViewById(R.id.tv_info1)
        this.info2 = this.view?.findViewById(R.id.tv_info2)
        this.info3 = this.view?.findViewById(R.id.tv_info3)
        this.list = this.view?.findViewById(R.id.list_view)
        this.nextButton = this.view?.findViewById(R.id.btn_next)
        this.cancelButton = this.view?.findViewById(R.id.btn_cancel)

        // The index is copied before setAdapter, so the first bind already shows the preselected
        // check mark.
        val mAdaper = ApScanAdapter()
        mAdaper.items = this.apList
        this.adapter = mAdaper
        mAdaper.selectedIndex = this.selectedIndex
        this.list?.setAdapter(this.adapter)
    }

    private fun fillTexts() {
        this.info1?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_Please_choose_an_access_point_"));
            it.setTextColor(ThemeColors.whitePlain)
        }

        this.info2?.let {
            it.setText(this.device?.devStatus?.essid);
            it.setTextColor(ThemeColors.whitePlain)
        }
        this.info3?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_Recommended__Select_5_GHz_as_the_access_point_to_your_device_"));
            it.setTextColor(ThemeColors.whitePlain)
            it.setAlpha(0.55f)
        }

        this.nextButton?.let {
            it.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            it.setBackground(
                ThemeUtils.getLayeredDrawable(
                    "btn_background",
                    ThemeColors.accentSecondary,
                    "btn_background",
                    ThemeColors.greenMuted
                )
            )
            it.setTextColor(ThemeColors.whiteDivider)
        }

        this.cancelButton?.let {
            it.setText(ThemeUtils.getLocalizedText("setting_Cancel"));
            it.setBackground(null)
            it.setTextColor(ThemeColors.accentTertiary)
        }
    }
}
