/*
 * Paints a volume gauge centred in the view: in style 1 a filled disc first, then a faint full
 * track and a brighter arc whose sweep is volume as a share of max, an icon just above the centre
 * and text below it. Setters only store a value and invalidate; onDraw computes all geometry from
 * the current width and height.
 */
package com.views.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The volume ring shown on a volume key press: an arc from the start angle for volume out of the
 * maximum, an icon and the volume number in the middle, and (style 1) a round dark background
 * with a label such as the device name.
 */
public class VolumeView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable icon;
    private String label = "";
    private int volumeStyle;
    /**
     * 270 degrees is the top of the circle in Canvas angles, so the arc starts at twelve o'clock
     * unless setStartAngel changes it.
     */
    private int startAngle = 270;
    private int volume;
    private int max = 100;
    private float ringWidth;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = dp(4);
        bgPaint.setColor(Color.parseColor("#99000000"));
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setColor(Color.parseColor("#55FFFFFF"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** 0: ring only; 1: ring on a round background with the label. */
    public void setVolumeStyle(int style) { volumeStyle = style; invalidate(); }
    public void setBGColor(int color) { bgPaint.setColor(color); invalidate(); }
    public void setHintTextColor(int color) { textPaint.setColor(color); invalidate(); }
    /**
     * Whatever colour is passed, the track's alpha is set to 0x55 so it stays faint under the arc.
     */
    public void setProgressBGColor(int color) { ringBgPaint.setColor(color); ringBgPaint.setAlpha(0x55); invalidate(); }
    public void setProgressColor(int color) { ringPaint.setColor(color); invalidate(); }
    public void setTextLing(String text) { label = text == null ? "" : text; invalidate(); }
    public String getTextLing() { return label; }
    public void setStartAngel(int degrees) { startAngle = degrees; invalidate(); }

    public void setImageResource(int resId) {
        icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public int getVolume() { return volume; }
    public int getMax() { return max; }

    public void setMax(int value) {
        // At least 1, so the sweep division in onDraw is never by zero.
        max = Math.max(1, value);
        invalidate();
    }

    public void setVolume(int value) {
        // Clamps to the maximum in force now, so set the maximum before the volume.
        volume = Math.max(0, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (volumeStyle == 1) {
            // The disc fills the largest circle that fits, with radius half the shorter side.
            canvas.drawCircle(cx, cy, size / 2f, bgPaint);
        }
        // The radius leaves room for the stroke and, in style 1, an 8dp margin inside the disc;
        // e.g. size 300px, ringWidth 8px and dp(8) of 16px give 150 - 8 - 16 = 126.
        float r = size / 2f - ringWidth - (volumeStyle == 1 ? dp(8) : 0);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringBgPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeWidth(ringWidth);
        canvas.drawArc(oval, 0, 360, false, ringBgPaint);
        canvas.drawArc(oval, startAngle, 360f * volume / max, false, ringPaint);
        float iconSize = r * 0.6f;
        if (icon != null) {
            // The icon is a square of side 0.6r whose bottom edge sits on the centre line, filling
            // the space just above the centre.
            icon.setBounds((int) (cx - iconSize / 2), (int) (cy - iconSize), (int) (cx + iconSize / 2), (int) cy);
            icon.draw(canvas);
        }
        // Baselines sit a multiple of the text size below the centre, 1.2 for the number and 2.6
        // for the label, so the two lines do not overlap.
        canvas.drawText(String.valueOf(volume), cx, cy + textPaint.getTextSize() * 1.2f, textPaint);
        if (volumeStyle == 1 && !label.isEmpty()) {
            canvas.drawText(label, cx, cy + textPaint.getTextSize() * 2.6f, textPaint);
        }
    }
}
