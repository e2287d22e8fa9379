// Stand-in for ShareSDK's OnekeyShare share menu. The platforms can't be reached here, so show()
// lists the platforms not hidden and hands the one picked to Android's ACTION_SEND, with the
// content set here after the customize callback has seen it. The SSO, title link, image link, oid,
// site and silent settings only matter to the real platforms and are not kept.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static final String[] PLATFORMS = {SinaWeibo.NAME, QZone.NAME, "Wechat"};

    private String title;
    private String text;
    private String url;
    private String imagePath;
    private final List<String> hiddenPlatforms = new ArrayList<String>();
    private ShareContentCustomizeCallback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setOid(String oid) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSilent(boolean silent) {
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final List<String> names = new ArrayList<String>();
        for (String name : PLATFORMS) {
            if (!hiddenPlatforms.contains(name)) {
                names.add(name);
            }
        }
        new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = new Platform(names.get(which));
                        Platform.ShareParams params = new Platform.ShareParams(title, text, url, imagePath);
                        if (callback != null) {
                            callback.onShare(platform, params);
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                                .putExtra(Intent.EXTRA_TEXT, params.getText() + " " + params.getUrl());
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // nothing on the device takes shared text
                        }
                    }
                })
                .show();
    }
}
