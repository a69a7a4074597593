/*
 * Keeps the selected index and a pixel offset, mMoveLen, and draws each row at its distance from
 * the middle plus that offset. Touch moves add to the offset, and whenever it passes half a row
 * they step the index round the list and take off one row height, so the offset stays within half
 * a row. On release, a main-thread runnable shrinks the offset to zero in steps and then calls the
 * listener. setSelected and setData change the index without a callback.
 */
package com.galsaza.view.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.view.alarm.bean.ItemPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows (hours, minutes, AM/PM). The selected row is drawn in the middle at the
 * largest text size, the others smaller and fainter with their distance. Dragging turns the wheel
 * round (the rows repeat); on release it settles on the nearest row and tells the listener.
 */
public class PickerScrollView extends View {

    /** Told when the user settles the wheel on a row. Implement either method. */
    public interface OnSelectListener {
        /**
         * Both methods are called on each settle, so implementers override whichever one they use.
         */
        default void onSelect(ItemPicker pickers, int position) {
        }

        default void onItemSelected(ItemPicker pickers, int position) {
        }
    }

    /** Distance between rows, as a multiple of the smallest text size. */
    private static final float MARGIN_ALPHA = 2.8f;
    /**
     * Delay between the easing steps of settle.
     */
    private static final int SETTLE_STEP_MS = 10;

    private List<ItemPicker> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize = 80;
    private float mMinTextSize = 40;
    private int mColorText = Color.BLACK;
    private float mLastDownY;
    /** How far the wheel is dragged off the selected row (px, positive = down). */
    private float mMoveLen;
    private OnSelectListener mSelectListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Each step removes a quarter of the remaining offset, and at least one pixel. For
            // example, 40 px goes to 30, then 22.5, and so on; once four pixels or less remain,
            // they go one pixel per step. When what is left is no more than a step, the offset is
            // zeroed and the listener is told.
            float step = Math.max(1f, Math.abs(mMoveLen) / 4);
            if (Math.abs(mMoveLen) <= step) {
                mMoveLen = 0;
                invalidate();
                performSelect();
                return;
            }
            mMoveLen -= Math.signum(mMoveLen) * step;
            invalidate();
            handler.postDelayed(this, SETTLE_STEP_MS);
        }
    };

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<ItemPicker> datas) {
        // The given list is kept, not copied, and the index is clamped into it so getSelectedItem
        // stays in range; an empty list leaves index 0.
        mDataList = datas == null ? new ArrayList<ItemPicker>() : datas;
        mCurrentSelected = mDataList.isEmpty() ? 0 : Math.min(mCurrentSelected, mDataList.size() - 1);
        mMoveLen = 0;
        invalidate();
    }

    /** Selects a row without telling the listener; out-of-range positions are ignored. */
    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return mCurrentSelected;
    }

    public ItemPicker getSelectedItem() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    public void setmMaxTextSize(float size) {
        mMaxTextSize = size;
        invalidate();
    }

    public void setmMinTextSize(float size) {
        mMinTextSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        mColorText = color;
        invalidate();
    }

    private float rowHeight() {
        // At the default minimum text size of 40, rows are 112 px apart.
        return MARGIN_ALPHA * mMinTextSize;
    }

    private void performSelect() {
        if (mSelectListener != null && !mDataList.isEmpty()) {
            ItemPicker item = mDataList.get(mCurrentSelected);
            mSelectListener.onSelect(item, mCurrentSelected);
            mSelectListener.onItemSelected(item, mCurrentSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the view asks for five rows, which is 560 px at the defaults.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (rowHeight() * 5);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float rowHeight = rowHeight();
        // Rows drawn on each side of the middle. At 560 px, half is 280, and 280/112 truncates to
        // 2, plus one, so rows -3 to 3.
        int visible = (int) (getHeight() / 2f / rowHeight) + 1;
        for (int i = -visible; i <= visible; i++) {
            // When the list is shorter than that window, rows further than size/2 from the middle
            // are skipped, which limits how often the wrap repeats an item.
            if (size < 2 * visible + 1 && Math.abs(i) > size / 2) {
                continue;
            }
            // floorMod also wraps negative steps; e.g. selected 0 with i = -1 in a list of 12 rows
            // gives 11.
            int index = Math.floorMod(mCurrentSelected + i, size);
            drawRow(canvas, mDataList.get(index).getShowContent(), i * rowHeight + mMoveLen);
        }
    }

    private void drawRow(Canvas canvas, String text, float offset) {
        float half = getHeight() / 2f;
        // scale is 1 at the middle and falls linearly to 0 at the top or bottom edge. It sets the
        // text size between min and max, and the alpha between a quarter and full.
        float scale = half <= 0 ? 0 : Math.max(0f, 1 - Math.abs(offset) / half);
        mPaint.setTextSize((mMaxTextSize - mMinTextSize) * scale + mMinTextSize);
        mPaint.setColor(mColorText);
        mPaint.setAlpha((int) (255 * (0.25f + 0.75f * scale)));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of top plus bottom centres the glyphs vertically on the row's position
        // instead of resting them on it.
        float baseline = half + offset - (fm.bottom + fm.top) / 2;
        canvas.drawText(text == null ? "" : text, getWidth() / 2f, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels an unfinished settle, so the wheel does not ease away under
                // the finger.
                handler.removeCallbacks(settle);
                mLastDownY = event.getY();
                // Stops a parent such as a ScrollView from taking over the drag while the wheel is
                // held.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float rowHeight = rowHeight();
                int size = mDataList.size();
                // E.g. with 112 px rows, a 60 px drag down passes 56, moves the selection up one
                // row and leaves the offset at -52.
                while (mMoveLen > rowHeight / 2) {
                    // dragged down: the row above comes to the middle
                    mCurrentSelected = Math.floorMod(mCurrentSelected - 1, size);
                    mMoveLen -= rowHeight;
                }
                while (mMoveLen < -rowHeight / 2) {
                    mCurrentSelected = Math.floorMod(mCurrentSelected + 1, size);
                    mMoveLen += rowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                handler.post(settle);
                break;
            default:
                break;
        }
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending settle steps once the view leaves the window.
        handler.removeCallbacks(settle);
        super.onDetachedFromWindow();
    }
}
