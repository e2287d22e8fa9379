package com.lorvodex.hk.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{
  @Override
  public void onGetMessageFromWXReq(WXMediaMessage paramWXMediaMessage)
  {
    // A request from WeChat brings up this app's launch activity.
    startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
  }

  @Override
  public void onShowMessageFromWXReq(WXMediaMessage paramWXMediaMessage)
  {
    // Only app-extension messages show anything: their extInfo, in a short toast.
    if ((paramWXMediaMessage != null) && (paramWXMediaMessage.mediaObject != null) && ((paramWXMediaMessage.mediaObject instanceof WXAppExtendObject)))
    {
      WXAppExtendObject localWXAppExtendObject = (WXAppExtendObject)paramWXMediaMessage.mediaObject;
      Toast.makeText(this, localWXAppExtendObject.extInfo, Toast.LENGTH_SHORT).show();
    }
  }
}
