/* Stand-in for Cling's DIDLObject (the modified Cling 1.0 the app was built with; no registry
 * serves it): the common part of a DIDL-Lite container or item (id, parent, title, creator, class,
 * resources and the other properties such as upnp:album or upnp:albumArtURI). */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DIDLObject {

    /** A DIDL-Lite class ("object.item.audioItem.musicTrack"). */
    public static class Class {
        protected String value;
        protected String friendlyName;
        protected boolean includeDerived;

        public Class(String value) {
            this(value, null, false);
        }

        public Class(String value, String friendlyName) {
            this(value, friendlyName, false);
        }

        public Class(String value, String friendlyName, boolean includeDerived) {
            this.value = value;
            this.friendlyName = friendlyName;
            this.includeDerived = includeDerived;
        }

        public String getValue() {
            return value;
        }

        public String getFriendlyName() {
            return friendlyName;
        }

        public boolean isIncludeDerived() {
            return includeDerived;
        }

        public boolean equals(DIDLObject instance) {
            // A null instance, or an instance with no class, gives false in this stub; Cling's own
            // Class.equals compares the class values directly, without these null checks.
            return instance != null && instance.getClazz() != null && value.equals(instance.getClazz().getValue());
        }
    }

    /** One property: its name without prefix ("album", "artist", "albumArtURI", "date"), its namespace prefix, value and attributes. */
    public static class Property<V> {
        protected final String descriptorName;
        protected final String prefix;
        protected V value;
        protected final List<DIDLAttribute> attributes = new ArrayList<>();

        public Property(String descriptorName, V value) {
            this(null, descriptorName, value);
        }

        public Property(String prefix, String descriptorName, V value) {
            this.prefix = prefix;
            this.descriptorName = descriptorName;
            this.value = value;
        }

        public String getDescriptorName() {
            return descriptorName;
        }

        public String getPrefix() {
            return prefix;
        }

        public V getValue() {
            return value;
        }

        public void setValue(V value) {
            this.value = value;
        }

        public List<DIDLAttribute> getAttributes() {
            return attributes;
        }

        /** The attribute of this local name (e.g. "profileID"), or null. */
        public DIDLAttribute getAttribute(String name) {
            for (DIDLAttribute a : attributes) {
                if (name.equals(a.getPrefix()) || name.equals(localName(a))) {
                    return a;
                }
            }
            return null;
        }

        private static String localName(DIDLAttribute a) {
            String n = a.getNamespaceURI();
            return n == null ? null : n.substring(n.lastIndexOf(':') + 1);
        }

        public void addAttribute(String name, String value) {
            // Kept as (name, null, value): getAttribute(name) finds it.
            attributes.add(new DIDLAttribute(name, null, value));
        }
    }

    protected String id;
    protected String parentID;
    protected String title;
    protected String creator;
    protected boolean restricted = true;
    protected WriteStatus writeStatus;
    protected Class clazz;
    protected List<Res> resources = new ArrayList<>();
    protected List<Property> properties = new ArrayList<>();

    protected DIDLObject() {
    }

    protected DIDLObject(String id, String parentID, String title, String creator, boolean restricted,
                         WriteStatus writeStatus, Class clazz, List<Res> resources, List<Property> properties) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.restricted = restricted;
        this.writeStatus = writeStatus;
        this.clazz = clazz;
        if (resources != null) {
            this.resources = resources;
        }
        if (properties != null) {
            this.properties = properties;
        }
    }

    public String getId() {
        return id;
    }

    public DIDLObject setId(String id) {
        this.id = id;
        return this;
    }

    public String getParentID() {
        return parentID;
    }

    public DIDLObject setParentID(String parentID) {
        this.parentID = parentID;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DIDLObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCreator() {
        return creator;
    }

    public DIDLObject setCreator(String creator) {
        this.creator = creator;
        return this;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public DIDLObject setRestricted(boolean restricted) {
        this.restricted = restricted;
        return this;
    }

    public WriteStatus getWriteStatus() {
        return writeStatus;
    }

    public DIDLObject setWriteStatus(WriteStatus writeStatus) {
        this.writeStatus = writeStatus;
        return this;
    }

    public Class getClazz() {
        return clazz;
    }

    public DIDLObject setClazz(Class clazz) {
        this.clazz = clazz;
        return this;
    }

    public List<Res> getResources() {
        return resources;
    }

    public Res getFirstResource() {
        return resources.isEmpty() ? null : resources.get(0);
    }

    public DIDLObject addResource(Res res) {
        resources.add(res);
        return this;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public DIDLObject addProperty(Property property) {
        if (property != null) {
            properties.add(property);
        }
        return this;
    }

    /** The first property of this name, or null. */
    public Property getFirstProperty(String descriptorName) {
        for (Property p : properties) {
            if (p.getDescriptorName().equals(descriptorName)) {
                return p;
            }
        }
        return null;
    }

    /** The value of the first property of this name, or null. */
    public Object getFirstPropertyValue(String descriptorName) {
        Property p = getFirstProperty(descriptorName);
        return p == null ? null : p.getValue();
    }

    public DIDLObject replaceFirstProperty(Property property) {
        Property old = getFirstProperty(property.getDescriptorName());
        if (old != null) {
            properties.set(properties.indexOf(old), property);
        } else {
            properties.add(property);
        }
        return this;
    }
}
