/* Stand-in for Cling's DIDLContent (modified Cling 1.0; no registry serves it): the containers
 * and items of one DIDL-Lite document. */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class DIDLContent {
    protected final List<Container> containers = new ArrayList<>();
    protected final List<Item> items = new ArrayList<>();

    public List<Container> getContainers() {
        return containers;
    }

    public DIDLContent addContainer(Container c) {
        containers.add(c);
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    public DIDLContent addItem(Item i) {
        items.add(i);
        return this;
    }

    public long getCount() {
        return containers.size() + items.size();
    }
}
