package com.galsaza.model.menubar;

/**
 * State of the browse menu's input bar: the menu id of the input the current speaker plays from
 * (MenuBarUtils.toMenuId of its play medium: 1 line-in, 2 Bluetooth, 3 USB, 4 optical ...), which
 * the input rows compare with their own id to show the selected one; the id shown while the
 * speaker reports none; the selected main-screen tab; whether any speaker plays; and whether the
 * recently-played list left its edit mode.
 */
public class MenuBarModel {

    /** Menu id of the current input; 0 while none is known. */
    public int currentIndex = 0;

    /** Menu id of the input shown when the speaker reports none. */
    public int defaultIndex = 0;

    private int selectedTab = 0;
    private boolean playing = false;
    private boolean editFinished = false;

    /** The input the speaker reported. */
    public void setCurrentMenuId(int menuId) {
        currentIndex = menuId;
    }

    /** The input the app just switched to, before the speaker confirms it. */
    public void setCurrentMenuIdLocal(int menuId) {
        currentIndex = menuId;
    }

    public int getCurrentMenuId() {
        return currentIndex;
    }

    /** The current speaker's play medium, already turned into a menu id. */
    public void setPlayMedium(int menuId) {
        currentIndex = menuId;
    }

    public int getMainMode() {
        return currentIndex;
    }

    public int getChildMode() {
        return currentIndex;
    }

    /** The input to highlight: the current one, or the default while none is known. */
    public int getSelectedIndex() {
        return currentIndex != 0 ? currentIndex : defaultIndex;
    }

    /** Falls back to the default input while the speaker reports none. */
    public void refresh() {
        if (currentIndex == 0) {
            currentIndex = defaultIndex;
        }
    }

    /** The main-screen tab at this position was selected. */
    public void select(int position) {
        selectedTab = position;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setEditFinished(boolean editFinished) {
        this.editFinished = editFinished;
    }
}
