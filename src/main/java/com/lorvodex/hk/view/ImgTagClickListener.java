/*
 * Handles a click on an image tag. When the bean has an oid, it opens AreaBrandDetailListActivity
 * with that oid and uses the bean's name as the title. Otherwise, when the bean has a name, the
 * TagView searches for that name. With neither, the click does nothing.
 */
package com.lorvodex.hk.view;

import android.content.Intent;
import android.view.View;

import com.lorvodex.hk.activity.AreaBrandDetailListActivity;
import com.lorvodex.hk.bean.ImgTagBean;
import com.lorvodex.hk.util.LinkTextUtils;

class ImgTagClickListener
  implements View.OnClickListener
{
  final ImgTagBean bean;
  final TagView tagView;

  ImgTagClickListener(TagView tagView, ImgTagBean bean)
  {
    this.tagView = tagView;
    this.bean = bean;
  }

  @Override
  public void onClick(View v)
  {
    if (LinkTextUtils.isNotEmpty(this.bean.getOid()))
    {
      Intent intent = new Intent(this.tagView.context, AreaBrandDetailListActivity.class);
      intent.putExtra(AreaBrandDetailListActivity.KEY_OID, this.bean.getOid());
      intent.putExtra(AreaBrandDetailListActivity.KEY_TITLE, this.bean.getName());
      this.tagView.context.startActivity(intent);
      return;
    }
    if (LinkTextUtils.isNotEmpty(this.bean.getName()))
    {
      this.tagView.search(this.bean.getName());
      return;
    }
  }
}
