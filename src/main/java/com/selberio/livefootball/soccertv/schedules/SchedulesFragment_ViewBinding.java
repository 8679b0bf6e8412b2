/*
 * Connects a SchedulesFragment to the views of its inflated layout. The constructor looks up the
 * list, title, league spinner and refresh layout by id, stores them in the fragment's fields, and
 * routes clicks on the menu button to the fragment's menuClick. unbind undoes all of this once; a
 * second call throws.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class SchedulesFragment_ViewBinding implements Unbinder {
  private SchedulesFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View btnMenuView;

  public SchedulesFragment_ViewBinding(final SchedulesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'tvTitle'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spLeagues, "field 'mSpinner'", Spinner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The button is looked up as a plain View because only its click listener is needed. The text
    // names the bound method and is used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'menuClick'");
    btnMenuView = view;
    // The debouncing listener protects menuClick from rapid repeated clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.menuClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SchedulesFragment target = this.target;
    // Clearing this.target on the first call makes unbind one-shot, because this null check
    // rejects every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.mSpinner = null;
    target.swipeRefreshLayout = null;

    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}
