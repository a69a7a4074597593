package com.galsaza.view.pagesdevcenter.airplay.model.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The network speakers the speaker can send its audio on to (audio_cast:get_speaker_list):
 * {"speakerList":[{id, name, device, groupId, selected, volume, type}]}.
 */
public class SpeakerListResponse {
    private List<SpeakerInfo> speakerList = new ArrayList<>();

    public List<SpeakerInfo> getSpeakerList() {
        return speakerList;
    }

    public void setSpeakerList(List<SpeakerInfo> speakerList) {
        this.speakerList = speakerList;
    }

    public boolean isNotEmpty() {
        return speakerList != null && !speakerList.isEmpty();
    }

    /** One speaker: its id and name, its kind (device, e.g. "HomePod"), its stereo group. */
    public static class SpeakerInfo {
        private String id;
        private String name;
        private String device;
        private String groupId;
        private String type;
        private String subTitle;
        private boolean selected;
        private int volume;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDevice() {
            return device;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public String getType() {
            return type;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
