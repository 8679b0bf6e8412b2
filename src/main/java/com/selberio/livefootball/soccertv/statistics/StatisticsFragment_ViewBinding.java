/*
 * Binds the statistics fragment's table list, league spinner and title label from its layout by
 * id, and unbind clears those three fields again. Each id must exist in that layout with the
 * matching view type, or construction fails. unbind may run once per binding, and a repeat call
 * throws.
 */
package com.selberio.livefootball.soccertv.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spLeagues, "field 'mSpinner'", Spinner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // Because this.target is nulled right after this check, unbind can succeed only once for this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSpinner = null;
    target.tvTitle = null;
  }
}
