/*
 * Holds the auth choice and the scan list shared by the activity's fragments. securityList is
 * built once, on first access, from four AuthKey labels, so flags set on its items last as long as
 * the view model.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsaza.model.ApScanItem
import wifi.security.SecurityItem

class APViewModel : ViewModel() {
    val authLiveData = MutableLiveData<String>()
    val apList = MutableLiveData<ArrayList<ApScanItem>>()

    val securityList: ArrayList<SecurityItem> by lazy {
        arrayListOf(
            SecurityItem(AuthKey.None),
            SecurityItem(AuthKey.WEP),
            SecurityItem(AuthKey.WPA),
            SecurityItem(AuthKey.WPA2)
        )
    }


}
