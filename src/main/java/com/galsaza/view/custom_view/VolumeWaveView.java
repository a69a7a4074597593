/*
 * A custom View that draws a filled bar centred horizontally, with soft edge images at its two
 * ends. The bar's width follows either a volume percentage or a timed sweep animation. setVolume
 * switches to volume mode. updateAnim starts a java.util.Timer that changes perIndex every
 * mRefreshTime milliseconds and posts redraws. onDraw reads that shared state while holding the
 * view's monitor. The timer task calls stopAnim once the sweep has returned to zero the required
 * number of times.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.Timer;
import java.util.TimerTask;

public class VolumeWaveView extends View {

    /**
     * The animation splits the width into PointCount - 1 = 10 slices, so perIndex stays within
     * 0..10.
     */
    static final int PointCount = 11;
    Paint   mPaintV = new Paint();//填充
    Paint   mPaintF = new Paint();
    int     mPaintColor = 0;
    int     mVolume = 0;
    boolean bAnim   = false;
    Timer   mTimer  = null;
    int     mRefreshTime = 30;
    int     deltWidth = 0;
    boolean bBack     = false;
    boolean bStop = false;
    int     perIndex  = 0;
    int     mAnimCount= 0;
    /**
     * Static, so all instances share it; updateAnim sets it to 1 or 3 and copies it into the task.
     */
    static  int TotalAnimCount = 3;
    int     leftV,rightV;
    boolean bSendVolume = false;
    Bitmap mBitmap;

    public VolumeWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VolumeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeWaveView(Context context) {
        super(context);
    }

    // Draws the two halves of the edge bitmap just outside the left and right bar edges
    private void drawMohu(Canvas canvas,int left,int right) {
        int mWidth = getWidth();
        int mHeight = getHeight();

        int xLeft = mWidth/2;

        // A zero-width bar sitting at the centre needs no edge images.
        if (left==xLeft && right==xLeft){
            return;
        }
        // Loaded on first use, then reused on every later draw.
        if (mBitmap==null){
            BitmapDrawable bd = (BitmapDrawable) WAApplication.sInstance.getResources().getDrawable(R.drawable.jam_i_alexa);
            mBitmap = bd.getBitmap();
        }

        int X;
        int H;
        Rect srcRect;
        Rect dstRect;

        //drawLeft
        X = left;
        H = mHeight;
        srcRect = new Rect(0, 0, mBitmap.getWidth() / 2, mBitmap.getHeight());
        // The left half of the image is stretched into an 80-pixel, full-height strip that ends at
        // the bar's left edge.
        dstRect = new Rect(X - 80, 0, X, H);
        canvas.drawBitmap(mBitmap, srcRect, dstRect, mPaintV);

        //drawRight
        X = right;
        H = mHeight;
        srcRect = new Rect(mBitmap.getWidth()/2, 0, mBitmap.getWidth(), mBitmap.getHeight());
        dstRect = new Rect(X, 0, X + 80, H);
        canvas.drawBitmap(mBitmap, srcRect, dstRect, mPaintV);

    }

    private void stopAnim()
    {
        // With both flags cleared, onDraw takes its empty branch.
        bAnim = false;
        bSendVolume = false;
        if (mTimer!=null)
        {
            mTimer.cancel();
            mTimer = null;
        }
        // postInvalidate rather than invalidate, because this runs on the timer thread.
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	return super.dispatchTouchEvent(ev);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaintV.setColor(mPaintColor);
        mPaintV.setAlpha(255);

        mPaintV.setTypeface(Typeface.DEFAULT);
        mPaintV.setAntiAlias(true);

        //drawV
        int mWidth  = getWidth();
        int mHeight = getHeight();

        int X;
        int W;

        if (bAnim)
        {
            // Example: width 500 gives deltWidth 50; perIndex 4 gives W 200 and X 150, so the bar
            // spans 150..350.
            W = deltWidth * perIndex;
            X = (mWidth - W) / 2;
            leftV = X;
            canvas.drawRect(X, 0, X+W, mHeight, mPaintV);
            rightV = X+W;
            drawMohu(canvas,leftV,rightV);
        }
        else if (bSendVolume)
        {
            // mVolume is a percentage; 40 on width 500 gives W 200. Multiplying before dividing
            // keeps integer precision.
            W = mWidth * mVolume / 100;
            X = (mWidth - W) / 2;
            canvas.drawRect(X, 0, X+W, mHeight, mPaintV);
            drawMohu(canvas,X,X+W);
        }
        else
        {
            // A zero-size rectangle, so nothing visible is drawn.
            canvas.drawRect(0,0,0, 0, mPaintV);
        }
    }

    public void setPaintColor(int color)
    {
        mPaintColor = color;
        invalidate();
    }

    public void setVolume(int value)
    {
        mVolume = value;
        // Has no effect on screen while bAnim is true, because onDraw checks bAnim first.
        bSendVolume = true;
        invalidate();
    }

    public synchronized void updateAnim(boolean back) {
        bAnim = true;
        bSendVolume = false;
        // With back true, the bar shrinks once from its current perIndex down to 0; perIndex is
        // not reset.
        bStop = back;
        if (mTimer!=null)
        {
            mTimer.cancel();
            mTimer = null;
        }

        // Uses the current width; before layout this is 0, so the bar stays empty.
        deltWidth = getWidth() / (PointCount - 1);
        mAnimCount = 0;
        if (bStop){
            TotalAnimCount = 1;
        }else {
            TotalAnimCount = 3;
            bBack = false;
            perIndex = 0;
        }
        // Local copies let a task from a replaced timer see that it is stale.
        final Timer timer = new Timer();
        final int totalCount = TotalAnimCount;
        mTimer = timer;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (VolumeWaveView.this) {
                // A task from a cancelled, older timer may still fire once; this check makes it do
                // nothing.
                if (mTimer != timer) {
                    return;
                }
                postInvalidate();
                if (bStop) {
                    perIndex--;
                }else {
                    if (bBack) {
                        perIndex--;
                    } else {
                        perIndex++;
                    }
                }
                // Clamps at 10 and reverses the direction.
                if (perIndex>=PointCount)
                {
                    perIndex = PointCount -1;
                    bBack = true;
                }
                else if (perIndex<=0)
                {
                    // Each return to 0 counts one cycle: forward mode runs 0→10→0 three times,
                    // stop mode counts one.
                    perIndex = 0;
                    mAnimCount++;
                    bBack = false;
                }

                if (mAnimCount>=totalCount)
                {
                    // Cancels the timer from inside its own task, which ends the repetition.
                    stopAnim();
                }
                }
            }
        },0,mRefreshTime);
    }

}
