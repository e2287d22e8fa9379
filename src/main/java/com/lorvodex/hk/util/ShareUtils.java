package com.lorvodex.hk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.lorvodex.hk.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtils {
    private Context context;
    public ShareUtils(Context context) {
        this.context= context;
    }

    /**
     * shareImageUrl is a remote image and shareImageUrl2 is a local file path; both are passed on
     * as given.
     */
    public void share(String shareId, String title, String content, String shareUrl, String shareImageUrl, String shareImageUrl2) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);//title
        oks.disableSSOWhenAuthorize();
        oks.setText(content);//content

        oks.setUrl(shareUrl); // weixin
        oks.setTitleUrl(shareUrl); // qq zon

        oks.setImageUrl(shareImageUrl);//picture

        oks.setOid(shareId);


        L.i("LOG","\turl:" + shareUrl + "    imageUrl:" + shareImageUrl);

        oks.setImagePath(shareImageUrl2); //local picture

        oks.setSilent(true);

        // QZone is hidden from the platform list in both share flows.
        oks.addHiddenPlatform(QZone.NAME);

        oks.setSiteUrl("www.share-site.example");

        oks.setShareContentCustomizeCallback(new ShareCustomizer());

        oks.show(context);// show window
    }

    public static void shareApp(Context activity) {
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(activity.getString(R.string.app_name));//title
        oks.setText(activity.getString(R.string.first_share_content, activity.getString(R.string.app_download_url)));//content
        oks.setUrl(activity.getString(R.string.app_download_url)); // weixin
        oks.setTitleUrl(activity.getString(R.string.app_download_url)); // qq zon

        // No path separator is added, so the file sits next to the cache dir with a name ending in
        // "comm_logo.png", not inside it. A null cache dir gives the path "nullcomm_logo.png".
        File image2 = new File(activity.getExternalCacheDir() + "comm_logo.png");
        if (!image2.getParentFile().exists()) {
            image2.getParentFile().mkdirs();
        }
        // The logo is written once and reused on later shares. A failed write is swallowed, and
        // the path is still passed on.
        if (!image2.exists()) {
            Bitmap bmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(
                    R.raw.icon_logo));
            try {
                bmap.compress(Bitmap.CompressFormat.PNG, 95, new FileOutputStream(image2));
            } catch (Exception e) {
            }

        }
        oks.setImagePath(image2.getPath()); //local picture

        oks.setSilent(true);
        oks.addHiddenPlatform(QZone.NAME);

        oks.show(activity);
    }


    /**
     * An inner class because it needs the outer context. Weibo gets no image, and its text is
     * rebuilt from the title, the URL and the download link.
     */
    public class ShareCustomizer implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setImagePath(null);
                paramsToShare.setText(context.getString(R.string.share_detail_text, paramsToShare.getTitle(),
                        paramsToShare.getUrl(), context.getString(R.string.app_download_url)));
            }
        }
    }
}
