/* Stand-in for Cling's Item (modified Cling 1.0; no registry serves it): a DIDL-Lite item. */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

public class Item extends DIDLObject {
    public static final Class CLASS = new Class("object.item");

    protected String refID;

    public Item() {
        clazz = CLASS;
    }

    public Item(String id, String parentID, String title, String creator, Class clazz) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    public Item(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
        this(id, parentID, title, creator, clazz);
        for (Res r : resources) {
            addResource(r);
        }
    }

    public String getRefID() {
        return refID;
    }

    public Item setRefID(String refID) {
        this.refID = refID;
        return this;
    }
}
