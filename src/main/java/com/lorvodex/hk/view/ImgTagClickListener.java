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

  ImgTagClickListener(TagView paramTagView, ImgTagBean paramImgTagBean)
  {
    this.tagView = paramTagView;
    this.bean = paramImgTagBean;
  }

  @Override
  public void onClick(View paramView)
  {
    // An oid takes precedence over the name. With an oid, the activity gets oid and title extras.
    // With only a name, a search runs. With neither, nothing happens.
    if (LinkTextUtils.isNotEmpty(this.bean.getOid()))
    {
      Intent localIntent = new Intent(this.tagView.context, AreaBrandDetailListActivity.class);
      localIntent.putExtra("oid", this.bean.getOid());
      localIntent.putExtra("title", this.bean.getName());
      this.tagView.context.startActivity(localIntent);
      return;
    }
    if (LinkTextUtils.isNotEmpty(this.bean.getName()))
    {
      this.tagView.search(this.bean.getName());
      return;
    }
  }
}
