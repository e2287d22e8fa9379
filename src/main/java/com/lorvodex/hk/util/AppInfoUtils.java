/*
 * Reads two values from the app's manifest meta-data: the UMENG_CHANNEL channel name and the DIQU
 * region. Both methods follow the same steps and fall back to a fixed default, "test" or "hk".
 * They do so when the app context is null, when the meta-data or key is absent, or when the
 * package lookup throws, so neither returns null.
 */
package com.lorvodex.hk.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvodex.hk.XhsApplication;

/*
 * 应用市场和地区信息的获取
 */
public class AppInfoUtils {

    public static String getChannel() {
        // A null app context returns the default at once instead of failing on getPackageManager.
        if (XhsApplication.getAppContext() == null) {
            return "test";
        } else {
            try {
                // GET_META_DATA is needed for metaData to be filled in; without it the bundle is
                // null and the default would always be returned.
                ApplicationInfo appInfo = XhsApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(XhsApplication.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String value = null;
                if (appInfo != null && appInfo.metaData != null) {
                    value = appInfo.metaData.getString("UMENG_CHANNEL");
                }
                if (value == null) {
                    return "test";
                } else {
                    return value;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "test";
            }
        }
    }

    /**
     * Same steps as getChannel, but for the DIQU key, with "hk" as the default.
     */
    public static String getRegion() {
        if (XhsApplication.getAppContext() == null) {
            return "hk";
        } else {
            try {
                ApplicationInfo appInfo = XhsApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(XhsApplication.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String value = null;
                if (appInfo != null && appInfo.metaData != null) {
                    value = appInfo.metaData.getString("DIQU");
                }
                if (value == null) {
                    return "hk";
                } else {
                    return value;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "hk";
            }
        }
    }
}
