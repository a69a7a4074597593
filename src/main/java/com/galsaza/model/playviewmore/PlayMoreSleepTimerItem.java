package com.galsaza.model.playviewmore;

/**
 * One choice of the sleep timer list. type 0 turns the timer off, 1 is a fixed duration of
 * seconds, 2 opens the custom duration picker.
 */
public class PlayMoreSleepTimerItem {
    private String title = "";
    private int seconds;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
