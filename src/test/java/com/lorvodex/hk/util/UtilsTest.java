/*
 * Checks LinkTextUtils, TimeUtils, ColumnWrapperAdapter and LocationTimeoutListener against the
 * Robolectric application context. Link text is scanned into CustomizedClickableSpans, which are
 * listed as type and covered text. Times are built back from the current clock, so the relative
 * labels hold whenever the test runs. The adapter is driven with five items. The location timeout
 * is checked with latches that wait in real time.
 */
package com.lorvodex.hk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvodex.hk.adapter.ColumnWrapperAdapter;
import com.lorvodex.hk.view.TextViewFixTouchConsume;
import com.lorvodex.hk.view.clicktextview.CustomizedClickableSpan;
import com.networkbench.agent.impl.location.LocationTimeoutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The utilities, the grid adapter wrapper and the network agent's location timeout. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linkTextSpansMentionsTopicsAndLinks() {
        TextView view = new TextView(context);
        // The leading and trailing spaces and the Chinese words must stay outside every span,
        // while the query "?b=1" stays inside the link.
        LinkTextUtils.setLinkText(context, view, " @amy_1 逛 #铜锣湾# 看 http://hk.example.com/a?b=1 吧 ");
        Spanned text = (Spanned) view.getText();
        StringBuilder spans = new StringBuilder();
        // The expected string fixes the order REFER, TOPIC, LINK in which getSpans gives the spans
        // back.
        for (CustomizedClickableSpan s : text.getSpans(0, text.length(), CustomizedClickableSpan.class)) {
            spans.append(s.mFuncType).append(' ').append(text.subSequence(text.getSpanStart(s), text.getSpanEnd(s))).append('\n');
        }
        assertEquals("REFER @amy_1\nTOPIC #铜锣湾#\nLINK http://hk.example.com/a?b=1\n", spans.toString());
        assertTrue(view.getMovementMethod() instanceof TextViewFixTouchConsume.ClickableLinkMovementMethod);
        // A second call replaces the text, so only the https link's one span remains, with none
        // left over from the first call.
        LinkTextUtils.setLinkText(context, view, "看 https://hk.example.com/b");
        text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), CustomizedClickableSpan.class).length);

        // A URI gives the text after its path prefix, a bare id passes through unchanged, and an
        // empty string gives null.
        assertEquals("discovery.103", LinkTextUtils.getDiscoverId("xhsdiscover://item/discovery.103"));
        assertEquals("103", LinkTextUtils.getDiscoverId("103"));
        assertNull(LinkTextUtils.getDiscoverId(""));
        // A decimal point is accepted, but a minus sign or an empty string is not.
        assertTrue(LinkTextUtils.isNumeric("1418.5"));
        assertFalse(LinkTextUtils.isNumeric("-1"));
        assertFalse(LinkTextUtils.isNumeric(""));
    }

    @Test
    public void timeUtilsUnitsAndComparisons() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        // day is 1440 × 60000 = 86,400,000 ms.
        long minute = 60000L, day = 1440 * minute;
        // Each pair is an offset back from now and the label expected for it. Units round down: 65
        // days is 2 months, 15 days is 2 weeks and 90 minutes is 1 hour. A time a day ahead gets
        // the same label as zero.
        String[][] cases = {
            {"" + 400 * day, "1年前"}, {"" + 65 * day, "2个月前"}, {"" + 15 * day, "2周前"},
            {"" + 3 * day, "3天前"}, {"" + 90 * minute, "1小时前"}, {"" + 5 * minute, "5分钟前"},
            {"0", "刚刚"}, {"" + -day, "刚刚"}};
        for (String[] c : cases) {
            // The format drops seconds, which moves the date back by up to 59 s: five minutes back
            // reads as 5:00 to 5:59 old, which is still 5 minutes.
            assertEquals(c[1], TimeUtils.getDiffTime(format.format(new Date(now - Long.parseLong(c[0])))));
        }
        // A string the format can't parse gives null rather than an exception.
        assertNull(TimeUtils.getDiffTime("yesterday"));

        // The comparison is numeric: 1418.9 beats 1418, and "9" loses to "10" although it sorts
        // after it as text. A value that isn't a number gives false rather than throwing.
        assertTrue(TimeUtils.compareMillis("1418.9", "1418"));
        assertFalse(TimeUtils.compareMillis("9", "10"));
        assertFalse(TimeUtils.compareMillis("x", "1"));

        Calendar noon = Calendar.getInstance();
        // Noon local time: adding 11 hours gives 23:00 the same day, and adding 13 hours gives
        // 01:00 the next day.
        noon.set(2015, Calendar.MAY, 20, 12, 0, 0);
        long t = noon.getTimeInMillis();
        assertTrue(TimeUtils.isSameDayOfMillis(t, t + 11 * 60 * minute));
        assertFalse(TimeUtils.isSameDayOfMillis(t, t + 13 * 60 * minute));
        assertTrue(TimeUtils.isSameDayOfMillis(now));
    }

    @Test
    public void columnWrapperAdapterRowsAndCellClicks() {
        ArrayAdapter<String> items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c", "d", "e"});
        // Five items in rows of two give 3 rows: a,b then c,d then e alone.
        ColumnWrapperAdapter<ArrayAdapter<String>> rows = new ColumnWrapperAdapter<>(context, items);
        List<String> clicks = new ArrayList<>();
        rows.setOnCellClickListener((row, col) -> clicks.add(row + "," + col));
        ListView list = new ListView(context);

        assertEquals(3, rows.getCount());
        ViewGroup row1 = (ViewGroup) rows.getView(1, null, list);
        assertEquals(2, row1.getChildCount());
        assertEquals("d", ((TextView) row1.getChildAt(1)).getText().toString());
        assertEquals(1, ((ViewGroup) rows.getView(2, null, list)).getChildCount());
        // a recycled full row keeps one cell for the short last row
        assertEquals(1, ((ViewGroup) rows.getView(2, row1, list)).getChildCount());

        ViewGroup row0 = (ViewGroup) rows.getView(0, null, list);
        row0.getChildAt(1).performClick();
        // the second number is the cell's item index
        assertEquals(List.of("0,1"), clicks);
    }

    @Test
    public void locationTimeoutFiresUnlessALocationCameFirst() throws Exception {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        CountDownLatch timedOut = new CountDownLatch(1);
        // With a 50 timeout and no location, the callback must fire within the 2 s wait.
        new LocationTimeoutListener(manager, 50, l -> timedOut.countDown());
        assertTrue(timedOut.await(2, TimeUnit.SECONDS));

        CountDownLatch late = new CountDownLatch(1);
        // A location that arrives before the 200 timeout must stop the callback; the 500 ms wait
        // outlasts the timeout, so a callback still pending would be caught.
        new LocationTimeoutListener(manager, 200, l -> late.countDown()).onLocationChanged(new Location("gps"));
        assertFalse(late.await(500, TimeUnit.MILLISECONDS));
    }
}
