/*
 * Turns plain text into a SpannableString in which @mentions, #topics# and http or https links are
 * clickable and colored. buildClickableSpans runs three regex passes over the same text in turn.
 * For each match, a pass adds a CustomizedClickableSpan of its type plus a ForegroundColorSpan.
 * setClickableText also gives the TextView a link movement method. A range matched by more than
 * one pass carries the spans of each.
 */
package com.lorvodex.hk.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorvodex.hk.view.TextViewFixTouchConsume;
import com.lorvodex.hk.view.clicktextview.CustomizedClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 根据正则表达式解析文本，生成相应格式文本，也可对文本注入事件
 */
public class RegexUtils {

    public enum RegexUtilFunc {
        FRIST_SETENCE, RESP
    }

    public static SpannableString setClickableText(Context c, final TextView textView,
            final String text, RegexUtilFunc mfunc, String nickname) {
        SpannableString spannableString = buildClickableSpans(c, text, mfunc, nickname);
        // Without a link movement method the ClickableSpans would still show but would not react
        // to taps.
        textView.setMovementMethod(TextViewFixTouchConsume.ClickableLinkMovementMethod.getInstance());
        return spannableString;
    }

    public static SpannableString buildClickableSpans(Context c, final String text,
            RegexUtilFunc mfunc, String nickname) {
        SpannableString spannableString = new SpannableString(text);
        if (text.contains("[") && text.contains("]")) {

        }
        // Each contains check only skips a regex pass whose marker character is absent; the result
        // is the same either way.
        if (text.contains("@")) {
            // 找出 "@昵称" 这种格式
            String regex = "@[\\u4e00-\\u9fa5\\w\\-]+";
            Pattern mPattern = Pattern.compile(regex);
            Matcher mMatcher = mPattern.matcher(spannableString);
            while(mMatcher.find())
            {
                int start=0,end=0;

                start=mMatcher.start();        //mMatcher.group()的位置

                end=mMatcher.end();
                // Matching runs on spannableString, whose characters equal text, so the match
                // offsets also cut the right substring out of text for the span.
                ClickableSpan clickableSpan = new CustomizedClickableSpan(c, text.substring(start,end), CustomizedClickableSpan.ClickableSpanFuncType.REFER, null);
                spannableString.setSpan(
                    clickableSpan,
                    start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Mentions and links share this color, while topics use a different one.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#33b5e5"));
                spannableString.setSpan(
                    colorSpan,
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
        }
        if (text.contains("#")) {
            // A topic is text between two # marks with no #, | or dot inside, and the span
            // includes both marks: "#a b#" matches, while "#v1.2#" does not.
            String regex = "#([^\\#|.]+)#";
            Pattern mPattern = Pattern.compile(regex);
            Matcher mMatcher = mPattern.matcher(spannableString);
            while(mMatcher.find())
            {
                int start=0,end=0;

                start=mMatcher.start();
                end=mMatcher.end();
                ClickableSpan clickableSpan = new CustomizedClickableSpan(c, text.substring(start,end), CustomizedClickableSpan.ClickableSpanFuncType.TOPIC, null);
                spannableString.setSpan(
                    clickableSpan,
                    start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#60c3be"));
                spannableString.setSpan(
                    colorSpan,
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
        }

        if (text.contains("http://") || text.contains("https://")) {
            String regex = "http(s)?://([a-zA-Z|\\d]+\\.)+[a-zA-Z|\\d]+(/[a-zA-Z|\\d|\\-|\\+|_./?%=]*)?";
            Pattern mPattern = Pattern.compile(regex);
            Matcher mMatcher = mPattern.matcher(spannableString);
            while(mMatcher.find())
            {
                int start=0,end=0;
                
                start=mMatcher.start();		
                end=mMatcher.end();
                ClickableSpan clickableSpan = new CustomizedClickableSpan(c, text.substring(start,end), CustomizedClickableSpan.ClickableSpanFuncType.LINK, null);
                spannableString.setSpan(
                    clickableSpan,
                    start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#33b5e5"));
                spannableString.setSpan(
                    colorSpan,
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
        }
        return spannableString;
    }
}
