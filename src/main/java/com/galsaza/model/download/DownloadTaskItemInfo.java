package com.galsaza.model.download;

import java.io.Serializable;

/**
 * One download task the speaker reports (its media manager's task list): the task id, the file
 * and where it comes from, whether it was forced, its status and error code, the bytes done
 * (length) of content_length, and the track's album, title, artist and duration.
 */
public class DownloadTaskItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String taskID = "";
    public String playURL = "";
    public String fileName = "";
    public int force;
    public int status;
    public int code;
    public int length;
    public int content_length;
    public String album = "";
    public String title = "";
    public String artist = "";
    public int duration;
}
