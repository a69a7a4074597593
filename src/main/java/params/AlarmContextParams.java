package params;

import java.io.Serializable;

/**
 * What an alarm or a preset key plays from a streaming source: the queue's name on the speaker,
 * the source, its search URL, the paging of the search, the account it plays under and, for a
 * preset key, the name the key had before (so the speaker can replace that queue).
 */
public class AlarmContextParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The queue's name on the speaker. */
    public String name = "";
    /** The source ("Tidal", "Rhapsody", "jalsaLin" ...). */
    public String type = "";
    public String searchUrl = "";
    /** Play under the signed-in account (userName). */
    public boolean useAccount;
    public String userName = "";
    public String loginUserName = "";
    public String requestQuality = "";
    public String originSource = "";
    public String stationId = "";
    /** The preset key's name before this one replaces it ("" for a source played directly). */
    public String previousName = "";
    public int currentPage;
    public int totalPages;

    public AlarmContextParams() {
    }

    public AlarmContextParams(String name, String type, String searchUrl) {
        this.name = name == null ? "" : name;
        this.type = type == null ? "" : type;
        this.searchUrl = searchUrl == null ? "" : searchUrl;
    }

    /** The name the preset key had before. */
    public void setPreviousName(String previousName) {
        this.previousName = previousName == null ? "" : previousName;
    }

    /** Same as setPreviousName (the preset pages' name for it). */
    public void setName(String previousName) {
        setPreviousName(previousName);
    }

    /** The page of the source's search to start from and the number of pages. */
    public void setSearchPaging(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    /** Same as setSearchPaging. */
    public void setPaging(int currentPage, int totalPages) {
        setSearchPaging(currentPage, totalPages);
    }
}
