/*
 * Handles a successful cloud device-status response by parsing the JSON into a CloudDeviceStates
 * and storing it on the view. When FeatureFlags.useStateV2 is set, the JSON is parsed as a
 * CloudDeviceStateV2 and converted instead. With isBefore true, the result goes to
 * view.cloudStates and nothing else happens. Otherwise it goes to view.routerCloudStates and
 * sendRepairRequest(result) follows. Together with CloudStatusErrorCallback, this leaves the
 * targeted field non-null whichever way the request ends.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import app.settings.FeatureFlags
import com.galsaza.utils.JsonParser
import com.galsaza.utils.cloudRequest.model.CloudDeviceStateV2
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import logging.Logger

internal class CloudStatusSuccessCallback(
    private val isBefore: Boolean,
    private val view: DeviceRepairBaseView,
    private val result: Int,
) : Function1<String, Unit> {
    override fun invoke(respJson: String) {
        Logger.info("ACME-UI", "${DeviceRepairBaseView.baseDlgTag}:getCloudDeviceStatus:respJson=$respJson")
        // Points at the same object stored on the view, so setBody writes the raw JSON into the
        // stored state.
        val cloudStates: CloudDeviceStates?
        if (isBefore) {
            if (FeatureFlags.useStateV2) {
                // The return value of stateV2convertState is stored in view.cloudStates, which is
                // replaced only when it is null, with an empty CloudDeviceStates.
                view.cloudStates = JsonParser.instance.parse(respJson, CloudDeviceStateV2::class.java)?.stateV2convertState(view.cloudStates)
                // The field is null when parsing or conversion yields null. An empty object is put
                // in its place, so setBody still records the response.
                if (view.cloudStates == null) {
                    view.cloudStates = CloudDeviceStates()
                }
                cloudStates = view.cloudStates
            } else {
                view.cloudStates = JsonParser.instance.parse(respJson, CloudDeviceStates::class.java)
                if (view.cloudStates == null) {
                    view.cloudStates = CloudDeviceStates()
                }
                cloudStates = view.cloudStates
            }
            cloudStates?.setBody(respJson)
            // Returning here means the earlier lookup only records state and never starts the
            // repair request.
            return
        }

        if (FeatureFlags.useStateV2) {
            view.routerCloudStates = JsonParser.instance.parse(respJson, CloudDeviceStateV2::class.java)?.stateV2convertState(view.routerCloudStates)
            if (view.routerCloudStates == null) {
                view.routerCloudStates = CloudDeviceStates()
            }
            cloudStates = view.routerCloudStates
            cloudStates?.setBody(respJson)
        } else {
            view.routerCloudStates = JsonParser.instance.parse(respJson, CloudDeviceStates::class.java)
            if (view.routerCloudStates == null) {
                view.routerCloudStates = CloudDeviceStates()
            }
            cloudStates = view.routerCloudStates
            cloudStates?.setBody(respJson)
        }

        // Runs only after routerCloudStates is set and holds the response body.
        view.sendRepairRequest(result)
    }

}
