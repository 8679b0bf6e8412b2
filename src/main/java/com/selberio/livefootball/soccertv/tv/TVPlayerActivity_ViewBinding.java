/*
 * Fills and clears the six view fields TVPlayerActivity uses: the constructor looks each one up by
 * id in the given source view and assigns it, checking its type, and unbind sets them all back to
 * null. ButterKnife.bind(this) in onCreate creates it with the window's decor view as the source,
 * so the layout must already be set at that point.
 */
package com.selberio.livefootball.soccertv.tv;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class TVPlayerActivity_ViewBinding implements Unbinder {
  private TVPlayerActivity target;

  public TVPlayerActivity_ViewBinding(TVPlayerActivity target, View source) {
    this.target = target;

    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.videoLayoutFull = Utils.findRequiredViewAsType(source, R.id.videoLayoutFull, "field 'videoLayoutFull'", RelativeLayout.class);
    target.layoutLinks = Utils.findRequiredViewAsType(source, R.id.layoutLinks, "field 'layoutLinks'", ListView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    // actionBar is declared as a plain View, so it is looked up without a type cast check.
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'actionBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TVPlayerActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoWebView = null;
    target.videoLayoutFull = null;
    target.layoutLinks = null;
    target.adViewContainer = null;
    target.actionBar = null;
    target.actionBarTitle = null;
  }
}
