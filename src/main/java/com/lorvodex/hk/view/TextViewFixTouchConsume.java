/*
 * TextView whose touch handling lets clickable spans work without swallowing other touches. With
 * ClickableLinkMovementMethod as its movement method, TextView.onTouchEvent passes each touch to
 * that method. The method sets consumed when a ClickableSpan is under the touch. onTouchEvent then
 * returns consumed, so touches outside links go on to parent views.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewFixTouchConsume extends TextView {
    /**
     * Reset before each event; only ClickableLinkMovementMethod sets it to true, on a span hit.
     */
    boolean consumed;
    /**
     * When false, onTouchEvent returns the normal TextView result instead.
     */
    boolean consumeTouch = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(
            Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        consumed = false;
        boolean superResult = super.onTouchEvent(event);
        // only report the event as handled when a link span took it
        if (consumeTouch) {
            return consumed;
        } else {
            return superResult;
        }

    }

    public static class ClickableLinkMovementMethod extends
            LinkMovementMethod {
        static ClickableLinkMovementMethod instance;
        public static ClickableLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(
                TextView widget,
                Spannable buffer,
                MotionEvent event) {

            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int)event.getX();
                int y = (int)event.getY();

                // Converts the touch point from view coordinates to text layout coordinates by
                // removing padding and adding scroll; x 50 with left padding 10 and scroll 0 gives
                // 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Finds the character offset under the point, then any ClickableSpan covering it.
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off,
                        ClickableSpan.class);

                if (link.length != 0) {
                    // DOWN selects the span's text range; UP runs the first span's onClick.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume)widget).consumed = true;
                    }
                    return true;
                } else {
                    // With no link under the point, this drops any selection, lets Touch handle
                    // the event, and reports it as not handled.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }

            // Other actions such as MOVE and CANCEL go straight to Touch.
            return Touch.onTouchEvent(widget, buffer, event);
        }

    }

}
