/*
 * Holds one row of the DIRECTORY_BEAN table as plain fields with getters and setters.
 * DirectoryBeanDao fills it through the five-argument constructor or the setters, and reads it
 * back through the getters when it binds an insert or update.
 */
package com.zentalia.lpmsdbkit.bean;

/** One My Music directory (favourites, recently played, a user playlist, search history). */
public class DirectoryBean {
    /**
     * Null until the row has been inserted; DirectoryBeanDao then sets it to the row id SQLite
     * assigned.
     */
    private Long id;
    private String listName;
    /** "favorite", "my playlist", "search history". */
    private String listType;
    /** The directory's details as JSON (its index, name and description). */
    private String listDescription;
    private String createTime;

    public DirectoryBean() {
    }

    /**
     * The argument order matches the column order DirectoryBeanDao reads, from id through
     * createTime.
     */
    public DirectoryBean(Long id, String listName, String listType, String listDescription, String createTime) {
        this.id = id;
        this.listName = listName;
        this.listType = listType;
        this.listDescription = listDescription;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getListDescription() {
        return listDescription;
    }

    public void setListDescription(String listDescription) {
        this.listDescription = listDescription;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
