/*
 * Shows short or long toasts through the application context, so no Activity is needed, but the
 * app context must be set.
 */
package com.lorvodex.hk.util;

import android.widget.Toast;

import com.lorvodex.hk.XhsApplication;

/*
 * toast的显示帮助类
 */
public class ToastUtils {
    public static void showShortToast(String text) {
        Toast.makeText(XhsApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(XhsApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
