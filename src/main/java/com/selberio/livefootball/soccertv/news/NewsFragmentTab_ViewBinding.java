/*
 * ButterKnife binder for NewsFragmentTab: the constructor fills the title, tab strip and pager
 * fields from the inflated layout, each as a required view that throws if its id is absent, and
 * unbind clears them.
 */
package com.selberio.livefootball.soccertv.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.SlidingTabLayout;
import com.selberio.livefootball.soccertv.R;

public class NewsFragmentTab_ViewBinding implements Unbinder {
  private NewsFragmentTab target;

  public NewsFragmentTab_ViewBinding(NewsFragmentTab target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'tvTitle'", TextView.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsFragmentTab target = this.target;
    // Fails on a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSlidingTabs = null;
    target.mViewPager = null;
  }
}
