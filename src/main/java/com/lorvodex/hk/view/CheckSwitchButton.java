/*
 * Draws a checkbox as a sliding switch built from five bitmaps, driven by touch and a frame
 * animation. initResources decodes the images and derives the thumb's two end positions and the
 * animation speed. Touch events move the thumb between those ends, and a tap or release starts an
 * animation toward one end. Each animation frame steps thumbPosition until it reaches an end, then
 * posts the checked change 10 ms later. setChecked snaps the thumb to the matching end and
 * notifies both listeners, and onDraw reads thumbX, currentThumb and alpha, which the touch,
 * animation and enabled paths update.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorvodex.hk.R;
import com.lorvodex.hk.util.FrameAnimationController;

/**
 * A Switch is a two-state toggle switch widget that can select between two
 * options. The user may drag the "thumb" back and forth to choose the selected
 * option, or simply tap to toggle as if it were a checkbox.
 */
public class CheckSwitchButton extends CheckBox {
    private Bitmap bottomBitmap; 
    private Bitmap unpressedThumb; 
    private Bitmap pressedThumb;
    private Bitmap currentThumb;
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    private Paint paint;
    /**
     * animating and animVelocity matter only between startAnimation and the end reached in
     * stepAnimation. AnimationRunnable keeps stepping while animating is true.
     */
    private boolean animating;
    private float animPosition;
    private float animVelocity;
    /**
     * Guards the listener calls in setChecked against re-entry when a listener itself calls
     * setChecked. The state still changes in that case; only the nested notification is skipped.
     */
    private boolean notifying;
    private boolean checked;
    private float dragStartPos;
    /**
     * True when the dragged thumb sits past the midpoint, on the unchecked side. ACTION_UP uses it
     * to animate to the end the thumb is nearer to.
     */
    private boolean dragTargetChecked;
    /**
     * Set only on ACTION_DOWN, so later moves and the tap test both measure from the down point.
     */
    private float lastTouchX;
    private float lastTouchY;
    private ViewParent parentView;
    private int touchSlop;
    private int tapTimeout;
    private ClickRunnable clickRunnable;
    private float checkedPos;
    private float uncheckedPos;
    private float switchWidth;
    private float switchHeight;
    private final float swipeDistanceDp;
    private float swipeDistancePx;
    private final float marginDp;
    private float marginPx;
    private RectF clipRect;
    private float thumbWidth;
    /**
     * Centre x of the thumb within the mask. thumbX is its left edge, and that is what onDraw
     * uses.
     */
    private float thumbPosition;
    private float thumbX;
    private final int fullAlpha = 255;
    private int alpha = fullAlpha;
    private PorterDuffXfermode srcInXfermode;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private CompoundButton.OnCheckedChangeListener widgetListener;

    /**
     * Construct a new switch.
     */
    public CheckSwitchButton(Context context) {
        this(context, null);
    }

    /**
     * Construct a new switch with the given attributes.
     */
    public CheckSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    /**
     * Construct a new switch with the given attributes and default style.
     */
    public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Assigned before initResources because the pixel conversion there reads them.
        swipeDistanceDp = 350;
        marginDp = 15;

        initResources(context);
    }

    private void initResources(Context context) {
        paint = new Paint();
        paint.setColor(0xffffffff);
        
        Resources res = context.getResources();
        // A gesture counts as a tap only if it ends within pressed-state duration plus tap timeout
        // and moves less than touchSlop on each axis.
        tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The mask's size sets the switch's size, and onDraw uses the mask to clip the bottom
        // image.
        bottomBitmap = BitmapFactory.decodeResource(res, R.drawable.checkswitch_bottom); 
        pressedThumb = BitmapFactory.decodeResource(res, R.drawable.checkswitch_btn_pressed);
        unpressedThumb = BitmapFactory.decodeResource(res, R.drawable.checkswitch_btn_unpressed);
        frameBitmap = BitmapFactory.decodeResource(res, R.drawable.checkswitch_frame);
        maskBitmap = BitmapFactory.decodeResource(res, R.drawable.checkswitch_mask);
        currentThumb = unpressedThumb;

        // Image metrics used to compare against the dragged position on touch.
        thumbWidth = pressedThumb.getWidth();
        switchWidth = maskBitmap.getWidth();
        switchHeight = maskBitmap.getHeight();
        // Positions are thumb-centre x values, checked at the low end. For a 40 px thumb on a 100 px
        // mask: checkedPos = 20, uncheckedPos = 80.
        checkedPos = thumbWidth / 2.0f;
        uncheckedPos = switchWidth - thumbWidth / 2.0f;

        // thumbPosition is the center x co-ordinate of the thumb
        thumbPosition = checked ? checkedPos : uncheckedPos;
        thumbX = thumbXForPosition(thumbPosition);

        // Convert swipeDistance and margin into pixels:
        float density = getResources().getDisplayMetrics().density;
        // Rounded to whole pixels: at density 2, 350 dp gives (int)(700.5) = 700 px and 15 dp
        // gives 30 px. swipeDistancePx serves as the animation speed in pixels per second.
        swipeDistancePx = (int)(swipeDistanceDp * density + 0.5f);
        marginPx = (int)(marginDp * density + 0.5f);

        // The layer covers the mask shifted down by marginPx, matching where onDraw places every
        // bitmap.
        clipRect = new RectF(0, marginPx, maskBitmap.getWidth(), maskBitmap.getHeight() + marginPx);
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // A disabled switch draws its whole layer at half opacity, 255 / 2 = 127.
        alpha = enabled ? fullAlpha : fullAlpha / 2;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void setCheckedDelayed(final boolean checkedState) {
        // The change is deferred by 10 ms through SetCheckedRunnable rather than made inside the
        // animation frame.
        postDelayed(new SetCheckedRunnable(this, checkedState), 10);
    }
    
    
    @Override
    public void setChecked(boolean aChecked) {
        // Only a real change moves the thumb and notifies; setting the current state again does
        // nothing. checkedListener fires before widgetListener.
        if (checked != aChecked) {
            checked = aChecked;
            thumbPosition = checked ? checkedPos : uncheckedPos;
            thumbX = thumbXForPosition(thumbPosition);
            invalidate();
            if (!notifying) {
                notifying = true;
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(this, checked);
                }
                if (widgetListener != null) {
                    widgetListener.onCheckedChanged(this, checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        widgetListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - lastTouchX);
        float dy = Math.abs(y - lastTouchY);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // start tracking drag
            requestParentNoIntercept();
            lastTouchX = x;
            lastTouchY = y;
            currentThumb = pressedThumb;
            // The drag starts from the end that matches the current state, not from where the
            // thumb is drawn. A drag that begins mid-animation is therefore measured from that
            // end.
            dragStartPos = checked ? checkedPos : uncheckedPos;
            break;
        case MotionEvent.ACTION_MOVE:
            // update drag position
            float currentTime = event.getEventTime() - event.getDownTime();
            // The thumb follows the finger's offset from the down point and is clamped to the two
            // ends. Example with ends 20 and 80: the switch is checked and the finger moves +45,
            // giving 65. That is past the midpoint 50, so dragTargetChecked becomes true.
            float newPos = dragStartPos + event.getX() - lastTouchX;
            thumbPosition = newPos;
            if(thumbPosition >= uncheckedPos){
            	thumbPosition = uncheckedPos;
            }
            if(thumbPosition <= checkedPos){
            	thumbPosition = checkedPos;
            }
            // update drag hysteresis
            dragTargetChecked = (thumbPosition > (checkedPos + (uncheckedPos - checkedPos) / 2)) ;
            thumbX = thumbXForPosition(thumbPosition);
            break;
        case MotionEvent.ACTION_UP:
            // detect if a tap has taken place
            currentThumb = unpressedThumb;
            float totalDragDuration = event.getEventTime() - event.getDownTime();
            // If post returns false, performClick runs at once instead of through clickRunnable.
            if (dy < touchSlop && dx < touchSlop && totalDragDuration < tapTimeout) {
            	if (clickRunnable == null) {
            		clickRunnable = new ClickRunnable();
                }
                if (!post(clickRunnable)) {
                    performClick();
                }
                break;
            }

            // animate to the nearest state
            startAnimation(!dragTargetChecked);
            break;
        }
        invalidate();
        // Events are handled even when the switch is disabled. A false return for a disabled
        // switch tells the framework the gesture isn't consumed, so its later events aren't
        // delivered here.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
    	// A click animates toward the opposite state. The checked state itself changes only when
    	// the animation reaches an end.
    	startAnimation(!checked);
        return true;
    }

    private void requestParentNoIntercept() {
        // passing true, indicates that we shouldn't get in the way of
        // this view's touch handling. Needed for parents such as ScrollView
        parentView = getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
    }

    private float thumbXForPosition(float pos) {
        return pos - thumbWidth / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is drawn first. The bottom image follows through SRC_IN, so it shows only where
        // the mask has pixels, offset by thumbX so it slides with the thumb. Frame and thumb go on
        // top with the transfer mode cleared, and the whole stack is composited at alpha.
        canvas.saveLayerAlpha(clipRect, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0, marginPx, paint);
        paint.setXfermode(srcInXfermode);
        canvas.drawBitmap(bottomBitmap, thumbX, marginPx, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0, marginPx, paint);
        canvas.drawBitmap(currentThumb, thumbX, marginPx, paint); 
        canvas.restore();
    }

    @Override
    protected void onMeasure(int aWidthMeasureSpec, int aHeightMeasureSpec) {
        // Measure specs are ignored. The size is the mask size plus marginPx above and below, e.g.
        // a 60 px mask with 30 px margins measures 120 px tall.
        setMeasuredDimension((int) switchWidth,
                (int) (switchHeight + 2.0f * marginPx));
    }

    private void startAnimation(boolean newState) {
        animating = true;
        // A negative velocity moves toward checkedPos, the low end, so true means animate to
        // checked.
        animVelocity = newState ? -swipeDistancePx : (swipeDistancePx);
        animPosition = thumbPosition;
        // The first step runs at once. AnimationRunnable then requests itself again each frame
        // until stepAnimation stops it.
        new AnimationRunnable().run();
    }
    
    private void stopAnimation() {
        animating = false;
    }
    
    private void stepAnimation() {
        // Each frame advances by velocity × frame duration in ms / 1000. Reaching or passing an
        // end clamps the thumb there, stops the animation and posts the matching checked state.
        animPosition += animVelocity * FrameAnimationController.ANIMATION_FRAME_DURATION / 1000.0f;
        if (animPosition <= checkedPos) {
            stopAnimation();
            animPosition = checkedPos;
            setCheckedDelayed(true);
        } else if (animPosition >= uncheckedPos) { 
            stopAnimation();
            animPosition = uncheckedPos;
            setCheckedDelayed(false);
        }
        setThumbPosition(animPosition);
    }
    
    private void setThumbPosition(float newPosition) {
        thumbPosition = newPosition;
        thumbX = thumbXForPosition(thumbPosition);
        invalidate();
    }
    
    private final class ClickRunnable implements Runnable {
    	@Override
    	public void run() {
            performClick();
        }
    }

    private final class AnimationRunnable implements Runnable {
        @Override
        public void run() {
            if (animating) {
                stepAnimation();
                FrameAnimationController.requestAnimationFrame(this);
            }
        }
    }
}
