// Stand-in for ShareSDK's WechatHandlerActivity, the activity WeChat calls back. WeChat can't call
// here, so the request is read from the starting intent's extras:
//   "wx_req_type" (EXTRA_REQ_TYPE): "get" calls onGetMessageFromWXReq, "show" calls
//                                   onShowMessageFromWXReq; anything else calls neither.
//   "wx_ext_info" (EXTRA_EXT_INFO): when present, the message's mediaObject is a WXAppExtendObject
//                                   with this extInfo; when absent, the message has no mediaObject.
// The activity finishes once the request is handled.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQ_TYPE = "wx_req_type";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage message = new WXMediaMessage();
        if (getIntent().hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            message.mediaObject = object;
        }
        String type = getIntent().getStringExtra(EXTRA_REQ_TYPE);
        if ("get".equals(type)) {
            onGetMessageFromWXReq(message);
        } else if ("show".equals(type)) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public abstract void onGetMessageFromWXReq(WXMediaMessage message);

    public abstract void onShowMessageFromWXReq(WXMediaMessage message);
}
