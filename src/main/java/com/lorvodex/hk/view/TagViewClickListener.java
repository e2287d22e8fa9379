/*
 * Click handler bound to a TagView whose onClick currently does nothing.
 */
package com.lorvodex.hk.view;

import android.view.View;

class TagViewClickListener
  implements View.OnClickListener
{
  final TagView tagView;

  TagViewClickListener(TagView tagView)
  {
    this.tagView = tagView;
  }

  @Override
  public void onClick(View v)
  {
  }
}
