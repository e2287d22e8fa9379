/*
 * Shows one discovery post and its newest comments. onCreate reads the post id, binds the views
 * and, through loadDetail, shows a progress dialog and requests the item from DiscoveryCom.
 * renderDetail fills in the images with their tag data, the author, the place, the linked
 * description, clickable hashtags and the avatars of users who liked the post.
 * requestNewestComments and renderComments fill the comment block, capped at pageSize rows with a
 * "more" link. The share item reads detailItem, while comment and like only show a dialog; views
 * must be bound before either render method runs.
 */
package com.lorvodex.hk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.CommentBean;
import com.lorvodex.hk.bean.DiscoveryDetailItem3Bean;
import com.lorvodex.hk.bean.ImageBean;
import com.lorvodex.hk.bean.ImgTagBean;
import com.lorvodex.hk.bean.UserBean;
import com.lorvodex.hk.request.com.DiscoveryCom;
import com.lorvodex.hk.util.DisplayUtils;
import com.lorvodex.hk.util.L;
import com.lorvodex.hk.util.LinkTextUtils;
import com.lorvodex.hk.util.ShareUtils;
import com.lorvodex.hk.view.AvatarImageView;
import com.lorvodex.hk.view.LikeUsersScrollImageView;
import com.lorvodex.hk.view.ProgressNormalDialog;
import com.lorvodex.hk.view.TagImageView;
import com.lorvodex.hk.view.TextViewFixTouchConsume;
import com.lorvodex.hk.view.clicktextview.CustomizedClickableSpan;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DiscoveryDetailActivity extends BaseActivity {
    private String logTag = DiscoveryDetailActivity.class.getSimpleName();
    /**
     * pageSize is both the cap on the comment rows that renderComments draws and the list size at
     * which the "more" link appears.
     */
    final int firstPage = 1;
    final int pageSize = 25;

    String discoveryId = "";
    String userId = "";
    boolean selected = false;

    LinearLayout imageListLayout;
    LinearLayout discoveryInfoLayout;
    LinearLayout commentLayout;

    PullToRefreshScrollView scrollView;
    AvatarImageView avatarView;
    TextView nameView;
    TextView addrView;
    TextView followView;
    TextViewFixTouchConsume contentView;
    TextView tabView;
    LikeUsersScrollImageView likeUsersView;

    LinearLayout commentsLayout;
    TextView commentCountView;
    TextView moreView;

    UserBean user;
    ArrayList<ImageBean> images;
    ArrayList<TagImageView> tagImageViews = new ArrayList<TagImageView>();

    /**
     * Read by the share action, which does nothing while this is null.
     */
    DiscoveryDetailItem3Bean detailItem;

    /**
     * A null context or id starts nothing, while uid may be null. A context that is not an
     * Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String id, String uid) {
        if (context != null && id != null) {

            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("uid", uid);

            intent.setClass(context, DiscoveryDetailActivity.class);
            if (!(context instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discoveryId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("uid");

        // Without an id the activity closes before any layout or request, so later methods can
        // rely on discoveryId being non-empty.
        if (TextUtils.isEmpty(discoveryId)) {
            finish();
            return;
        }
        L.i("id:" + discoveryId);
        setContentView(R.layout.activity_discoverydetail);
        getActionBar().setTitle(R.string.discovery_detail_title);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();
        setupRefresh();
        loadDetail();
    }

    @Override
    public String getPageName() {
        return "DiscoveryDetailActivity";
    }

    private void bindViews() {
        imageListLayout = (LinearLayout) findViewById(R.id.ic_imagelist);
        discoveryInfoLayout = (LinearLayout) findViewById(R.id.ic_discovery_info);
        commentLayout = (LinearLayout) findViewById(R.id.ic_comment);

        scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_view);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        addrView = (TextView) findViewById(R.id.tv_addr);
        followView = (TextView) findViewById(R.id.tv_fouce);
        contentView = (TextViewFixTouchConsume) findViewById(R.id.tv_content);
        tabView = (TextView) findViewById(R.id.tv_tab);
        likeUsersView = (LikeUsersScrollImageView) findViewById(R.id.lus_frends);

        commentsLayout = (LinearLayout) findViewById(R.id.ly_comments);
        commentCountView = (TextView) findViewById(R.id.tv_count);
        moreView = (TextView) findViewById(R.id.tv_more);
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(new DiscoveryRefreshListener(this));
    }

    private void loadDetail() {
        // Pull-to-refresh is switched off before the first load, so the user cannot pull to
        // refresh while that load runs.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        showLoadingAndLoad();
    }

    final void showLoadingAndLoad() {
        // Each call builds a new dialog and stores it in progressDialog, where BaseActivity.onStop
        // dismisses it if it is still showing. The request is sent only once the dialog is up.
        progressDialog = ProgressNormalDialog.createDialog(this);
        progressDialog.showProgressNormalDialog();

        requestDetail();
    }

    private void requestDetail() {
        // Passes DiscoveryDetailItem3Bean.RequestData as the reply class, with
        // DiscoveryDetailResponseListener for results and createErrorListener for failures.
        DiscoveryCom.item(this, discoveryId, DiscoveryDetailItem3Bean.RequestData.class,
                new DiscoveryDetailResponseListener(this), createErrorListener());
    }

    /**
     * A null bean leaves the screen as it was. Each call clears imageListLayout first, so
     * rendering again replaces the images instead of appending to them.
     */
    final void renderDetail(DiscoveryDetailItem3Bean bean) {
        if (bean != null) {
            L.i(bean.toString());

            images = bean.getImages();
            imageListLayout.removeAllViews();
            if (images != null) {
                ArrayList<ArrayList<ImgTagBean>> tagList = null;

                // tags_info holds a JSON array with one tag list per image, indexed like images.
                // If parsing fails, the stack trace is printed and tagList stays null, so the
                // images are drawn without tags.
                if (!TextUtils.isEmpty(bean.getTags_info())) {
                    try {
                        Gson gson = new Gson();
                        Type type = new ImgTagListTypeToken(this).getType();
                        tagList = gson.fromJson(bean.getTags_info(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<String> userList = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    TagImageView imageView = new TagImageView(this);
                    // 初始化tag信息
                    if (tagList != null && i < tagList.size() && tagList.get(i) != null) {
                        imageView.initTagData(tagList.get(i));
                    }
                    imageView.initImage(images.get(i).getUrl());
                    // The URL is appended before setUrlList is called, so image i is given its
                    // index along with a list that already holds its own URL.
                    userList.add(images.get(i).getUrl());
                    imageView.setUrlList(i, userList);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Every image except the first gets a 5-pixel top margin, which spaces the
                    // images apart with no gap above the first.
                    if (i != 0)
                        p.setMargins(0, 5, 0, 0);
                    imageListLayout.addView(imageView, p);
                    tagImageViews.add(imageView);
                }
            }


            user = bean.getUser();
            if (user != null) {
                avatarView.initDisplayImage(AvatarImageView.AVATAR_NOMAL, true, user.getImage(),
                        XhsApplication.getImageLoader());
                nameView.setText(user.getNickname());

            }

            // The address view is shown only for a geo with a non-empty name; otherwise its
            // visibility stays as the layout set it.
            if (bean.getGeo() != null && !TextUtils.isEmpty(bean.getGeo().getName())) {
                addrView.setVisibility(View.VISIBLE);
                addrView.setText(bean.getGeo().getName());
            }

            // content
            LinkTextUtils.setLinkText(this, contentView, bean.getDesc());


            // tags
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                // The tag text is cleared first so that new tags are not appended onto text from
                // an earlier render.
                tabView.setText("");
                tabView.setVisibility(View.VISIBLE);

                for (int i = 0; i < bean.getTags().size(); i++) {
                    // Each tag becomes "#name\r" with a CustomizedClickableSpan of type TAG over
                    // its whole length, carrying the tag's id.
                    String tagStr = "#" + bean.getTags().get(i).getName() + "\r";
                    SpannableString sp = new SpannableString(tagStr);
                    sp.setSpan(new CustomizedClickableSpan(this,tagStr, CustomizedClickableSpan.ClickableSpanFuncType.TAG, bean.getTags().get(i).getId()),
                            0, tagStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tabView.append(sp);
                    // LinkMovementMethod is what lets the TextView pass taps through to the
                    // clickable spans.
                    tabView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }


            // like user list
            likeUsersView.initData(bean.getLike_users(), bean.getLikes(), DisplayUtils
                    .getScreenWidth(), discoveryId, bean.isInlikes(), true);
        }
    }

    /**
     * Asks DiscoveryCom for this post's newest comments, with CommentNewestResponseListener
     * handling the result.
     */
    final void requestNewestComments() {
        DiscoveryCom.getDiscoveryNewestComment(this, discoveryId,
                new CommentNewestResponseListener(this), createErrorListener());
    }

    /**
     * A null list leaves the comment block untouched. Otherwise the header shows commentCounts,
     * the total, formatted into the discovery_detail_comment_new_count string.
     */
    public void renderComments(final ArrayList<CommentBean> commentList, int commentCounts) {
        if (commentList != null) {
            String formatPos = getResources().getString(R.string.discovery_detail_comment_new_count);
            commentCountView.setText(String.format(formatPos, commentCounts));

            // The total can be larger than the list that came back, so at most the list is shown.
            int count = Math.min(commentCounts, commentList.size());
            // At pageSize or more entries, the row count becomes exactly 25 and the "more" link
            // appears. A total of 40 with 30 returned draws 25 rows, while a total of 3 with 10
            // returned draws 3 rows and no link.
            if (commentList.size() >= pageSize) {
                count = pageSize;
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new DiscoveryDetailIgnoreClickListener(this));
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            // Old rows are removed first, and a divider goes before every row except the first.
            commentsLayout.removeAllViews();
            CommentBean bean;
            for (int i = 0; i < count; i++) {
                View itemView = inflater.inflate(R.layout.listitem_comment, null);
                View spitView = inflater.inflate(R.layout.ic_spitview, null);
                itemView.setBackgroundResource(R.drawable.common_white_to_gray);

                AvatarImageView commentsAvatarView = (AvatarImageView) itemView
                        .findViewById(R.id.iv_avatar);
                TextView commentNameView = (TextView) itemView.findViewById(R.id.tv_name);
                TextView timeView = (TextView) itemView.findViewById(R.id.tv_time);
                TextViewFixTouchConsume contentView = (TextViewFixTouchConsume) itemView
                        .findViewById(R.id.tv_content);
                if (i != 0) {
                    commentsLayout.addView(spitView);
                }

                commentsLayout.addView(itemView);

                bean = commentList.get(i);

                // Every row gets a click listener, even one whose bean is null; a null bean leaves
                // that row's views unfilled.
                itemView.setOnClickListener(new DiscoveryDetailIgnoreClickListener(this));

                if (bean != null) {
                    UserBean uBean = bean.getUser();
                    if (uBean != null) {
                        commentsAvatarView.initDisplayImage(AvatarImageView.AVATAR_NOMAL, true, uBean.getImage(),
                                XhsApplication.getImageLoader());
                        commentNameView.setText(uBean.getNickname());
                    }
                    timeView.setText(bean.getTime());
                    String prefix = "";
                    
                    // A reply is prefixed with the target comment author's name through
                    // comment_rep_for; with no target, or a target without a user, the prefix
                    // stays empty.
                    CommentBean replyBean = bean.getTarget_comment(); 
                    if ( replyBean != null && replyBean.getUser()!=null){
                        prefix = String.format(getResources().getString(R.string.comment_rep_for), replyBean.getUser().getNickname());
                    }
                    LinkTextUtils.setLinkTextWithPrefix(this, contentView, prefix, bean.getContent());
                }
            }
        }
    }

    // ////////////////////////////////////////////
    // menu operation
    // ////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, final MenuItem item) {
        int id = item.getItemId();
        // Share needs a loaded detailItem. It passes the id, name and description, the
        // discovery_item_url string with the id appended, and the first image's URL.
        if (id == R.id.action_share) {
            if (detailItem != null) {
                final ShareUtils shareUtils = new ShareUtils(this);
                shareUtils.share(
                        detailItem.getId(),
                        detailItem.getName(),
                        detailItem.getDesc(),
                        getString(R.string.discovery_item_url) + detailItem.getId(),
                        detailItem.getImages().get(0).getUrl(), null);
            }
        }

        // Comment and like take no action here; they only show a dialog whose OK button is handled
        // by DialogOkListener.
        if (id == R.id.action_comment || id == R.id.action_like) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.wanzheng_title).setMessage(R.string.wanzheng_detail_msg);
            builder.setPositiveButton(R.string.wanzheng_ok, new DialogOkListener(this));
            builder.setNegativeButton(R.string.wanzheng_cancel, null);
            builder.show();
        }

        // Every item, handled or not, still falls through to the base handler.
        return super.onMenuItemSelected(featureId, item);
    }
}
