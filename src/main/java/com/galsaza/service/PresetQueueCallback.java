/*
 * On success of the first request, builds a queue name from the alarm parameters with the
 * QueueBuilder method chosen by params.type. It then submits that queue with a
 * PresetQueueInnerCallback, which applies the presets list. Failures are logged and passed to the
 * caller's callback when one exists.
 */
package com.galsaza.service;

import app.settings.FeatureFlags;
import gh.ResultCallback;
import nt.QueueBuilder;
import logging.Logger;
import alarm.AlarmContextParams;
import source.SourceTypes;

import java.util.List;
import java.util.Map;

class PresetQueueCallback implements ResultCallback {

    /**
     * Shared with PresetQueueInnerCallback, which reads service, presets and callback through its
     * outer reference.
     */
    final DeviceService service;
    final AlarmContextParams params;
    final List musics;
    final List presets;
    final ResultCallback callback;

    PresetQueueCallback(
            DeviceService service,
            AlarmContextParams params,
            List musics,
            List presets,
            ResultCallback callback) {
        this.service = service;
        this.params = params;
        this.musics = musics;
        this.presets = presets;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.error("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + t);
        if (callback != null) {
            callback.onFailure(t);
        }
    }

    @Override
    public void onSuccess(Map response) {
        String queueName;

        // params.type must be non-null because equals is called on it. Matches are exact and
        // case-sensitive, so for example "tidal" falls through to defaultQueue.
        if (params.type.equals("Tidal")) {
            queueName = QueueBuilder.tidalQueue(params, musics);
        } else if (params.type.equals("newTuneIn")) {
            queueName = QueueBuilder.newTuneInQueue(params);
        } else if (params.type.equals("MyFavouriteQueue") || params.type.equals(SourceTypes.MY_FAVOURITE) ||
                params.type.equals("IxbenixCustomList") ||
                        params.type.equals("jalsaLin") ||
                        params.type.equals("RecentlyQueue")) {
            queueName = QueueBuilder.favouriteQueue(params, musics);
        } else if (params.type.equals("Qingtingfm")) {
            queueName = QueueBuilder.qingtingQueue(params, musics);
        } else if (params.type.equals("CalmRadio")) {
            queueName = QueueBuilder.calmRadioQueue(params);
        } else if (params.type.equals("Pandora2")) {
            queueName = QueueBuilder.pandoraQueue(params);
        } else if (params.type.equals("Deezer2")) {
            queueName = QueueBuilder.deezerQueue(params);
        } else if (params.type.equals("Zentalia Radio")) {
            queueName = QueueBuilder.zentaliaQueue(params);
        } else if (params.type.equals("USBDiskQueue") ||
                params.type.equals("UPnPServer")) {
            queueName = QueueBuilder.usbQueue(params, musics);
        } else if (params.type.equals("Veltabex")) {
            queueName = QueueBuilder.veltabexQueue(params, musics);
        } else if (FeatureFlags.ximalayaEnabled && params.type.equals("Ximalaya")) {
            queueName = QueueBuilder.qingtingQueue(params, musics);
        } else {
            // Any other type, unknown ones included, builds the default queue with the music list.
            queueName = QueueBuilder.defaultQueue(params, musics);
        }

        // The response map is not read; success only signals that the queue can be submitted.
        service.submitQueue(queueName, new PresetQueueInnerCallback(this));
    }
}
