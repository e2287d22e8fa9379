/*
 * A clickable text span that sends its text to one of three overridable hooks, chosen by function
 * type. When drawn, it can replace the paint's color, alpha and size.
 */
package com.lorvodex.hk.view.clicktextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomizedClickableSpan extends ClickableSpan
{
  /**
   * A zero in any of these three styling fields means that paint property keeps whatever the text
   * view set.
   */
  int textAlpha = 0;
  int textColor = 0;
  float textSize = 0.0F;
  public ClickableSpanFuncType mFuncType;
  Object data;
  Context mContext;
  String mText;

  public CustomizedClickableSpan(Context context, String text, ClickableSpanFuncType funcType, int textColor, int textAlpha, float textSize, Object data)
  {
    this.mText = text;
    this.mContext = context;
    this.mFuncType = funcType;
    this.textColor = textColor;
    this.textAlpha = textAlpha;
    this.textSize = textSize;
    this.data = data;
  }

  /**
   * Leaves all three styling fields at zero, so updateDrawState changes nothing.
   */
  public CustomizedClickableSpan(Context context, String text, ClickableSpanFuncType funcType, Object data)
  {
    this.mText = text;
    this.mContext = context;
    this.mFuncType = funcType;
    this.data = data;
  }

  @Override
  public void onClick(View widget)
  {
    // LINK and JMP fall to the default and do nothing. TOPIC needs text of at least two
    // characters; a five-character text passes its middle three.
    switch (this.mFuncType)
    {
    default:
      return;
    case TOPIC:
      // strip the enclosing marker characters of the topic
      search(this.mText.substring(1, this.mText.length() - 1));
      return;
    case TAG:
      tag(this.mText);
      return;
    case REFER:
      // strip the leading mention marker
      openProfileActivity(this.mText.substring(1));
      return;
    }
  }

  /**
   * Empty here, as are search and tag; a subclass overrides them to act on the click.
   */
  public void openProfileActivity(String nickname)
  {
  }

  public void search(String topic)
  {
  }

  public void tag(String tag)
  {
  }

  @Override
  public void updateDrawState(TextPaint paint)
  {
    if (this.textColor != 0)
      paint.setColor(this.textColor);
    if (this.textAlpha != 0)
      paint.setAlpha(this.textAlpha);
    if (this.textSize != 0.0F)
      paint.setTextSize(this.textSize);
  }

  public static enum ClickableSpanFuncType
  {
    TOPIC,
    TAG,
    LINK,
    REFER,
    JMP
  }
}
