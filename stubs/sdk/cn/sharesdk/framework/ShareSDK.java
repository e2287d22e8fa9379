// Stand-in for ShareSDK's ShareSDK entry point. The share platforms can't be reached here, so
// there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
