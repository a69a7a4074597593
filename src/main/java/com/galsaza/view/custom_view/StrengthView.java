/*
 * Draws bars over a TextView: 25 bottom-aligned bars fill the odd slots of 50 equal-width columns.
 * setStrength and setPaintColor store their value and invalidate. onDraw then asks
 * getStrengthHeight for each bar's height, which peaks at the bar chosen by strength.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class StrengthView extends TextView {

    private int COUNT = 50;
    private int strength = 0;
    private Paint paint;
    private int paintColor = Color.GREEN;


    public StrengthView(Context context) {
        super(context);
    }

    public StrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrengthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StrengthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    public void setStrength(int strength) {
        this.strength = strength;
        invalidate();
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float lineWidth = width/COUNT;
        int centerPosition = strength/4;
        if (paint == null) {
            paint = new Paint();
        }

        paint.setColor(paintColor);
        // The stroke is as wide as a column, so each bar fills its odd column and the even columns
        // stay empty as gaps.
        paint.setStrokeWidth(lineWidth);

        for (int i = 1; i < COUNT; i += 2) {
            float x = i * lineWidth;
            float lineHeight = getStrengthHeight(i, lineWidth, height);
            Log.i("StrengthView", i + ": " + lineHeight);
            canvas.drawLine(x, height, x, height - lineHeight, paint);
        }

    }

    /**
     * The peak column is strength / 2, made odd so it lands on a drawn bar; strengths from 0 to 99
     * keep it within 1 to 49. Strength 40 gives peak 21 at full height, 19 and 23 at 0.75, 17 and
     * 25 at 0.5, and 15 and 27 at 0.25. Columns 8 or more away get lineWidth.
     */
    private float getStrengthHeight(int i, float lineWidth, float height) {
        int center = strength / 2;
        if (center%2 == 0) {
            center += 1;
        }
        int diff = Math.abs(i - center);
        float initheight = height/4f;
        float lineHeight = lineWidth;
        if (diff <= 8) {
            lineHeight = height - initheight * diff/2f;
            lineHeight = lineHeight < lineWidth ? lineWidth : lineHeight;
        }
        return lineHeight;
    }


}
