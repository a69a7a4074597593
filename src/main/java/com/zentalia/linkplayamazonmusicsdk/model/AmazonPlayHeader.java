package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

import java.util.List;

/**
 * The header of a retailer streaming service list: the token of the next page and, when the
 * service refused the list, the data of its error report.
 */
public class AmazonPlayHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    private String nextPage = "";
    /** The artist of the list (its catalogue id), when the list belongs to one. */
    private String artistAsin = "";
    private ErrorReportData errorReportData;

    public String getArtistAsin() {
        return artistAsin;
    }

    public void setArtistAsin(String artistAsin) {
        this.artistAsin = artistAsin;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public ErrorReportData getErrorReportData() {
        return errorReportData;
    }

    public void setErrorReportData(ErrorReportData errorReportData) {
        this.errorReportData = errorReportData;
    }

    private List<AmazonPlayItem> fastPlayItems;

    /** The items to start playing at once, before the rest of the list is loaded. */
    @Override
    public List<AmazonPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public void setFastPlayItems(List<AmazonPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }
}
