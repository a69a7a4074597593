package speakers;

import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse.SpeakerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the list of speakers audio is sent on to: one speaker, or the selected speakers merged
 * into one row (the first one leads, the others are its children).
 */
public class SpeakerItem {
    private final SpeakerInfo speaker;
    private final List<SpeakerInfo> children = new ArrayList<>();

    public SpeakerItem(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public void addSpeaker(SpeakerInfo other) {
        if (other != null) {
            children.add(other);
        }
    }

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public List<SpeakerInfo> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public String getName() {
        return speaker.getName();
    }

    /** The lead speaker's name, then each child's, joined with " + ". */
    public String getTitle() {
        StringBuilder sb = new StringBuilder(speaker.getName() == null ? "" : speaker.getName());
        for (SpeakerInfo child : children) {
            sb.append(" + ").append(child.getName());
        }
        return sb.toString();
    }

    public String getSubTitle() {
        return speaker.getSubTitle();
    }
}
