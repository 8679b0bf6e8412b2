/*
 * ButterKnife binding for __PlayHighlightActivity. The constructor resolves six ids in the root
 * view into the activity's @BindView fields and throws on a missing id or a wrong view type;
 * unbind sets the same six fields to null. Each id here must match its annotation in the activity.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class __PlayHighlightActivity_ViewBinding implements Unbinder {
  private __PlayHighlightActivity target;

  public __PlayHighlightActivity_ViewBinding(__PlayHighlightActivity target, View source) {
    this.target = target;

    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made.
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'actionBarTitle'", TextView.class);
    target.layoutVideoFull = Utils.findRequiredViewAsType(source, R.id.layoutVideoFull, "field 'layoutVideoFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    __PlayHighlightActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoWebView = null;
    target.contentWebView = null;
    target.adViewContainer = null;
    target.actionBar = null;
    target.actionBarTitle = null;
    target.layoutVideoFull = null;
  }
}
