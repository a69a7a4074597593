package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An entry of the radio directory: a station, show, episode or link. actions holds what the
 * directory offers for it (browse, profile, play, follow) with actionName the kind of its main
 * action; locationName where a station broadcasts from; customUrl marks a stream URL the user
 * entered; seeMoreItem marks a row that leads to more results rather than to one entry.
 */
public class TuneInPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    private TuneInItemBean.ActionsBean actions;
    private String actionName = "";
    private String locationName = "";
    private boolean customUrl;
    private boolean seeMoreItem;

    public TuneInItemBean.ActionsBean getActions() {
        return actions;
    }

    public void setActions(TuneInItemBean.ActionsBean actions) {
        this.actions = actions;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public boolean isCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(boolean customUrl) {
        this.customUrl = customUrl;
    }

    public boolean isSeeMoreItem() {
        return seeMoreItem;
    }

    public void setSeeMoreItem(boolean seeMoreItem) {
        this.seeMoreItem = seeMoreItem;
    }
}
