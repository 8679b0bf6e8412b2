/*
 * ButterKnife binding for PlayHighlightActivity. The constructor looks up each of the eight
 * @BindView ids in the given root view and assigns the view to the matching activity field; unbind
 * clears those fields. Utils.findRequiredView and findRequiredViewAsType throw when an id is
 * missing or the view has the wrong type, and the quoted field name goes into the message. The ids
 * and field names must match the activity's annotations, so adding a @BindView field needs a line
 * in both methods here.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class PlayHighlightActivity_ViewBinding implements Unbinder {
  private PlayHighlightActivity target;

  public PlayHighlightActivity_ViewBinding(PlayHighlightActivity target, View source) {
    this.target = target;

    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.videoLayoutFull = Utils.findRequiredViewAsType(source, R.id.videoLayoutFull, "field 'videoLayoutFull'", RelativeLayout.class);
    target.layoutLinks = Utils.findRequiredViewAsType(source, R.id.layoutLinks, "field 'layoutLinks'", ListView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    // actionBar is bound as a plain View, so no type is checked.
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'actionBarTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayHighlightActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoWebView = null;
    target.videoLayoutFull = null;
    target.layoutLinks = null;
    target.contentWebView = null;
    target.adViewContainer = null;
    target.actionBar = null;
    target.actionBarTitle = null;
    target.tvDesc = null;
  }
}
