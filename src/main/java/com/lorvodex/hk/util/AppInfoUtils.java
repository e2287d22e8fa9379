package com.lorvodex.hk.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvodex.hk.XhsApplication;

/*
 * 应用市场和地区信息的获取
 */
public class AppInfoUtils {

    /**
     * Reads the UMENG_CHANNEL meta-data entry. It falls back to "test" when there is no context,
     * no meta-data or the entry is missing.
     */
    public static String getChannel() {
        if (XhsApplication.getAppContext() == null) {
            return "test";
        } else {
            try {
                ApplicationInfo appInfo = XhsApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(XhsApplication.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String msg = null;
                if (appInfo != null && appInfo.metaData != null) {
                    msg = appInfo.metaData.getString("UMENG_CHANNEL");
                }
                if (msg == null) {
                    return "test";
                } else {
                    return msg;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "test";
            }
        }
    }

    /**
     * Reads the DIQU meta-data entry. It falls back to "hk" in all the same failure cases as
     * getChannel.
     */
    public static String getRegion() {
        if (XhsApplication.getAppContext() == null) {
            return "hk";
        } else {
            try {
                ApplicationInfo appInfo = XhsApplication.getAppContext().getPackageManager()
                        .getApplicationInfo(XhsApplication.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                String msg = null;
                if (appInfo != null && appInfo.metaData != null) {
                    msg = appInfo.metaData.getString("DIQU");
                }
                if (msg == null) {
                    return "hk";
                } else {
                    return msg;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "hk";
            }
        }
    }
}
