/*
 * Named item with a count, plus a position that starts at 0 until setPosition sets it.
 */
package com.galsaza.model;

public class PositionedItem {
    //group-Item content
    public String name = "";
    public int count = 0;

    public int position = 0;

    public PositionedItem(String _name, int _count) {
        this.name = _name;
        this.count = _count;
    }

    public void setPosition(int _pos) {
        this.position = _pos;
    }
}
