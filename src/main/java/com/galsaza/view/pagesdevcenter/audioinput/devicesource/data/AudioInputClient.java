/*
 * Records which speaker (by uuid), input type and recommended name an audio-input event is about,
 * and lets a listener check whether an event concerns its own device and input. An input can be
 * checked as a string, matched exactly, or as an index, compared with the index
 * AudioInputHelper.getInputIndex gives for the stored type.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data;

import com.galsaza.model.DeviceItem;

import audioinput.AudioInputHelper;

/**
 * Events about the speaker's audio inputs. (The nested EventModel is the class the first commit
 * holds as the top-level file AudioInputClient$Event$EventModel.java, which stays out of the build.)
 */
public class AudioInputClient {

    public static class Event {

        public static class EventModel {
            public String deviceUUID;
            public String inputType;
            public String recommendName;

            public static EventModel create(DeviceItem device, String inputType, String recommendName) {
                EventModel eventModel = new EventModel();
                // A null device stores an empty uuid instead of null.
                eventModel.deviceUUID = device == null ? "" : device.uuid;
                eventModel.inputType = inputType;
                eventModel.recommendName = recommendName;
                return eventModel;
            }

            /**
             * The match is exact and case-sensitive; a null argument never matches.
             */
            private boolean isTheInputType(String inputType) {
                return inputType != null && inputType.equals(this.inputType);
            }

            public boolean isTheDevice(DeviceItem device) {
                // A null device never matches; a non-null device must have a non-null uuid.
                return device != null && device.uuid.equals(deviceUUID);
            }

            public boolean isTheRecommendName(DeviceItem device, String inputType) {
                return isTheDevice(device) && isTheInputType(inputType);
            }

            /**
             * Compares indexes, so any input name that yields the same index counts as a match.
             */
            public boolean isTheInputType(int inputType) {
                return inputType == AudioInputHelper.getInputIndex(this.inputType);
            }

            public boolean isTheRecommendName(DeviceItem device, int inputType) {
                return isTheDevice(device) && isTheInputType(inputType);
            }
        }
    }
}
