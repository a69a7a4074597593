package com.galsaza.view.pagesmsccontent.remote;

import java.util.List;

/**
 * The speaker's answer to the HTTP search for remotes: how many it found and, for each, its name
 * and its advertising id ("ad"), by which the pairing list tells remotes apart.
 */
public class RemoteScanBleResultItem {
    public int num;
    public List<ResultItem> list;

    public static class ResultItem {
        public String name;
        public String ad;
    }
}
