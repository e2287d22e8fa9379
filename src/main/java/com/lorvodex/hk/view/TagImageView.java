/*
 * Square image sized to the screen width, with tag labels laid over it at relative positions.
 * initImage loads the URL through the application's Volley image loader. initTagData stores tag
 * beans and calls updateTagView, which creates a TagView per bean, adds it to the content layout
 * and keeps it in tagViews. A click on the view toggles the tags through TagImageClickListener,
 * which reads tagViews, tagsVisible and mAnimTime.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;
import com.lorvodex.hk.bean.ImgTagBean;
import com.lorvodex.hk.bean.ImgTagPositionBean;
import com.lorvodex.hk.util.DisplayUtils;

import java.util.ArrayList;

public class TagImageView extends RelativeLayout {


    public final int mAnimTime = 500;
    private boolean animating;
    private NetworkImageView networkImage;
    /**
     * Every tag view created by updateTagView, in creation order; TagImageClickListener animates
     * them on click.
     */
    ArrayList<TagView> tagViews = new ArrayList<>();
    ArrayList<String> urlList;
    /**
     * Starts true because new tags are added visible and flipped in.
     */
    boolean tagsVisible = true;
    int index = -1;

    private RelativeLayout contentLayout;
    private String imageUrl;
    private ArrayList<ImgTagBean> tagData;

    LayoutInflater inflater;
    Context context;

    public TagImageView(Context context) {
        super(context);
        animating = false;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tagimg, this);
        this.context = context;
        findViews();
        setListeners();
    }

    private void findViews() {

        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        networkImage = (NetworkImageView) findViewById(R.id.iv_img);

    }

    private void setListeners() {

        setOnClickListener(new TagImageClickListener(this));
    }

    /**
     * updateTagView appends to contentLayout and tagViews without removing views, so each call
     * adds the tags again.
     */
    public void initTagData(ArrayList<ImgTagBean> tagData) {
        this.tagData = tagData;
        updateTagView();
    }


    public void initImage(String imageUrl) {

        this.imageUrl = imageUrl;
        initImage();
    }


    /**
     * Does nothing until a URL is set. Both sides of the image become the screen width, and the
     * content layout takes the same layout params, so tags are placed within that square.
     */
    public void initImage() {

        if (imageUrl != null && networkImage != null) {

            ViewGroup.LayoutParams vlp = networkImage.getLayoutParams();
            vlp.height = DisplayUtils.getScreenWidth();
            vlp.width = DisplayUtils.getScreenWidth();
            networkImage.setLayoutParams(vlp);
            RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) networkImage.getLayoutParams();
            contentLayout.setLayoutParams(contentLp);
            try {
                networkImage.setBackgroundResource(R.color.pic_back);
                networkImage.setErrorImageResId(R.drawable.common_bg_rectangleimg_fail);
                networkImage.setImageUrl(imageUrl, XhsApplication.getImageLoader());
                // 防止OOM
            } catch (OutOfMemoryError err) {
                // An OutOfMemoryError while setting up the image is caught so the view keeps
                // working, and a garbage collection is requested.
                System.gc();
            }


        }
    }

    public void updateTagView() {
        if (tagData != null) {

            for (int i = 0; i < tagData.size(); i++) {
                ImgTagBean bean = tagData.get(i);
                TagView view = new TagView(context);
                view.initData(bean);
                RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                contentLayout.addView(view, vlp);
                YoYo.with(Techniques.FlipInX).duration(mAnimTime).playOn(view);
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                ImgTagPositionBean position = bean.getPosition();
                // Tags without a position keep the default top-left placement.
                if (position != null) {
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    if (networkImage != null) {
                        networkImage.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                    // Position x and y scale the square's side; on a 1080 px wide screen, x 0.5
                    // and y 0.25 give margins of 540 and 270 px.
                    int contentWidth = DisplayUtils.getScreenWidth();
                    int contentHeight = DisplayUtils.getScreenWidth();
                    float marginY = position.getY() * contentWidth;
                    float marginX = position.getX() * contentHeight;
                    // UNSPECIFIED specs let the tag report its natural size, which the edge checks
                    // below need before layout has run.
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                    int viewWidth = view.getMeasuredWidth();
                    int viewHeight = view.getMeasuredHeight();

                    // keep the tag inside the image
                    if ((marginY + viewHeight) > contentHeight) {
                        marginY = (contentHeight - viewHeight) - DisplayUtils.dpToPx(10.0F);
                    }
                    if ((marginX + viewWidth) > contentWidth) {
                        marginX = (contentWidth - viewWidth) - DisplayUtils.dpToPx(10.0F);
                    }

                    layoutParams.setMargins((int) marginX, (int) marginY, 0, 0);
                }
                view.setLayoutParams(layoutParams);
                tagViews.add(view);
            }
        }
    }

    public ImageView getImage() {
        return networkImage;
    }

    public void setUrlList(int index, ArrayList<String> urlList) {
        this.urlList = urlList;
        this.index = index;
    }
}
