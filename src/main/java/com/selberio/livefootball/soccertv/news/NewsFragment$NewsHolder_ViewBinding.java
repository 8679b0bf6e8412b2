/*
 * ButterKnife binder for NewsFragment.NewsHolder, named with the nested class's binary name so the
 * holder's ButterKnife.bind call can find it; it fills four view fields from one list row and
 * clears them on unbind.
 */
package com.selberio.livefootball.soccertv.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class NewsFragment$NewsHolder_ViewBinding implements Unbinder {
  private NewsFragment.NewsHolder target;

  public NewsFragment$NewsHolder_ViewBinding(NewsFragment.NewsHolder target, View source) {
    this.target = target;

    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.newsDesc = Utils.findRequiredViewAsType(source, R.id.newsDescription, "field 'newsDesc'", TextView.class);
    target.newsThumbnail = Utils.findRequiredViewAsType(source, R.id.newsThumbnail, "field 'newsThumbnail'", ImageView.class);
    // Unlike the other three, this lookup is optional: if the row layout has no newsPostedTime
    // view, postedTime is set to null instead of throwing.
    target.postedTime = Utils.findOptionalViewAsType(source, R.id.newsPostedTime, "field 'postedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragment.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsDesc = null;
    target.newsThumbnail = null;
    target.postedTime = null;
  }
}
