/*
 * Shows a Volley network image at a fixed square size, optionally clipped to a circle.
 * initDisplayImage sizes the view, sets the loading and failure placeholders, stores the circular
 * flag and starts the load. onDraw either draws normally or, when circular, renders the current
 * drawable into an offscreen bitmap, masks it with an oval through DST_IN and draws the result.
 * The masked bitmap and the oval mask are kept between frames, and invalidate drops both so the
 * next circular draw rebuilds them.
 */
package com.lorvodex.hk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.util.DisplayUtils;
import com.lorvodex.hk.util.L;

import java.lang.ref.WeakReference;

public class AvatarImageView extends NetworkImageView {
    private boolean circular;
    private Paint maskPaint;
    /**
     * Weak so the masked bitmap can be reclaimed; onDraw rebuilds it whenever get() returns null
     * or the bitmap was recycled.
     */
    private WeakReference<Bitmap> cachedResult;
    /**
     * Opaque oval the size of the view, recycled by invalidate and recreated on the next circular
     * draw once it is found recycled.
     */
    private Bitmap cachedMask;
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int avatarSize;
    /**
     * The numeric names carry the same numbers as the word names, e.g. AVATAR_BIG and AVATAR_80
     * are both 80.
     */
    public final static int AVATAR_BIG = 80;
    public final static int AVATAR_NOMAL = 40;
    public final static int AVATAR_LITTlE = 30;
    public final static int AVATAR_80 = 80;
    public final static int AVATAR_40 = 40;
    public final static int AVATAR_30 = 30;

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context) {
        super(context);

    }

    /*
     * 设置位图
     */
    public void initDisplayImage(int avatarSize, boolean circular,
            String imgUrl, ImageLoader imageListener) {
        // Stored in pixels after dpToPx, and both branches below use this value. With layout
        // params present, the exact size is written into them. Without them only min and max
        // bounds can be set, which pin both dimensions to the same value.
        this.avatarSize = DisplayUtils.dpToPx(avatarSize);
        if (getLayoutParams() != null) {
            getLayoutParams().height = this.avatarSize;
            getLayoutParams().width = this.avatarSize;
        } else {
            setMinimumWidth(this.avatarSize);
            setMaxWidth(this.avatarSize);
            setMinimumHeight(this.avatarSize);
            setMaxHeight(this.avatarSize);
        }
        setDefaultImageResId(R.drawable.common_bg_avatar_loading);
        setErrorImageResId(R.drawable.common_bg_avatar_loadfail);
        // Set before setImageUrl so the flag is in place for the draws that follow the load.
        this.circular = circular;
        setImageUrl(imgUrl, imageListener);
    }

    @Override
    public void invalidate() {
        // Dropping the cached result and recycling the mask forces onDraw to rebuild both.
        // cachedMask still points at the recycled bitmap, which onDraw detects through isRecycled.
        this.cachedResult = null;
        if (this.cachedMask != null)
            this.cachedMask.recycle();
        super.invalidate();
    }

    /*
     * 绘画处理
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {

        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        if (!this.circular) {
            super.onDraw(canvas);
        } else {
            // Everything drawn for the circle goes into an offscreen layer. restoreToCount in
            // finally pops it even on the early return or after an exception.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                    null, Canvas.ALL_SAVE_FLAG);
            try {
                Bitmap result = null;

                if (cachedResult != null) {
                    result = cachedResult.get();
                }

                // Rebuild path: a fresh ARGB_8888 bitmap of the view size receives the drawable,
                // then the mask is applied. At 160×160 px such a bitmap takes 160×160×4 = 102,400
                // bytes. With a zero width or height, createBitmap throws
                // IllegalArgumentException, which lands in the catch below.
                if (result == null || result.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        result = Bitmap.createBitmap(getWidth(), getHeight(),
                                Bitmap.Config.ARGB_8888);

                        Canvas imageCanvas = new Canvas(result);

                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(imageCanvas);

                        if ((this.cachedMask == null)
                                || (this.cachedMask.isRecycled())) {
                            this.cachedMask = getBitmap();
                        }
                        // maskPaint is non-null here because getBitmap, or an earlier draw,
                        // created it through getPaint. The paint is shared with the final draw, so
                        // it is reset and given DST_IN here. Drawing the oval then keeps the image
                        // only where the mask is opaque, leaving the corners transparent.
                        this.maskPaint.reset();
                        this.maskPaint.setAntiAlias(true);
                        this.maskPaint.setFilterBitmap(true);
                        this.maskPaint.setXfermode(dstInXfermode);

                        imageCanvas.drawBitmap(this.cachedMask, 0.0F, 0.0F,
                                getPaint());

                        cachedResult = new WeakReference<Bitmap>(result);
                    }
                }
                // No drawable yet: nothing is drawn, and finally still restores the layer.
                if (result == null) {
                    return;
                }

                // Clear DST_IN so the masked result is drawn onto the layer normally rather than
                // masking it.
                this.maskPaint.setXfermode(null);

                canvas.drawBitmap(result, 0.0F, 0.0F, getPaint());
            } catch (Exception e) {
                // Any failure here is logged with the view id, and the frame is skipped.
                System.gc();
                L.e(String.format(
                        "Failed to draw, Id :: %s. Error occurred :: %s",
                        getId(), e.toString()));
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    private Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Black opaque oval inscribed in the view bounds. The anti-aliased paint leaves its edge
        // pixels partly transparent, which softens the circle's edge after DST_IN.
        bitmapCanvas.drawOval(new RectF(0.0F, 0.0F, getWidth(), getHeight()),
                getPaint());

        return bitmap;
    }

    private Paint getPaint() {
        // Created lazily with anti-aliasing, bitmap filtering and black colour. onDraw later
        // changes its transfer mode, so a caller gets whatever mode was last set.
        if (this.maskPaint == null) {
            this.maskPaint = new Paint();
            this.maskPaint.setAntiAlias(true);
            this.maskPaint.setFilterBitmap(true);
            this.maskPaint.setColor(Color.BLACK);
        }

        return this.maskPaint;
    }
}
