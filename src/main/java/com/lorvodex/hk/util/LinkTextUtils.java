/*
 * Helpers for link text: string checks, filling a TextView with clickable mentions, topics and
 * URLs through RegexUtils, and taking a discovery id out of an xhsdiscover link.
 */
package com.lorvodex.hk.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

public class LinkTextUtils {

    public static boolean isNumeric(String str) {
        // The first pattern already covers digit-only strings, and dots are accepted anywhere, so
        // "1.2.3" and "." also count as numeric.
        return (str != null && !str.equals("")) && (str.matches("[\\d.]+") || str.matches("[\\d]+"));
    }

    public static boolean isNotEmpty(String str) {
        return str!= null && !str.equals("");
    }

    public static void setLinkText(Context activity, TextView textView, String linkText) {
        // The view is cleared first, so an empty linkText leaves it blank, with its visibility as
        // it was.
        textView.setText("");
        if (LinkTextUtils.isNotEmpty(linkText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(RegexUtils.setClickableText(activity, textView, linkText.trim(), RegexUtils.RegexUtilFunc.FRIST_SETENCE, null));
        }
    }

    public static void setLinkTextWithPrefix(Context activity, TextView textView, String prefix, String linkText) {
        textView.setText("");
        if (LinkTextUtils.isNotEmpty(linkText)) {
            textView.setVisibility(View.VISIBLE);
            // The prefix is placed in front of the trimmed text and is also passed on as the
            // nickname argument.
            textView.setText(RegexUtils.setClickableText(activity, textView, prefix + linkText.trim(), RegexUtils.RegexUtilFunc.RESP, prefix));
        }
    }

    public static String getDiscoverId(String linkStr) {
        if (!LinkTextUtils.isNotEmpty(linkStr)) {
            return null;
        }
        Uri uri = Uri.parse(linkStr);
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("xhsdiscover")) {
                String[] segments = uri.getPath().split("/");
            return segments == null || segments.length == 0 ? null : segments[segments.length - 1];
        }

        // Text with any other scheme, or with none, comes back unchanged as the id.
        return linkStr;
    }
}
