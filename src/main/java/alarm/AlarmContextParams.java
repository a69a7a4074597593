package alarm;

import java.io.Serializable;

/**
 * What a preset slot or an alarm plays: a queue of a music source (its name, source type and the
 * search address it was built from), with the page and track it starts at and the account it is
 * played with. The queue XML builders read it.
 * The queue name is kept as title and name, the source as source and type, the account as userId,
 * userName and loginUserName, the quality as quality and requestQuality: the constructor and the
 * setters fill each pair, so readers of either name see the same value.
 */
public class AlarmContextParams implements Serializable {
    public String title = "";
    public String name = "";
    public String source = "";
    public String type = "";
    public String searchUrl = "";
    public String url = "";
    /** The name the slot had before (sent so the speaker can tell a rename). */
    public String previousName = "";

    public String userId = "";
    public String userName = "";
    public String loginUserName = "";
    public boolean useAccount;

    public String quality = "";
    public String requestQuality = "";
    public String stationId = "";
    public String originSource = "";
    public String Metadata = "";
    public String trackImage = "";

    public int currentPage;
    public int totalPages;
    public int lastPlayIndex;
    public int totalTracks;
    /** 1-based track to start at, as the callers name it. */
    public int index;
    public int position;
    public int trackIndex;
    /** A user-made list rather than a service's own queue. */
    public boolean customList;

    public AlarmContextParams() {
    }

    public AlarmContextParams(String queueName, String sourceType, String searchUrl) {
        this.title = this.name = queueName == null ? "" : queueName;
        this.source = this.type = sourceType == null ? "" : sourceType;
        this.searchUrl = this.url = searchUrl == null ? "" : searchUrl;
    }

    public void setName(String previousName) {
        this.previousName = previousName == null ? "" : previousName;
    }

    public void setPreviousName(String previousName) {
        setName(previousName);
    }

    /** The page of the search the queue was built from, and the number of pages. */
    public void setPaging(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    public void setSearchPaging(int currentPage, int totalPages) {
        setPaging(currentPage, totalPages);
    }

    public void setPage(int currentPage, int totalPages) {
        setPaging(currentPage, totalPages);
    }

    public void setUserId(String userId) {
        this.userId = this.userName = this.loginUserName = userId == null ? "" : userId;
    }

    public void setQuality(String quality) {
        this.quality = this.requestQuality = quality == null ? "" : quality;
    }
}
