/*
 * Vertical index of "#" then A to Z, drawn in equal slices of the view's height.
 * dispatchTouchEvent maps a touch to a slice and stores it in choose. It then notifies the
 * listener, updates the optional popup TextView and redraws; onDraw highlights the chosen letter.
 * Lifting or cancelling the touch resets choose to -1 and hides the popup.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsaza.triangle.R;

public class SideBar extends View {

    /**
     * Touch mapping and drawing both divide by this array's length, 27.
     */
    public static String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Index of the highlighted letter, or -1 when no touch is active.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView mTextDialog;
    /**
     * Opaque white by default; onDraw reapplies it for each letter because paint is reset after
     * every one.
     */
    int color = 0xffffffff;

    public void setSideTextColor(int c) {
        color = c;
        paint.setColor(color);
        invalidate();
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;

        // With height 540 and y 100, 100 / 540 × 27 ≈ 5.0, which gives E. The cast truncates
        // toward zero, so a touch slightly above the top, up to 1/27 of the height, still maps to
        // 0.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener and popup update only when the slice changes, so dragging within
                // one letter reports it once.
                if (oldChoose != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(LETTERS[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Consumes every event, including the down, so the view keeps getting the gesture. Since
        // super is not called, this view's touch listeners and click handling never run.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        // Integer slice height: with height 540 it is 20, so # sits on baseline 20 and Z on 540;
        // any remainder stays empty below Z.
        int letterHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(color);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimensionPixelSize(
                    R.dimen.font_14));
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
            }

            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float y = letterHeight * i + letterHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
            paint.reset();
        }
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }


}
