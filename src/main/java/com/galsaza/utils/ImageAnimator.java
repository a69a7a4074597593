package com.galsaza.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ingroup Util
 * @brief Helper Class to Animate Images
 */
public class ImageAnimator {
    private ImageView image;

    private volatile int state = 244;

    private List<Integer> frames = null;

    private Timer timer = null;

    private FrameTask frameTask = null;

    private volatile int frameIndex = 0;

    private volatile boolean looping = false;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the animator must
     * be created on a thread that has one, normally the UI thread. All ImageView changes happen
     * here, never on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 241:
                    // The timer can queue several frame messages before frameIndex advances, so
                    // the index is rechecked here. Messages that arrive after stop are dropped by
                    // the state check.
                    if (frameIndex < 0 || frameIndex >= frames.size())
                        return;
                    if (state != 244)
                        return;
                    image.setImageResource(frames.get(frameIndex));
                    frameIndex++;
                    break;
                case 242:
                    // Posted by the timer after the last frame. When looping it restarts from the
                    // first frame; otherwise it clears the image once and drops the task.
                    if (looping) {
                        frameIndex = 0;
                        break;
                    }
                    if (frameTask != null) {
                        frameIndex = 0;
                        timer.purge();
                        frameTask.cancel();
                        state = 243;
                        frameTask = null;
                        image.setImageResource(0);
                    }
                    break;
            }
        }
    };

    /**
     * @brief ImageAnimator constructor
     */
    public ImageAnimator() {
        timer = new Timer();
    }

    /**
     * @brief Set ImageView to animate and Frames to animate
     * @param image
     *            the view to animate
     * @param frames
     *            the drawable resource ids of the frames
     */
    public void setFrames(ImageView image, List<Integer> frames) {
        this.image = image;
        this.frames = frames;
    }

    /**
     * @brief Start the animation
     * @param looping
     *            true if needs to loop
     * @param frameRate
     *            The gap between two frames
     */
    public void start(boolean looping, int frameRate) {
        // Cancels any running task first, so only one FrameTask is ever scheduled on this Timer.
        // frameRate is the period in milliseconds, and the first frame fires immediately.
        // setFrames must be called first, or run() fails on null frames.
        stop();
        this.looping = looping;
        frameIndex = 0;
        state = 244;
        frameTask = new FrameTask();
        timer.schedule(frameTask, 0, frameRate);
    }

    /**
     * @brief To Stop Animation
     */
    public void stop() {
        if (frameTask != null) {
            frameIndex = 0;
            state = 243;
            timer.purge();
            frameTask.cancel();
            frameTask = null;
            image.setImageResource(0);
        }
    }

    class FrameTask extends TimerTask {

        public FrameTask() {
        }

        @Override
        public void run() {
            if (frameIndex < 0 || state == 243)
                return;

            // frameIndex is advanced and reset by the handler, not here. Once it reaches the frame
            // count a message is posted: looping restarts from the first frame, otherwise the
            // animation stops.
            if (frameIndex < frames.size())
                handler.obtainMessage(241, 0, 0, null).sendToTarget();
            else {
                handler.obtainMessage(242, 0, 0, null).sendToTarget();
            }
        }
    }
}
