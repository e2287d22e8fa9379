package com.lorvodex.hk.view.sizeadjustingtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks the text so it fits the available height, never going below minTextSize. The fit runs on
 * layout when the bounds changed or the text changed.
 */
public class SizeAdjustingTextView extends TextView
{
  public static final float MIN_TEXT_SIZE = 20.0F;
  private boolean addEllipsis = true;
  private boolean dirty = false;
  private float lineSpacingExtra = 0.0F;
  private float lineSpacingMultiplier = 1.0F;
  private float maxTextSize = 0.0F;
  private float minTextSize = MIN_TEXT_SIZE;
  /**
   * Field initializers run after the TextView constructor has finished. This replaces any size
   * recorded by the overrides during that constructor. Until then the field is 0, which makes
   * resizeText return early.
   */
  private float originalTextSize = getTextSize();

  public SizeAdjustingTextView(Context paramContext)
  {
    this(paramContext, null);
  }

  public SizeAdjustingTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public SizeAdjustingTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void applyTextSize(float paramFloat)
  {
    // The call skips the override below, so originalTextSize keeps the size that resetTextSize
    // restores for new text.
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, paramFloat);
    setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
  }

  // Shrinks the size one pixel at a time until the text fits the height or the minimum is reached.
  private float findFittingTextSize(int paramInt1, int paramInt2, CharSequence paramCharSequence)
  {
    // Measures with a copy so the view's own paint keeps its size while sizes are tried.
    TextPaint localTextPaint = new TextPaint(getPaint());
    // Starts from the current paint size; maxTextSize is not read. From 30 with a minimum of 20,
    // at most 11 sizes are measured. A start at or below the minimum is returned unchanged.
    float f = localTextPaint.getTextSize();
    int i = measureTextHeight(paramCharSequence, localTextPaint, paramInt1, f);
    while ((i > paramInt2) && (f > this.minTextSize))
    {
      // The clamp lets a fractional minimum be reached exactly, e.g. 21.5 then 20.5.
      f = Math.max(f - 1.0F, this.minTextSize);
      i = measureTextHeight(paramCharSequence, localTextPaint, paramInt1, f);
    }
    return f;
  }

  private int measureTextHeight(CharSequence paramCharSequence, TextPaint paramTextPaint, int paramInt, float paramFloat)
  {
    paramTextPaint.setTextSize(paramFloat);
    // Uses the stored spacing so the measured height matches what the view draws.
    StaticLayout localStaticLayout = new StaticLayout(paramCharSequence, paramTextPaint, paramInt, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
    return localStaticLayout.getHeight();
  }

  public boolean getAddEllipsis()
  {
    return this.addEllipsis;
  }

  public float getMaxTextSize()
  {
    return this.maxTextSize;
  }

  public float getMinTextSize()
  {
    return this.minTextSize;
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if ((paramBoolean) || (this.dirty))
      resizeText(paramInt3 - paramInt1 - getCompoundPaddingLeft() - getCompoundPaddingRight(), paramInt4 - paramInt2 - getCompoundPaddingBottom() - getCompoundPaddingTop());
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Only marks the view; the resize itself waits for onLayout.
    if ((paramInt1 != paramInt3) || (paramInt2 != paramInt4))
      this.dirty = true;
  }

  @Override
  protected void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.dirty = true;
    // New text starts from the recorded size before being fitted again.
    resetTextSize();
  }

  public void resetTextSize()
  {
    if (this.originalTextSize > 0.0F)
    {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.originalTextSize);
      this.maxTextSize = this.originalTextSize;
    }
  }

  public void resizeText()
  {
    int i = getHeight() - getPaddingBottom() - getPaddingTop();
    int j = getWidth() - getPaddingLeft() - getPaddingRight();
    resizeText(j, i);
  }

  public void resizeText(int paramInt1, int paramInt2)
  {
    CharSequence localCharSequence = getText();
    // Skips when there is no text, no room yet (e.g. before the first layout), or no recorded
    // size. dirty stays set, so a later layout retries.
    if ((localCharSequence == null) || (localCharSequence.length() == 0) || (paramInt2 <= 0) || (paramInt1 <= 0) || (this.originalTextSize == 0.0F))
      return;
    float f = findFittingTextSize(paramInt1, paramInt2, localCharSequence);
    applyTextSize(f);
    this.dirty = false;
  }

  public void setAddEllipsis(boolean paramBoolean)
  {
    this.addEllipsis = paramBoolean;
  }

  @Override
  public void setLineSpacing(float paramFloat1, float paramFloat2)
  {
    super.setLineSpacing(paramFloat1, paramFloat2);
    // Stored because measureTextHeight builds its own layout and needs the same values.
    this.lineSpacingMultiplier = paramFloat2;
    this.lineSpacingExtra = paramFloat1;
  }

  public void setMaxTextSize(float paramFloat)
  {
    this.maxTextSize = paramFloat;
    requestLayout();
    invalidate();
  }

  /**
   * Takes effect at the next layout that has changed bounds or pending text.
   */
  public void setMinTextSize(float paramFloat)
  {
    this.minTextSize = paramFloat;
    requestLayout();
    invalidate();
  }

  @Override
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    super.setText(paramCharSequence, paramBufferType);
    // Fits at once using the current width and height; before the first layout the size is zero,
    // so onLayout does the fit instead.
    resizeText();
  }

  @Override
  public void setTextSize(float paramFloat)
  {
    super.setTextSize(paramFloat);
    // Records the resulting size in pixels, whatever unit was passed in.
    this.originalTextSize = getTextSize();
  }

  @Override
  public void setTextSize(int paramInt, float paramFloat)
  {
    super.setTextSize(paramInt, paramFloat);
    this.originalTextSize = getTextSize();
  }
}
