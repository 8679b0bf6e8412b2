/*
 * Attaches HighlightsFragment's views after inflation. The recycler, the swipe layout and the
 * title are looked up as required views, and clicks on the menu button go to menuClick through a
 * debouncing listener. unbind reverses this by clearing the fields and the button's listener, and
 * it may run only once.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class HighlightsFragment_ViewBinding implements Unbinder {
  private HighlightsFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor set.
   */
  private View viewBtnMenu;

  public HighlightsFragment_ViewBinding(final HighlightsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'tvTitle'", TextView.class);
    // Required lookups throw if the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'menuClick'");
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HighlightsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;

    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
  }
}
