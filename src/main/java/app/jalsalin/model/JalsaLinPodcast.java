package app.jalsalin.model;

import java.io.Serializable;

/** A podcast (show) of the radio service; every field defaults to empty. */
public class JalsaLinPodcast implements Serializable {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String imageUrl = "";
}
