/*
 * Builds the mesh scanning view for one device and starts a request for that device's full WLAN
 * access point list, with the outcome going to an ExtendDialogListener. Call setDevice and
 * setListener before createView: createView inflates and styles the view, then starts the request
 * with whatever device is stored at that moment. The listener is read again when each callback or
 * click fires, so replacing it later redirects results. The Cancel button forwards to onCancel;
 * the request reports through onResult, with the HttpResult url on success and an empty string on
 * error.
 */
package app.solbelor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import logging.Logger

class MeshScanHelper(activity: FragmentActivity) {
    private var view: View? = null
    private var device: DeviceItem? = null
    private var listener: ExtendDialogListener? = null
    private val activity: FragmentActivity? = activity
    private fun loadApList() {
        // The stored device is passed without a null check; a request started here is not
        // cancelled by the Cancel button.
        DeviceSettingAction.getWlanApFullList(device, object : NoOpCallback() {
            override fun onError2(e: Exception?) {
                super.onError2(e)
                Logger.e("Device", "getwlanApFullList failed: ${e?.localizedMessage}")
                // The listener still gets onResult on error, with an empty string, so it can
                // leave the scanning state.
                getListener()?.onResult("")
            }

            override fun onSuccess2(arg: Any?) {
                super.onSuccess2(arg)
                // A success argument that is not an HttpResult produces no onResult call at all.
                if (arg is HttpResult) {
                    Logger.e("Device", "getwlanApFullList success: ${arg.url}")
                    getListener()?.onResult(arg.url)
                }
            }
        })
    }

    private fun setupViews() {
        // The view is null until createView inflates it, so calling this earlier does nothing.
        view?.run {
            findViewById<TextView>(R.id.tv_info1)?.run {
                text = ThemeUtils.getLocalizedText("NewDeviceList_Scanning_all_mesh_access_points_on_your_mesh_network_")
                setTextColor(ThemeColors.whitePlain)
            }
            findViewById<TextView>(R.id.tv_info2)?.run {
                text = ThemeUtils.getLocalizedText("NewDeviceList_Scanning___")
                setTextColor(ThemeColors.whitePlain)
            }
            findViewById<Button>(R.id.btn_next)?.run {
                text = ThemeUtils.getLocalizedText("devicelist_Cancel")
                background = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
                setTextColor(ThemeColors.whiteDivider)
                setOnClickListener {
                    getListener()?.onCancel()
                }
            }
        }
    }

    fun createView(): View? {
        // Inflated with no parent, using the application context rather than the activity.
        view = LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_mesh_wireless_scanning_view, null)
        setupViews()
        // The request starts only after the views are styled, so the scanning text is already
        // showing when a result can arrive.
        loadApList()
        return view
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    fun setListener(listener: ExtendDialogListener?) {
        this.listener = listener
    }

    fun getListener(): ExtendDialogListener? {
        return listener
    }
}
