// Stand-in for BubbleView 1.0.x (com.cpiz.android.bubbleview) RelativePos, written from the app's
// calls: where a bubble popup sits relative to its anchor view, horizontally and vertically.
package com.cpiz.android.bubbleview;

public class RelativePos {
    public static final int CENTER_HORIZONTAL = 0;
    public static final int TO_LEFT = 1;
    public static final int TO_RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    public static final int CENTER_VERTICAL = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;

    private int horizontalRelate;
    private int verticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        this.horizontalRelate = horizontalRelate;
        this.verticalRelate = verticalRelate;
    }

    public int getHorizontalRelate() {
        return horizontalRelate;
    }

    public RelativePos setHorizontalRelate(int horizontalRelate) {
        this.horizontalRelate = horizontalRelate;
        return this;
    }

    public int getVerticalRelate() {
        return verticalRelate;
    }

    public RelativePos setVerticalRelate(int verticalRelate) {
        this.verticalRelate = verticalRelate;
        return this;
    }

    /** The side of the bubble its arrow is on, given this position. */
    BubbleTextView.ArrowDirection arrowDirection() {
        switch (verticalRelate) {
            case ABOVE:
                return BubbleTextView.ArrowDirection.Down;
            case BELOW:
                return BubbleTextView.ArrowDirection.Up;
            default:
                break;
        }
        switch (horizontalRelate) {
            case TO_LEFT:
                return BubbleTextView.ArrowDirection.Right;
            case TO_RIGHT:
                return BubbleTextView.ArrowDirection.Left;
            default:
                return BubbleTextView.ArrowDirection.None;
        }
    }
}
