/*
 * Holds one mutable text for a picker row; the wheel draws what getShowContent returns.
 */
package com.galsaza.view.alarm.bean;

/**
 * One row of a PickerScrollView: the text it shows.
 */
public class ItemPicker {
    private String showContent;

    public ItemPicker(String showContent) {
        this.showContent = showContent;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    /**
     * Returns the same text, so the item prints as its row.
     */
    @Override
    public String toString() {
        return showContent;
    }
}
