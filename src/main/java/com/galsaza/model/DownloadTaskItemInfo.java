package com.galsaza.model;


/**
 * A download task of the speaker'\''s media manager (from its task list XML).
 */
public class DownloadTaskItemInfo {

    public String taskID = "";
    public String playURL = "";
    public String fileName = "";
    public String title = "";
    public String artist = "";
    public String album = "";
    public int force;
    public int status;
    public int code;
    public int length;
    public int content_length;
    public int duration;

    public DownloadTaskItemInfo() {
    }
}
