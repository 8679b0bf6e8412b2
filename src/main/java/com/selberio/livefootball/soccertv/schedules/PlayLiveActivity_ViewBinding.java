/*
 * Connects PlayLiveActivity's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it to the matching field,
 * and unbind nulls the same fields so the activity no longer holds those views.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class PlayLiveActivity_ViewBinding implements Unbinder {
  private PlayLiveActivity target;

  public PlayLiveActivity_ViewBinding(PlayLiveActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of the wrong type fails with an error naming
    // the field. actionBar and btnRefresh take plain Views, so they get no type check.
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.videoLayoutFull = Utils.findRequiredViewAsType(source, R.id.videoLayoutFull, "field 'videoLayoutFull'", RelativeLayout.class);
    target.layoutLinks = Utils.findRequiredViewAsType(source, R.id.layoutLinks, "field 'layoutLinks'", ListView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'actionBarTitle'", TextView.class);
    target.btnRefresh = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh'");
  }

  @Override
  public void unbind() {
    PlayLiveActivity target = this.target;
    // A second call throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoWebView = null;
    target.videoLayoutFull = null;
    target.layoutLinks = null;
    target.contentWebView = null;
    target.adViewContainer = null;
    target.actionBar = null;
    target.actionBarTitle = null;
    target.btnRefresh = null;
  }
}
