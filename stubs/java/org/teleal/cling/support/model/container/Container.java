/* Stand-in for Cling's Container (modified Cling 1.0; no registry serves it): a DIDL-Lite
 * container with its child count, search classes and the containers and items it holds. */
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class Container extends DIDLObject {
    public static final Class CLASS = new Class("object.container");

    protected Integer childCount;
    protected boolean searchable;
    protected List<Class> createClasses = new ArrayList<>();
    protected List<Class> searchClasses = new ArrayList<>();
    protected List<Container> containers = new ArrayList<>();
    protected List<Item> items = new ArrayList<>();

    public Container() {
        clazz = CLASS;
    }

    public Container(String id, String parentID, String title, String creator, Class clazz, Integer childCount) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
        this.childCount = childCount;
    }

    public Container(String id, Container parent, String title, String creator, Class clazz, Integer childCount) {
        this(id, parent.getId(), title, creator, clazz, childCount);
    }

    public Integer getChildCount() {
        return childCount;
    }

    public Container setChildCount(Integer childCount) {
        this.childCount = childCount;
        return this;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public Container setSearchable(boolean searchable) {
        this.searchable = searchable;
        return this;
    }

    public List<Class> getCreateClasses() {
        return createClasses;
    }

    public List<Class> getSearchClasses() {
        return searchClasses;
    }

    public List<Container> getContainers() {
        return containers;
    }

    public Container getFirstContainer() {
        return containers.isEmpty() ? null : containers.get(0);
    }

    public Container addContainer(Container container) {
        containers.add(container);
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    public Container addItem(Item item) {
        items.add(item);
        return this;
    }
}
