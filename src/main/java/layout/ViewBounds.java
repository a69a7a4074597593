/*
 * Holds a view together with left, top, right and bottom edges that can be moved, plus the top and
 * bottom it started with. A caller can therefore shift the view vertically and still read its
 * resting position.
 */
package layout;

import android.view.View;

public class ViewBounds {
    private View view;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int initialTop;
    private int initialBottom;

    public ViewBounds(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.initialTop = top;
        this.initialBottom = bottom;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getInitialBottom() {
        return this.initialBottom;
    }

    public int getInitialTop() {
        return this.initialTop;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getTop() {
        return this.top;
    }

    public View getView() {
        return this.view;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * Unlike setTop and setBottom, this also resets the initial top and bottom, so the new edges
     * become the new resting position.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.initialTop = top;
        this.initialBottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
