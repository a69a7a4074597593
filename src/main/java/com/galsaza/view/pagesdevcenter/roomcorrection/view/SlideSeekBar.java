/*
 * A horizontal slider with one draggable thumb whose x position is turned into a half-unit value:
 * a gain from 0 to 12, or a Q from 0.1 to 10, depending on the slide type. The constructor reads
 * the styled attributes, and init() then scales the thumb bitmap and sets the start positions.
 * Each measure pass fixes the line's start, end and length from the measured width and places the
 * thumb from smallRange through rangeToX. Touch events move slideLowX, and updateRange() converts
 * it with computRange() and reports it through OnRangeChangeListener. onDraw paints the two line
 * segments and the thumb at slideLowX.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.triangle.R;

import app.ui.attrs.StyleableAttrs;
import player.host.MediaInfoHolder;
import logging.Logger;
import app.lang.ResourceLookup;

public class SlideSeekBar extends View {

    /**
     * Slide types that pick the mapping used by computRange and rangeToX: TYPE_GAIN gives 0 to 12
     * in 0.5 steps, and TYPE_Q gives 0.1, then 0.5 up to 10.
     */
    public static int TYPE_GAIN = 0;
    public static int TYPE_Q = 1;
    //滑动类型，TYPE_GAIN：增益，TYPE_Q：Q值
    private int mSlideType = TYPE_GAIN;

    //滑动线的长度
    private int lineLength = 400;
    /**
     * Vertical centre of the line and thumb. It is recomputed from the view height on every draw
     * and also used by onTouchEvent for hit testing.
     */
    private int lineY;
    private int lineEnd;
    /**
     * Pixel x of the line's ends. They are set provisionally in the constructor and again on every
     * measure pass.
     */
    private int lineStart;
    /**
     * Horizontal insets read from a dimension resource through the shared MediaInfoHolder
     * resources while the fields initialise, before the constructor body runs.
     */
    private int paddingLeft = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10);
    private int paddingRight = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10);
    /**
     * init() grows paddingTop by the text or rule height. It only feeds the height measurement;
     * lineY does not use it.
     */
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int lineWidth;
    private int ruleLineHeight;
    //滑动过的线的颜色
    private int inColor = Color.BLUE;
    //滑动顶部的点未滑动过的颜色
    private int outColor = Color.BLUE;
    //最大值
    private int bigValue;
    //最小值
    private int smallValue;
    /**
     * Current value reported to the listener. It starts at smallValue and is changed by dragging
     * or by setSmallRange.
     */
    private float smallRange;
    private Paint linePaint;
    private Paint bitmapPaint;
    /**
     * Thumb image, taken from an attribute or a fallback mipmap. init() replaces it with a copy
     * scaled to imageWidth by imageHeight.
     */
    private Bitmap bitmapLow;
    private int imageWidth;
    private int imageHeight;
    /**
     * Pixel size of the scaled thumb, used to centre it when drawing, to size the touch hit box
     * and to compute the measured size.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * x of the thumb centre; everything that is drawn and reported derives from it.
     */
    private int slideLowX;
    private int textSize;
    private int slideBigX;
    /**
     * True only from an ACTION_DOWN on the thumb until the next ACTION_UP or ACTION_CANCEL;
     * ACTION_MOVE is ignored otherwise.
     */
    private boolean isLowerMoving;
    /**
     * When set, init() reserves room above the line for the larger of textSize and ruleLineHeight
     * + ruleTextSize instead of textSize alone.
     */
    private boolean hasRule;
    private int ruleTextSize;
    private OnRangeChangeListener onChangeListener;

    /**
     * onRangeChanged fires on each thumb move made by touch. onRangeReleased fires on every
     * ACTION_UP or ACTION_CANCEL with the current value, even when the gesture never moved the
     * thumb.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(float smallRange);
        void onRangeReleased(float smallRange);
    }

    public void setOnChangeListener(OnRangeChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void setSlideType(int type) {
        mSlideType = type;
    }

    /**
     * Stores the value without invalidating or requesting layout, so the thumb moves to it only
     * when getMyMeasureWidth runs again.
     */
    public void setSmallRange(float smallRange) {
        this.smallRange = smallRange;
    }

    /**
     * Converts dp to px using the display density, adding 0.5 before truncation so the result
     * rounds; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px instead of 27.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public SlideSeekBar(Context context) {
        this(context, null);
    }

    public SlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NonConstantResourceId")
    public SlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These come from the 400 px default length and are replaced by getMyMeasureWidth once the
        // real width is known.
        lineStart = paddingLeft;
        lineEnd = lineStart + lineLength;

        // Defaults for attributes the XML leaves out; the loop below only visits attributes that
        // are actually set.
        bigValue = 100;
        smallValue = 0;
        ruleTextSize = 20;
        ruleLineHeight = 20;

        // Each case value is an index into StyleableAttrs.slideSeekBar, so reordering that array
        // changes which field each attribute lands in.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.slideSeekBar, defStyleAttr, 0);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    bigValue = a.getInteger(attr, 100);
                    break;
                case 2:
                    hasRule = a.getBoolean(attr, false);
                    break;
                case 4:
                    bitmapLow = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
                    break;
                case 5:
                    imageHeight = (int) a.getDimension(attr, dip2px(getContext(), 20f));
                    break;
                case 6:
                    imageWidth = (int) a.getDimension(attr, dip2px(getContext(), 20f));
                    break;
                case 7:
                    inColor = a.getColor(attr, Color.BLACK);
                    break;
                case 8:
                    lineWidth = (int) a.getDimension(attr, dip2px(getContext(), 10f));
                    break;
                case 9:
                    outColor = a.getColor(attr, Color.YELLOW);
                    break;
                case 11:
                    ruleLineHeight = (int) a.getDimension(attr, dip2px(getContext(), 10f));
                    break;
                case 13:
                    ruleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 15:
                    smallValue = a.getInteger(attr, 100);
                    break;
                case 17:
                    textSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        // init() depends on the attribute values read above, so it must run after the loop.
        init();
    }

    /**
     * Dispatches on mSlideType at call time, so changing the type changes how later positions are
     * converted. Any other type gives 0.
     */
    private float computRange(int slideLowX) {
        if (mSlideType == TYPE_GAIN) {
            return computeGainRange(slideLowX);
        } else if (mSlideType == TYPE_Q) {
            return computeQRange(slideLowX);
        }
        return 0;
    }

    private float computeQRange(int slideLowX) {
        // The line is split into 20 half-unit steps in float math. With 400 px each step is 20 px:
        // 30 px from the start gives ceil(1.5) = 2 → 1.0, and the end gives 20 → 10.0 at any
        // width. Only the exact start maps to 0.1 instead of 0.
        int step = (int) Math.ceil((float) (slideLowX - lineStart) * 20f / lineLength);
        float ret = 0;
        if (step == 0) {
            ret = 0.1f;
        } else {
            ret = 0.5f * step;
        }
        return ret;
    }

    private float computeGainRange(int slideLowX) {
        // The line is split into 24 half-unit steps in float math, so the end of the line gives
        // 24 steps → 12.0 at any width.
        int step = (int) Math.ceil((float) (slideLowX - lineStart) * 24f / lineLength);
        // Any x inside a step rounds up: on a 400 px line, 50 px past the start gives ceil(3.0) =
        // 3 steps, which is 1.5, while 51 px gives ceil(3.06) = 4 steps, which is 2.0.
        return 0.5f * step;
    }

    /**
     * Inverse of the compute methods: it doubles the value, rounds it to a step count and moves
     * that many step widths from lineStart. For Q on a 400 px line, 1.0 gives step 2, so lineStart
     * + 40; 0.1 gives round(0.2) = 0, so lineStart, which computeQRange maps back to 0.1.
     */
    private int rangeToX(float range) {
        int step = Math.round(range * 2);
        if (mSlideType == TYPE_Q) {
            return lineStart + (int) (step * lineLength / 20f);
        }
        // Every type other than TYPE_Q uses the 24-step gain grid.
        return lineStart + (int) (step * lineLength / 24f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算Y坐标
        lineY = getHeight() - paddingBottom - bitmapHeight / 2;
        // The paint is created once but reconfigured on each draw, because its colour switches
        // between the two segments.
        if (linePaint == null) {
            linePaint = new Paint();
        }
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        //绘制滑动过的线
        canvas.drawLine(lineStart, lineY, slideLowX, lineY, linePaint);
        linePaint.setColor(outColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        //绘制未滑动过的线
        canvas.drawLine(slideLowX, lineY, lineEnd, lineY, linePaint);
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        // The bitmap's top-left corner is offset by half its size so the thumb is centred on
        // (slideLowX, lineY).
        canvas.drawBitmap(bitmapLow, slideLowX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
    }

    /**
     * The wanted height is the vertical padding plus the thumb height plus 10 px. EXACTLY takes
     * the larger of that and the spec size, AT_MOST the smaller, and UNSPECIFIED the wanted height
     * itself. For example, a 40 px thumb with paddingTop 30 wants 80 px, so AT_MOST 60 yields 60.
     */
    private int getMyMeasureHeight(int measureSpec) {
        int myHeight;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                myHeight = Math.max(size, paddingBottom + paddingTop + bitmapHeight + 10);
                break;
            case MeasureSpec.UNSPECIFIED:
                myHeight = paddingBottom + paddingTop + bitmapHeight + 10;
                break;
            case MeasureSpec.AT_MOST:
            default:
                myHeight = Math.min(size, paddingBottom + paddingTop + bitmapHeight + 10);
                break;
        }
        return myHeight;
    }

    /**
     * The minimum width is both paddings plus two thumb widths; EXACTLY takes the larger of that
     * and the spec size, and every other mode takes the smaller.
     */
    private int getMyMeasureWidth(int measureSpec) {
        int myWidth;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                myWidth = Math.max(size, paddingLeft + paddingRight + bitmapWidth * 2);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                myWidth = Math.min(size, paddingLeft + paddingRight + bitmapWidth * 2);
                break;
        }
        // The line geometry follows from the measured width. For example, with both paddings at 15
        // px and an EXACTLY width of 430, lineLength is 400 and the line runs from 15 to 415.
        lineLength = myWidth - paddingLeft - paddingRight;
        lineEnd = lineLength + paddingLeft;
        lineStart = paddingLeft;
        // Places the thumb at the step for smallRange, the inverse of the mapping used for
        // dragging.
        slideLowX = rangeToX(smallRange);
        return myWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec),
                getMyMeasureHeight(heightMeasureSpec));
    }

    private void init() {
        // When no thumb image attribute was given, falls back to the icon_round mipmap; the size
        // fields below are read from whichever bitmap results.
        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), ResourceLookup.getMipmapId("icon_round"));
        }
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        Matrix matrix = new Matrix();
        // An unset imageWidth or imageHeight keeps the bitmap's own size in that direction.
        float scaleWidht = imageWidth > 0 ? ((float) imageWidth) / bitmapWidth : 1f;
        float scaleHeight = imageHeight > 0 ? ((float) imageHeight) / bitmapHeight : 1f;
        matrix.postScale(scaleWidht, scaleHeight);
        // createBitmap returns a new scaled copy, so the size is read again afterwards; a 60×60
        // source with imageWidth 30 and imageHeight unset becomes 30×60.
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        // The thumb starts at the provisional lineStart and the value at smallValue; the first
        // measure pass then moves the thumb to rangeToX(smallRange).
        slideLowX = lineStart;
        slideBigX = lineEnd;
        smallRange = smallValue;
        if (hasRule) {
            paddingTop += Math.max(textSize, ruleLineHeight + ruleTextSize);
        } else {
            paddingTop += textSize;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN whichever branch ran.
        super.onTouchEvent(event);
        float eventX = event.getX();
        float eventY = event.getY();
        boolean lowerBlockTouched;
        boolean inRangeX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box is a thumb-sized rectangle centred on the thumb. A press inside it
                // starts a drag that ACTION_MOVE follows.
                lowerBlockTouched = Math.abs(eventY - lineY) < bitmapHeight / 2;
                inRangeX = Math.abs(eventX - slideLowX) < bitmapWidth / 2;
                if (lowerBlockTouched && inRangeX) {
                    isLowerMoving = true;
                } else if (eventX >= lineStart && eventX <= slideLowX - bitmapWidth / 2 && lowerBlockTouched) {
                    slideLowX = (int) eventX;
                    updateRange();
                    postInvalidate();
                } else if (eventX <= lineEnd && eventX >= slideBigX + bitmapWidth / 2 && lowerBlockTouched) {
                    slideBigX = (int) eventX;
                    updateRange();
                    postInvalidate();
                } else {
                    Logger.debug("Log-Tag", "out of range!");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Accepts x up to half a thumb left of lineStart, so a drag slightly past the
                // start snaps to it. x beyond lineEnd is clamped to it.
                if (isLowerMoving && eventX >= lineStart - bitmapWidth / 2) {
                    slideLowX = (int) eventX;
                    if (slideLowX < lineStart) {
                        slideLowX = lineStart;
                    } else if (slideLowX > lineEnd) {
                        slideLowX = lineEnd;
                    }
                    updateRange();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag and reports the value once per gesture.
                isLowerMoving = false;
                if (onChangeListener != null) {
                    onChangeListener.onRangeReleased(smallRange);
                }
                break;
        }

        return true;
    }

    /**
     * Converts the thumb x through computRange and notifies the listener synchronously from
     * onTouchEvent, so onRangeChanged can fire many times during one drag.
     */
    private void updateRange() {
        smallRange = computRange(slideLowX);
        if (onChangeListener != null) {
            onChangeListener.onRangeChanged(smallRange);
        }
    }
}
