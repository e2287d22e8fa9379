/*
 * A TextView that shrinks its text until the wrapped text fits the view's height. New text first
 * returns to the size last set through setTextSize. It is then measured with a StaticLayout at
 * falling sizes down to a minimum, and the first size that fits is applied in pixels. A dirty
 * flag, set when text or size changes, makes the next layout pass redo the fit with the real
 * dimensions.
 */
package com.lorvodex.hk.view.sizeadjustingtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SizeAdjustingTextView extends TextView
{
  /**
   * Treated as pixels, since sizes are compared with paint sizes and applied with COMPLEX_UNIT_PX.
   */
  public static final float MIN_TEXT_SIZE = 20.0F;
  private boolean addEllipsis = true;
  /**
   * Set when text or dimensions change and cleared after a successful fit; onLayout refits while
   * it is set.
   */
  private boolean dirty = false;
  private float lineSpacingExtra = 0.0F;
  private float lineSpacingMultiplier = 1.0F;
  private float maxTextSize = 0.0F;
  private float minTextSize = MIN_TEXT_SIZE;
  /**
   * Runs after the TextView constructor, so it picks up the size from attributes. During that
   * constructor it is still zero, which makes resizeText and resetTextSize return early.
   */
  private float originalTextSize = getTextSize();

  public SizeAdjustingTextView(Context context)
  {
    this(context, null);
  }

  public SizeAdjustingTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public SizeAdjustingTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void applyTextSize(float size)
  {
    // The call skips the override below, so originalTextSize keeps the size that resetTextSize
    // restores for new text.
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
  }

  // Shrinks the size one pixel at a time until the text fits the height or the minimum is reached.
  private float findFittingTextSize(int width, int height, CharSequence text)
  {
    TextPaint paint = new TextPaint(getPaint());
    float size = paint.getTextSize();
    int textHeight = measureTextHeight(text, paint, width, size);
    // With an original size of 40 px, suppose the text is too tall at every size from 40 down to
    // 33 but fits at 32: the loop returns 32. If the text never fits, the loop stops at the
    // minimum, such as 20.
    while ((textHeight > height) && (size > this.minTextSize))
    {
      size = Math.max(size - 1.0F, this.minTextSize);
      textHeight = measureTextHeight(text, paint, width, size);
    }
    return size;
  }

  private int measureTextHeight(CharSequence text, TextPaint paint, int width, float size)
  {
    paint.setTextSize(size);
    // Uses the spacing values recorded by setLineSpacing, so the measured height matches what the
    // view draws.
    StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
    return layout.getHeight();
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
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // Width and height exclude compound padding, so drawables beside the text also shrink the
    // space the text must fit.
    if ((changed) || (this.dirty))
      resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(), bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    if ((width != oldWidth) || (height != oldHeight))
      this.dirty = true;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    this.dirty = true;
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
    int height = getHeight() - getPaddingBottom() - getPaddingTop();
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    resizeText(width, height);
  }

  public void resizeText(int width, int height)
  {
    CharSequence text = getText();
    // If the text is empty, the view is unmeasured or the original size is zero, the size stays as
    // it is and dirty is left set.
    if ((text == null) || (text.length() == 0) || (height <= 0) || (width <= 0) || (this.originalTextSize == 0.0F))
      return;
    float size = findFittingTextSize(width, height, text);
    applyTextSize(size);
    this.dirty = false;
  }

  public void setAddEllipsis(boolean addEllipsis)
  {
    this.addEllipsis = addEllipsis;
  }

  @Override
  public void setLineSpacing(float add, float mult)
  {
    super.setLineSpacing(add, mult);
    this.lineSpacingMultiplier = mult;
    this.lineSpacingExtra = add;
  }

  public void setMaxTextSize(float maxTextSize)
  {
    this.maxTextSize = maxTextSize;
    requestLayout();
    invalidate();
  }

  public void setMinTextSize(float minTextSize)
  {
    this.minTextSize = minTextSize;
    requestLayout();
    invalidate();
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type)
  {
    // super.setText triggers onTextChanged, which restores the original size before this refit
    // starts from it. Before the first layout the view has no size, so the fit waits for onLayout.
    super.setText(text, type);
    resizeText();
  }

  @Override
  public void setTextSize(float size)
  {
    super.setTextSize(size);
    // Stores the resulting size in pixels, whatever unit the caller used; new text starts from
    // this size.
    this.originalTextSize = getTextSize();
  }

  @Override
  public void setTextSize(int unit, float size)
  {
    super.setTextSize(unit, size);
    this.originalTextSize = getTextSize();
  }
}
