/*
 * ButterKnife binder for NewsActivity: the constructor looks up five views by id in the given root
 * and assigns them to the activity's package-visible fields, and unbind releases them. Every
 * lookup here is required, so a layout lacking any of these ids makes construction throw rather
 * than leave a field null.
 */
package com.selberio.livefootball.soccertv.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'titleView'", TextView.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'videoWebView'", VideoWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutVideoFull = Utils.findRequiredViewAsType(source, R.id.layoutVideoFull, "field 'layoutVideoFull'", RelativeLayout.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.titleView = null;
    target.videoWebView = null;
    target.progressBar = null;
    target.layoutVideoFull = null;
    target.adViewContainer = null;
  }
}
