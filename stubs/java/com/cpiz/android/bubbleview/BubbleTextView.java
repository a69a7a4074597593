// Stand-in for BubbleView 1.0.x (com.cpiz.android.bubbleview) BubbleTextView, written from the app's
// uses: a TextView drawn inside a rounded speech bubble with an arrow on one side.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {
    public enum ArrowDirection { None, Left, Up, Right, Down }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private ArrowDirection arrowDirection = ArrowDirection.None;
    private float arrowHeight;
    private float arrowWidth;
    private float cornerRadius;
    private int basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Arrow height, arrow width and corner radius are fixed here, and attrs reaches only the
        // TextView; BubbleView's own BubbleTextView also reads its bubble XML attributes for
        // these.
        arrowHeight = dp(6);
        arrowWidth = dp(12);
        cornerRadius = dp(4);
        fillPaint.setColor(Color.parseColor("#CC000000"));
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        applyPadding();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction == null ? ArrowDirection.None : direction;
        applyPadding();
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /** Keeps the text clear of the arrow. */
    private void applyPadding() {
        int a = (int) arrowHeight;
        super.setPadding(basePaddingLeft + (arrowDirection == ArrowDirection.Left ? a : 0),
                basePaddingTop + (arrowDirection == ArrowDirection.Up ? a : 0),
                basePaddingRight + (arrowDirection == ArrowDirection.Right ? a : 0),
                basePaddingBottom + (arrowDirection == ArrowDirection.Down ? a : 0));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePaddingLeft = left;
        basePaddingTop = top;
        basePaddingRight = right;
        basePaddingBottom = bottom;
        applyPadding();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        body.set(arrowDirection == ArrowDirection.Left ? arrowHeight : 0,
                arrowDirection == ArrowDirection.Up ? arrowHeight : 0,
                w - (arrowDirection == ArrowDirection.Right ? arrowHeight : 0),
                h - (arrowDirection == ArrowDirection.Down ? arrowHeight : 0));
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        float half = arrowWidth / 2;
        switch (arrowDirection) {
            case Up:
                path.moveTo(w / 2 - half, body.top);
                path.lineTo(w / 2, 0);
                path.lineTo(w / 2 + half, body.top);
                break;
            case Down:
                path.moveTo(w / 2 - half, body.bottom);
                path.lineTo(w / 2, h);
                path.lineTo(w / 2 + half, body.bottom);
                break;
            case Left:
                path.moveTo(body.left, h / 2 - half);
                path.lineTo(0, h / 2);
                path.lineTo(body.left, h / 2 + half);
                break;
            case Right:
                path.moveTo(body.right, h / 2 - half);
                path.lineTo(w, h / 2);
                path.lineTo(body.right, h / 2 + half);
                break;
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        super.onDraw(canvas);
    }
}
