package com.galsaza.model;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The music of an alarm taken from a music service list: the list's queue source settings and its
 * tracks.
 */
public class AlarmSourceContext implements Serializable {

    private static final long serialVersionUID = 1L;

    public SourceItemBase sourceItem;
    public List<AlbumInfo> items = new ArrayList<>();

    public AlarmSourceContext(SourceItemBase sourceItem, List<AlbumInfo> items) {
        this.sourceItem = sourceItem;
        this.items = items == null ? new ArrayList<>() : items;
    }
}
