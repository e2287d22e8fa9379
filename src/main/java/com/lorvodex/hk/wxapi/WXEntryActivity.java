/*
 * Receives requests that the ShareSDK WeChat handler base passes on. A request for content brings
 * this app to the front, and a show request only reacts to app-extension messages.
 */
package com.lorvodex.hk.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{
  @Override
  public void onGetMessageFromWXReq(WXMediaMessage message)
  {
    // Uses the package's own launch intent, so the app opens at its launcher activity and the
    // message is not used.
    startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
  }

  @Override
  public void onShowMessageFromWXReq(WXMediaMessage message)
  {
    // Only app-extension messages show anything: their extInfo, in a short toast.
    if ((message != null) && (message.mediaObject != null) && ((message.mediaObject instanceof WXAppExtendObject)))
    {
      WXAppExtendObject extendObject = (WXAppExtendObject)message.mediaObject;
      Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
    }
  }
}
