package com.galsaza.model.rhapsody;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/** A catalogue-service list the speaker plays from (name, address, cover, quality). */
public class TorrariaSourceItem extends SourceItemBase {

    private static final long serialVersionUID = 1L;

    public TorrariaSourceItem() {
        Source = "Rhapsody";
    }
}
