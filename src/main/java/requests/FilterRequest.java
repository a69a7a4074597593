/*
 * Chains one or two device queries and reports to the callback once. execute asks for
 * getDigitalFilterList, and a null or empty reply or a failed query ends in onFailure. With
 * checkOnly the list goes straight to onSuccess. Otherwise readSelected asks for
 * getDigitalFilterType, passes the parsed index to AudioDigitalFilterApi.markSelected, hands the
 * list to device.addInfo, and reports success even when that second query fails. A null callback
 * lets the request run without reporting anything.
 */
package requests;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioDigitalFilterApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModelList;

import xa.ResultCallback;

/**
 * Reads the speaker's DAC digital filters (getDigitalFilterList). A full read also asks which one
 * is in use (getDigitalFilterType), marks it and keeps the list on the device; a check only tells
 * whether the speaker lists any.
 */
public class FilterRequest {
    private final DeviceItem device;
    /**
     * When true the request stops after the list query: it marks no filter and does not touch the
     * device.
     */
    private final boolean checkOnly;
    private final ResultCallback<AudioDigitalFilterModelList> callback;

    public FilterRequest(DeviceItem device, boolean checkOnly, ResultCallback<AudioDigitalFilterModelList> callback) {
        this.device = device;
        this.checkOnly = checkOnly;
        this.callback = callback;
    }

    public void execute() {
        // A missing device is reported through the same failure path as a failed query, before any
        // query is sent.
        if (device == null) {
            fail(new Exception("device is null"));
            return;
        }
        DeviceSettingAction.queryDeviceGeneric(device, "getDigitalFilterList", new ResultCallback<AudioDigitalFilterModelList>() {
            @Override
            public void onSuccess(AudioDigitalFilterModelList list) {
                // A reply with no entries counts as a failure, so a check on a speaker without
                // filters gets onFailure rather than an empty success.
                if (list == null || list.isEmpty()) {
                    fail(new Exception("no digital filters"));
                    return;
                }
                if (checkOnly) {
                    succeed(list);
                    return;
                }
                readSelected(list);
            }

            @Override
            public void onFailure(Throwable error) {
                AudioDigitalFilterApi.log("getDigitalFilterList failure " + error);
                fail(error);
            }
        });
    }

    private void readSelected(AudioDigitalFilterModelList list) {
        DeviceSettingAction.queryDeviceGeneric(device, "getDigitalFilterType", new ResultCallback<String>() {
            @Override
            public void onSuccess(String type) {
                try {
                    // A null or blank reply becomes "" and, like any non-numeric text, throws
                    // NumberFormatException, which is only logged; the list then stays unmarked
                    // but is still kept and reported. A reply of " 3 " trims to "3" and marks
                    // index 3.
                    AudioDigitalFilterApi.markSelected(list, Integer.parseInt(type == null ? "" : type.trim()));
                } catch (NumberFormatException e) {
                    AudioDigitalFilterApi.log("getDigitalFilterType not a number: " + type);
                }
                // The list is stored keyed by its own class, so the device holds the result of the
                // last full read.
                device.addInfo(AudioDigitalFilterModelList.class, list);
                succeed(list);
            }

            @Override
            public void onFailure(Throwable error) {
                // The list still stands; none is marked in use.
                device.addInfo(AudioDigitalFilterModelList.class, list);
                succeed(list);
            }
        });
    }

    /**
     * Both report helpers skip a null callback, and every path returns right after calling one of
     * them, so each request reports at most once.
     */
    private void succeed(AudioDigitalFilterModelList list) {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    private void fail(Throwable error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
