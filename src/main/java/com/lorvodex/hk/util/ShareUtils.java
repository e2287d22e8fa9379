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
import java.io.InputStream;

public class ShareUtils {
    private Context context;
    public ShareUtils(Context context) {
        this.context= context;
    }

    /**
     * shareImageUrl is a remote image and shareImagePath is a local file path; both are passed on
     * as given.
     */
    public void share(String shareId, String title, String content, String shareUrl, String shareImageUrl, String shareImagePath) {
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

        oks.setImagePath(shareImagePath); //local picture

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

        // The logo goes into the external cache dir, or the app's own one while external storage
        // is unavailable.
        File cacheDir = activity.getExternalCacheDir();
        File logoFile = new File(cacheDir != null ? cacheDir : activity.getCacheDir(), "comm_logo.png");
        if (!logoFile.getParentFile().exists()) {
            logoFile.getParentFile().mkdirs();
        }
        // The logo is written once and reused on later shares. A failed write leaves no file, so
        // the next share writes it again.
        if (!logoFile.exists()) {
            try (InputStream in = activity.getResources().openRawResource(R.raw.icon_logo);
                 FileOutputStream out = new FileOutputStream(logoFile)) {
                Bitmap bmap = BitmapFactory.decodeStream(in);
                if (!bmap.compress(Bitmap.CompressFormat.PNG, 95, out)) {
                    logoFile.delete();
                }
            } catch (Exception e) {
                logoFile.delete();
            }

        }
        oks.setImagePath(logoFile.getPath()); //local picture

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
