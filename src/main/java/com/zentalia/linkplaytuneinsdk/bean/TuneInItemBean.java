package com.zentalia.linkplaytuneinsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of the radio directory's browse answers as far as its actions go: what the item offers
 * ("Actions": browse into it, open its profile, play it, follow it).
 */
public class TuneInItemBean implements Serializable {

    @SerializedName("Actions")
    private ActionsBean actions;

    public ActionsBean getActions() {
        return actions;
    }

    public void setActions(ActionsBean actions) {
        this.actions = actions;
    }

    /** The actions of an item; each is null when the item does not offer it. */
    public static class ActionsBean implements Serializable {
        @SerializedName("Browse")
        private LinkBean browse;
        @SerializedName("Profile")
        private LinkBean profile;
        @SerializedName("Play")
        private PlayBean play;
        @SerializedName("Follow")
        private FollowBean follow;

        public LinkBean getBrowse() {
            return browse;
        }

        public LinkBean getProfile() {
            return profile;
        }

        public PlayBean getPlay() {
            return play;
        }

        public FollowBean getFollow() {
            return follow;
        }
    }

    /** Where browsing into the item or its profile leads ("Url"). */
    public static class LinkBean implements Serializable {
        @SerializedName("Url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** An episode's air time ("StartTime", ISO 8601) and length in seconds ("Duration"). */
    public static class PlayBean implements Serializable {
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("Duration")
        private long duration;

        public String getStartTime() {
            return startTime;
        }

        public long getDuration() {
            return duration;
        }
    }

    /** Whether the user follows the item ("IsFollowing") and the label to show ("FollowText"). */
    public static class FollowBean implements Serializable {
        @SerializedName("IsFollowing")
        private boolean isFollowing;
        @SerializedName("FollowText")
        private String followText;

        public boolean isFollowing() {
            return isFollowing;
        }

        public String getFollowText() {
            return followText;
        }
    }
}
