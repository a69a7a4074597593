package com.galsaza.model.multidev;

/**
 * EventBus message: the membership of a group may have changed, so group-volume screens re-read
 * their members.
 */
public class GroupVolumeEventItem {
}
