// Stand-in for ShareSDK's WeChat WXMediaMessage: a message from WeChat and what it carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
