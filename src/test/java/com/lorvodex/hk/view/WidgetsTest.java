/*
 * Exercises CheckSwitchButton, EmptyScrollLayout, SizeAdjustingTextView and
 * TextViewFixTouchConsume in a plain Activity, built anew for each test instance. The helpers feed
 * made-up MotionEvents straight into dispatchTouchEvent and lay views out at exact pixel sizes.
 * They then run the main looper so that posted clicks and animations finish before the asserts.
 * The switch is driven by taps and drags on its parent, and the empty layout by swapping its views
 * inside a ScrollView's child. The text view is checked by the text size it picks and by whether a
 * touch is consumed.
 */
package com.lorvodex.hk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorvodex.hk.AppTestSupport;
import com.lorvodex.hk.view.sizeadjustingtextview.SizeAdjustingTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shared widgets, each in a plain activity (real text layout: NATIVE graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static boolean touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event has its down time now and its event time 10 ms later. The return value says
        // whether the touch was consumed, which the link test checks.
        return v.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, action, x, y, 0));
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // idle runs only tasks that are due now, which is why the switch still reads its old state
        // until idleFor(300 ms).
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View v, float fromX, float toX) {
        touch(v, MotionEvent.ACTION_DOWN, fromX, 5);
        touch(v, MotionEvent.ACTION_MOVE, toX, 5);
        touch(v, MotionEvent.ACTION_UP, toX, 5);
        // The 300 ms let the thumb's settle animation after the drag finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void layout(View v, int w, int h) {
        // EXACTLY specs force the given size, so the widths asserted later come from here and not
        // from the screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void checkSwitchButtonTogglesOnTap() {
        FrameLayout parent = new FrameLayout(activity);
        CheckSwitchButton button = new CheckSwitchButton(activity);
        parent.addView(button);
        activity.setContentView(parent);
        // Taps at (5,5) and drags at y=5 rely on the button sitting in the FrameLayout's top-left
        // corner.
        layout(parent, 400, 400);
        List<Boolean> told = new ArrayList<>();
        button.setOnCheckedChangeListener((b, checked) -> told.add(checked));

        tap(parent, 5, 5);
        assertFalse("the thumb animates first", button.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(button.isChecked());
        tap(parent, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(button.isChecked());
        button.setChecked(true);
        // a drag that ends nearer the other end settles there: unchecked to the right, checked to the left
        drag(parent, 12, 44);
        assertFalse(button.isChecked());
        drag(parent, 36, 4);
        assertTrue(button.isChecked());
        // One call per change, in order: the tap on, the tap off, setChecked(true), the drag off
        // and the drag on.
        assertEquals(List.of(true, false, true, false, true), told);

        // A disabled button ignores the tap, so it stays checked and the listener gets no sixth
        // call.
        button.setEnabled(false);
        tap(parent, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(button.isChecked());
        assertEquals(5, told.size());
    }

    @Test
    public void emptyScrollLayoutShowsOneViewWithItsMessage() {
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        scrollView.addView(content);
        activity.setContentView(scrollView);
        // The shown view goes into the ScrollView's only child and replaces whatever was shown
        // before, so content never holds more than one.
        EmptyScrollLayout empty = new EmptyScrollLayout(activity, scrollView);

        empty.showLoading();
        assertEquals(1, content.getChildCount());
        assertEquals("加载中…\n", AppTestSupport.texts(content));
        empty.showEmpty();
        assertEquals("暂无内容\n", AppTestSupport.texts(content));
        // Changes the error view's text before the view is shown.
        empty.setErrorMessage("网络不给力");
        empty.showError();
        assertEquals("网络不给力\n", AppTestSupport.texts(content));
        assertEquals(1, content.getChildCount());
        empty.hide();
        assertEquals("", AppTestSupport.texts(content));

        // built without a ScrollView, then given one whose child comes later: shown once there is one
        EmptyScrollLayout late = new EmptyScrollLayout(activity);
        // The first two showLoading calls have no child to go into and must not throw; only the
        // third, made after the child exists, lands in it.
        late.showLoading();
        ScrollView later = new ScrollView(activity);
        late.setScrollView(later);
        late.showLoading();
        LinearLayout child = new LinearLayout(activity);
        later.addView(child);
        late.showLoading();
        assertEquals("加载中…\n", AppTestSupport.texts(child));
        // the loading view fills the container as the empty view does
        layout(later, 300, 400);
        // Its width is the 300 px the ScrollView was laid out at.
        assertEquals(300, late.getLoadingView().getWidth());
    }

    @Test
    public void sizeAdjustingTextViewShrinksToTheMinimum() {
        SizeAdjustingTextView view = new SizeAdjustingTextView(activity);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 40 pixels.
        view.setTextSize(0, 40);
        view.setText("香港指南 香港指南");
        layout(view, 200, 60);
        float fitted = view.getTextSize();
        // Below 40 shows that it shrank; above 20 shows that it stopped before reaching the
        // minimum.
        assertTrue("shrunk to fit: " + fitted, fitted < 40 && fitted > 20);

        view.setText("香港指南 香港指南 香港指南 香港指南 香港指南 香港指南 香港指南 香港指南 香港指南 香港指南");
        // No measure or layout runs between setText and this check, so the resize must happen as
        // the text is set. Text this long stops at the 20 px minimum.
        assertEquals(20f, view.getTextSize(), 0f);
        // short text grows back to the size that was set
        view.setText("香港");
        assertEquals(40f, view.getTextSize(), 0f);
    }

    @Test
    public void linkTapIsConsumedPlainTextTapIsNot() {
        TextViewFixTouchConsume view = new TextViewFixTouchConsume(activity);
        // The span covers "@amy" (0–4), so x=5 hits it, while x=250 falls on plain text in the
        // 1000 px line.
        view.setTextSize(0, 20);
        List<View> clicked = new ArrayList<>();
        SpannableString text = new SpannableString("@amy says hello to everyone here");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicked.add(widget);
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(TextViewFixTouchConsume.ClickableLinkMovementMethod.getInstance());
        view.setText(text);
        activity.setContentView(view);
        layout(view, 1000, 100);

        // Over the link, both down and up are consumed, and onClick fires once with the view as
        // its widget.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(touch(view, MotionEvent.ACTION_UP, 5, 5));
        assertEquals(List.of(view), clicked);
        // Over plain text neither event is consumed, so the touch is left for a parent view to
        // handle.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 250, 5));
        assertFalse(touch(view, MotionEvent.ACTION_UP, 250, 5));
        assertEquals(1, clicked.size());
    }
}
