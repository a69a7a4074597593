/*
 * Decodes a GIF resource into a Movie and redraws it continually. Each onDraw picks the frame from
 * the time since the first draw, modulo the movie's duration, draws it scaled to fit and centred
 * inside the padding, and posts another invalidate while the view is visible. setMovieResource
 * resets the clock so playback starts over, and it requests a layout because onMeasure sizes the
 * view from the movie's dimensions plus padding.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF from the resources in a loop ({@link #setMovieResource}), scaled to fit
 * and centred. It only animates while shown.
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;
    private int movieResId;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Movie draws in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Plays the GIF resource resId from its first frame; 0 clears it. */
    public void setMovieResource(int resId) {
        // The id is stored even if decoding fails, so getMovieResource returns what was asked for.
        movieResId = resId;
        movie = null;
        if (resId != 0) {
            try (InputStream in = getResources().openRawResource(resId)) {
                movie = Movie.decodeStream(in);
            } catch (Exception e) {
                movie = null;
            }
        }
        // 0 means not started; the next onDraw stores the real start time.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public int getMovieResource() {
        return movieResId;
    }

    public Movie getMovie() {
        return movie;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize lets an exact spec win and caps the natural size at an AT_MOST limit.
        int w = resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0 would make the modulo below divide by zero, so 1000 ms is used instead.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // The frame time loops: 2500 ms after the start, with a 1000 ms duration, the movie shows
        // time 500.
        movie.setTime((int) ((now - movieStart) % duration));
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uniform fit scale: a 100x50 movie in a 300x300 content area gives min(3, 6) = 3, so it
        // is drawn at 300x150 with a vertical offset of 75.
        float scale = Math.min(availW / movie.width(), availH / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (availW - movie.width() * scale) / 2,
                getPaddingTop() + (availH - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (getVisibility() == VISIBLE) {
            // Asks for the next frame; a view that is not VISIBLE stops the loop until something
            // invalidates it again.
            postInvalidateOnAnimation();
        }
    }
}
