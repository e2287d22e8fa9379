package com.lorvodex.hk.view.clicktextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomizedClickableSpan extends ClickableSpan
{
  int textAlpha = 0;
  int textColor = 0;
  float textSize = 0.0F;
  public ClickableSpanFuncType mFuncType;
  Object data;
  Context mContext;
  String mText;

  public CustomizedClickableSpan(Context paramContext, String paramString, ClickableSpanFuncType paramClickableSpanFuncType, int paramInt1, int paramInt2, float paramFloat, Object paramObject)
  {
    this.mText = paramString;
    this.mContext = paramContext;
    this.mFuncType = paramClickableSpanFuncType;
    this.textColor = paramInt1;
    this.textAlpha = paramInt2;
    this.textSize = paramFloat;
    this.data = paramObject;
  }

  /**
   * Leaves colour, alpha and size at 0, so updateDrawState keeps the paint's own values for all
   * three.
   */
  public CustomizedClickableSpan(Context paramContext, String paramString, ClickableSpanFuncType paramClickableSpanFuncType, Object paramObject)
  {
    this.mText = paramString;
    this.mContext = paramContext;
    this.mFuncType = paramClickableSpanFuncType;
    this.data = paramObject;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (this.mFuncType)
    {
    // LINK, JMP and any other type do nothing on click.
    default:
      return;
    // The text needs at least two characters or substring throws; "#a#" gives "a".
    case TOPIC:
      // strip the enclosing marker characters of the topic
      search(this.mText.substring(1, -1 + this.mText.length()));
      return;
    case TAG:
      tag(this.mText);
      return;
    // The text must not be empty; "@a" gives "a".
    case REFER:
      // strip the leading mention marker
      openProfileActivity(this.mText.substring(1));
      return;
    }
  }

  /**
   * Empty here, like search and tag, so a click does nothing unless a subclass overrides the
   * matching hook.
   */
  public void openProfileActivity(String paramString)
  {
  }

  public void search(String paramString)
  {
  }

  public void tag(String paramString)
  {
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    // Zero means unset, so a colour of 0 or an alpha of 0 can never be applied. super is not
    // called, so the default link colour and underline are not set either.
    if (this.textColor != 0)
      paramTextPaint.setColor(this.textColor);
    if (this.textAlpha != 0)
      paramTextPaint.setAlpha(this.textAlpha);
    if (this.textSize != 0.0F)
      paramTextPaint.setTextSize(this.textSize);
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
