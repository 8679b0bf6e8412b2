/*
 * Binds and clears the thumbnail ImageView of a channel grid cell: the constructor looks the view
 * up by id in the cell and stores it in the holder, and unbind nulls it again.
 */
package com.selberio.livefootball.soccertv.tv;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class TVFragment$ChannelItemVH_ViewBinding implements Unbinder {
  private TVFragment.ChannelItemVH target;

  public TVFragment$ChannelItemVH_ViewBinding(TVFragment.ChannelItemVH target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    TVFragment.ChannelItemVH target = this.target;
    // Calling unbind a second time throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
  }
}
