/*
 * Queues Runnables to run later on one shared Handler. requestAnimationFrame waits one frame and
 * requestFrameDelay waits a given delay. Both wrap the Runnable in a message with what 1000, and
 * CallbackHandler runs it when that message arrives.
 */
package com.lorvodex.hk.util;

import android.os.Handler;
import android.os.Message;

/**
 * Set animation to 60 frames per second, providing a suitable approximation to android native
 * animation
 *
 */
public class FrameAnimationController {
    /**
     * Integer division makes this 16 ms, slightly shorter than a true 60 fps frame.
     */
    public static final int ANIMATION_FRAME_DURATION = 1000 / 60;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * this class, and every Runnable runs on that thread.
     */
    private static final Handler handler = new CallbackHandler();

    private FrameAnimationController() {
        throw new UnsupportedOperationException();
    }

    public static void requestAnimationFrame(Runnable runnable) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, ANIMATION_FRAME_DURATION);
    }

    public static void requestFrameDelay(Runnable runnable, final long delayMillis) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private static class CallbackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // A message without a Runnable is ignored, and so is any other what value.
                    if (msg.obj != null) ((Runnable) msg.obj).run();
                    break;
            }
        }
    }
}
