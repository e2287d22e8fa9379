/*
 * Exercises DiscoveryDetailActivity on item 103 from the StubServer, reading its views through
 * fields the test can reach from the same package. The checks cover images with tag overlays,
 * author and address, content with a clickable link, tags, likes and the newest comments. loaded
 * opens the item and waits until comments appear, and the tests then read the other sections
 * without further waiting. setUp resets statics, enters touch mode and clears running animations
 * before starting the server. Other tests cover the tag toggle, tag and menu actions,
 * pull-to-refresh, and unknown or missing ids.
 */
package com.lorvodex.hk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvodex.hk.AppTestSupport;
import com.google.gson.Gson;
import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.CommentNewestBean;
import com.lorvodex.hk.stub.StubServer;
import com.lorvodex.hk.util.DisplayUtils;
import com.lorvodex.hk.view.TagImageView;
import com.lorvodex.hk.view.TagView;
import com.lorvodex.hk.view.clicktextview.CustomizedClickableSpan;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

/** The discovery detail screen against the API stand-in, item "103". */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // a user who taps is in touch mode, where the detail's link texts take no focus
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // a looper reset drops the animation frames but not nineoldandroids' list of running animations
        ValueAnimator.clearAllAnimations();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DiscoveryDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryDetailActivity.class);
        // A null id leaves the extra out entirely, which is how the test opens the screen with no
        // id.
        if (id != null) intent.putExtra("id", id);
        return Robolectric.buildActivity(DiscoveryDetailActivity.class, intent).setup().get();
    }

    private DiscoveryDetailActivity loaded() throws Exception {
        DiscoveryDetailActivity a = open("103");
        // Comments are the part the test waits for; once they show, every other section is read
        // without waiting further.
        assertTrue(AppTestSupport.waitFor(() -> a.commentsLayout.getChildCount() > 0));
        return a;
    }

    private TagView tag(DiscoveryDetailActivity a, int image, int i) {
        // image is a position in the image list, and i indexes the tag views inside that image's
        // fl_content overlay.
        TagImageView v = (TagImageView) a.imageListLayout.getChildAt(image);
        return (TagView) ((ViewGroup) v.findViewById(R.id.fl_content)).getChildAt(i);
    }

    @Test
    public void rendersItemFromServer() throws Exception {
        DiscoveryDetailActivity a = loaded();
        // The progress dialog is the latest dialog shown and must be dismissed once loading has
        // finished.
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(a.progressDialog.isShowing());
        int w = DisplayUtils.getScreenWidth();
        assertEquals(2, a.imageListLayout.getChildCount());
        View img = ((TagImageView) a.imageListLayout.getChildAt(0)).getImage();
        // Each image is square, at the full screen width.
        assertEquals(w, img.getLayoutParams().width);
        assertEquals(w, img.getLayoutParams().height);
        assertEquals("Lumen Skin\n", AppTestSupport.texts(tag(a, 0, 0)));
        assertEquals("HK$ 320\n", AppTestSupport.texts(tag(a, 0, 1)));
        assertEquals("Tsim Sha Tsui\n", AppTestSupport.texts(tag(a, 1, 0)));
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tag(a, 0, 0).getLayoutParams();
        // Both margins are fractions of the screen width: on a 360 px screen, 0.25 gives a left
        // margin of 90 and 0.35 gives a top margin of 126.
        assertEquals((int) (0.25f * w), p.leftMargin);
        assertEquals((int) (0.35f * w), p.topMargin);

        assertEquals("Cleo", a.nameView.getText().toString());
        assertEquals("Tsim Sha Tsui", a.addrView.getText().toString());
        Spanned text = (Spanned) a.contentView.getText();
        // Exactly one clickable span, and it covers the URL text inside the content.
        CustomizedClickableSpan[] links = text.getSpans(0, text.length(), CustomizedClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://example.com/cream", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Each tag is prefixed with # and followed by a carriage return.
        assertEquals("#skincare\r#cream\r", a.tabView.getText().toString());
        // the like count and the two liking users' avatars
        assertEquals("2\n", AppTestSupport.texts(a.likeUsersView));
        // Three children for two likers, so the avatar layout holds one child more than there are
        // liking users.
        assertEquals(3, ((ViewGroup) a.likeUsersView.findViewById(R.id.ly_frends)).getChildCount());

        // Comments run newest first; a reply is prefixed with the name of the user it answers.
        assertEquals("最新评论（3）\nAmy\n2015-03-06 08:00\nLooks great\n"
                + "Cleo\n2015-03-05 13:10\n回复Ben：At the Tsim Sha Tsui shop\n"
                + "Ben\n2015-03-05 12:00\nWhere did you buy it?\n", AppTestSupport.texts(a.commentLayout));

        // a total above the comments that came back shows those that came
        new CommentNewestResponseListener(a).onResponse(new Gson().fromJson(
                "{\"count\":30,\"comments\":[{\"time\":\"2015-03-07 09:00\",\"content\":\"Hi\"}]}", CommentNewestBean.class));
        // The header takes count (30) rather than the one comment returned, the old rows are
        // replaced rather than appended to, and a comment without a name shows only its time and
        // content.
        assertEquals("最新评论（30）\n2015-03-07 09:00\nHi\n", AppTestSupport.texts(a.commentLayout));
    }

    @Test
    public void tappingImageTogglesTags() throws Exception {
        DiscoveryDetailActivity a = loaded();
        View image = a.imageListLayout.getChildAt(0);
        // The first click starts hiding the tags, which stay visible until 600 ms of looper time
        // pass; then the tapped image's tags are gone while the other image's tag stays.
        image.performClick();
        assertEquals(View.VISIBLE, tag(a, 0, 0).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, tag(a, 0, 0).getVisibility());
        assertEquals(View.GONE, tag(a, 0, 1).getVisibility());
        assertEquals(View.VISIBLE, tag(a, 1, 0).getVisibility());
        // A second click shows the tags again at once, with no wait.
        image.performClick();
        assertEquals(View.VISIBLE, tag(a, 0, 0).getVisibility());
        assertEquals(View.VISIBLE, tag(a, 0, 1).getVisibility());
    }

    @Test
    public void brandTagOpensBrandPage() throws Exception {
        DiscoveryDetailActivity a = loaded();
        // A brand tag opens the brand list, passing the tag's oid and using the tag's text as the
        // title.
        tag(a, 0, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AreaBrandDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("district_brand.21", next.getStringExtra(AreaBrandDetailListActivity.KEY_OID));
        assertEquals("Lumen Skin", next.getStringExtra(AreaBrandDetailListActivity.KEY_TITLE));
    }

    @Test
    public void shareHandsItemToPickedPlatform() throws Exception {
        DiscoveryDetailActivity a = loaded();
        shadowOf(a).clickMenuItem(R.id.action_share);
        // Item 1 of the platform menu sends a plain ACTION_SEND whose text is the item's content,
        // a space, and the item's public URL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Night cream", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Best night cream so far, see http://example.com/cream http://www.example.com/discovery/item/103",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentAndLikeDialogOkOpensDownload() throws Exception {
        DiscoveryDetailActivity a = loaded();
        // Comment and like each show a dialog; OK opens the download page once idling has run any
        // work posted by the click.
        for (int id : new int[]{R.id.action_comment, R.id.action_like}) {
            shadowOf(a).clickMenuItem(id);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://www.shop.example/app/download", view.getDataString());
        }
    }

    private void pull(DiscoveryDetailActivity a) {
        // A 200 dp downward drag, converted to pixels so that the distance in dp is the same at
        // any density.
        float d = 200 * a.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent straight to the scroll view as one drag that starts near the
        // top.
        a.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        a.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 10 + d, 0));
        a.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10 + d, 0));
    }

    @Test
    public void pullRefreshesAfterFirstLoad() throws Exception {
        DiscoveryDetailActivity a = loaded();
        for (int i = 0; i < 2; i++) {
            pull(a);
            // Each pull shows the progress dialog again, and after the reload there are still two
            // images, not four, so a refresh replaces the image views rather than adding to them.
            assertTrue(a.progressDialog.isShowing());
            assertTrue(AppTestSupport.waitFor(() -> !a.progressDialog.isShowing()));
            assertEquals(2, a.imageListLayout.getChildCount());
        }
    }

    @Test
    public void unknownIdDrawsNothingAndNoIdCloses() throws Exception {
        // An id the server does not know still shows and then dismisses the progress dialog, but
        // draws no images, info or comments.
        DiscoveryDetailActivity a = open("999");
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertTrue(AppTestSupport.waitFor(() -> !a.progressDialog.isShowing()));
        assertEquals(0, a.imageListLayout.getChildCount());
        assertEquals("", AppTestSupport.texts(a.findViewById(R.id.ic_discovery_info)) + AppTestSupport.texts(a.commentLayout));
        // Without an id, the activity is already finishing by the end of setup.
        assertTrue(open(null).isFinishing());
    }
}
