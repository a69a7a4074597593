/*
 * Holds one process-wide speaker list and filters it by a case-insensitive substring of each
 * speaker's type. It turns the matching speakers into SpeakerItem rows. setSpeakers and
 * updateSpeaker change the shared list and, when a listener is set, schedule its onComplete
 * through CoreUtils.runOnBackground. The read methods work on the list as it stands at the moment
 * of the call, with no locking.
 */
package com.galsaza.view.pagesdevcenter.airplay.internal;

import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import appcore.CoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import speakers.SpeakerItem;

public class SpeakerListManager {
    /**
     * The caller's list is stored by reference, and updateSpeaker edits it in place, so it must be
     * a mutable list.
     */
    private List<SpeakerListResponse.SpeakerInfo> speakers;
    private AirplayHelper.SpeakerListListener listener;

    private SpeakerListManager() {
    }

    /**
     * All selected speakers are merged into one leading item, and each unselected speaker follows
     * as its own item. For example, [A selected, B, C selected] gives [A+C, B]. The method returns
     * null, not an empty list, when no speaker matches the type.
     */
    private ArrayList<SpeakerItem> buildItemsSelectedFirst(String type) {
        List<SpeakerListResponse.SpeakerInfo> speaks = filterSpeakers(type);
        if (CoreUtils.isNullOrEmptyObject(speaks)) return null;

        ArrayList<SpeakerItem> speakerItems = new ArrayList<>(5);
        SpeakerItem selectedItem = null;

        // All selected speakers are merged into a single leading item
        for (SpeakerListResponse.SpeakerInfo speaker : speaks) {
            if (speaker.isSelected()) {
                if (selectedItem == null) {
                    selectedItem = new SpeakerItem(speaker);
                    speakerItems.add(selectedItem);
                } else {
                    selectedItem.addSpeaker(speaker);
                }
            }
        }
        for (SpeakerListResponse.SpeakerInfo speaker : speaks) {
            if (!speaker.isSelected()) {
                speakerItems.add(new SpeakerItem(speaker));
            }
        }
        return speakerItems;
    }

    /**
     * Builds one item per matching speaker, in list order. It returns null when there is no match.
     */
    private ArrayList<SpeakerItem> buildItems(String type) {
        List<SpeakerListResponse.SpeakerInfo> speaks = filterSpeakers(type);
        if (CoreUtils.isNullOrEmptyObject(speaks)) return null;

        ArrayList<SpeakerItem> speakerItems = new ArrayList<>(5);
        for (SpeakerListResponse.SpeakerInfo speaker : speaks) {
            speakerItems.add(new SpeakerItem(speaker));
        }
        return speakerItems;
    }

    /**
     * The holder class creates the instance on the first call, and the JVM's class initialization
     * makes that creation thread-safe.
     */
    public static SpeakerListManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns an empty list when there are no speakers or the type is null or empty. The type is
     * lowercased once, and each speaker's type is lowercased in matchesType. For example,
     * "AirPlay" matches a speaker whose type is "airplay2".
     */
    private List<SpeakerListResponse.SpeakerInfo> filterSpeakers(String type) {
        if (CoreUtils.isNullOrEmptyObject(speakers)
                || CoreUtils.isNullOrEmptyObject(type)) return Collections.emptyList();
        String lowerType = type.toLowerCase();
        return speakers.stream().filter(speaker -> matchesType(lowerType, speaker)).collect(Collectors.toList());
    }

    private static boolean matchesType(String type, SpeakerListResponse.SpeakerInfo info) {
        // A speaker whose type is null would throw here.
        return info.getType().toLowerCase().contains(type);
    }

    private void notifyListener() {
        // The field is read into a local so that a concurrent setListener(null) between the check
        // and the call cannot cause a null dereference.
        AirplayHelper.SpeakerListListener current = listener;
        if (current != null) {
            current.onComplete();
        }
    }

    /**
     * The field is checked again when the task runs, because the listener may have changed by
     * then.
     */
    private void postNotifyListener() {
        if (listener != null) {
            CoreUtils.runOnBackground(this::notifyListener);
        }
    }

    public ArrayList<SpeakerItem> getItems(String type, boolean selectedFirst) {
        return selectedFirst ? buildItemsSelectedFirst(type) : buildItems(type);
    }

    /**
     * Unlike buildItemsSelectedFirst, each selected speaker becomes its own item. When nothing
     * matches, this returns an empty list rather than null.
     */
    public List<SpeakerItem> getSelectedItems(String type) {
        List<SpeakerListResponse.SpeakerInfo> speaks = filterSpeakers(type);
        if (CoreUtils.isNullOrEmptyObject(speaks)) return Collections.emptyList();

        return speaks.
                stream().
                filter(SpeakerListResponse.SpeakerInfo::isSelected).
                map(SpeakerItem::new).
                collect(Collectors.toList());
    }

    /**
     * The names are joined with " + "; for example, A and C selected gives "A + C". The method
     * returns null when no speaker matches the type, and an empty string when speakers match but
     * none is selected.
     */
    public String getSelectedNames(String type) {
        List<SpeakerListResponse.SpeakerInfo> speaks = filterSpeakers(type);
        if (CoreUtils.isNullOrEmptyObject(speaks)) return null;

        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (SpeakerListResponse.SpeakerInfo speaker : speaks) {
            if (speaker.isSelected()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append(" + ");
                }
                builder.append(speaker.getName());
            }
        }
        return builder.toString();
    }

    public void setListener(AirplayHelper.SpeakerListListener listener) {
        this.listener = listener;
    }

    public void setSpeakers(List<SpeakerListResponse.SpeakerInfo> speakers) {
        this.speakers = speakers;
        postNotifyListener();
    }

    /**
     * Speakers are matched by id, so updateSpeaker.getId() must not be null. Only the first match
     * is replaced, at the same index. The method returns right after the edit so the for-each loop
     * does not go on over a list it has changed. If no id matches, nothing changes and no one is
     * notified.
     */
    public void updateSpeaker(SpeakerListResponse.SpeakerInfo updateSpeaker) {
        if (updateSpeaker == null) {
            return;
        }
        if (this.speakers == null) {
            return;
        }
        for (SpeakerListResponse.SpeakerInfo speaker : speakers) {
            if (!updateSpeaker.getId().equals(speaker.getId())) {
                continue;
            }
            int index = speakers.indexOf(speaker);
            speakers.remove(speaker);
            speakers.add(index, updateSpeaker);
            postNotifyListener();
            return;
        }
    }

    static class InstanceHolder {
        private static final SpeakerListManager instance = new SpeakerListManager();
    }
}
