/*
 * Wires the ten TextViews of a statistics table row into a StatisticsViewHolder, looking up each
 * one by id in the row view. These are team, row number, games played, wins, draws, losses,
 * points, goals for, goals against and goal difference. unbind sets the same ten fields back to
 * null and drops the holder reference. Calling unbind a second time throws.
 */
package com.selberio.livefootball.soccertv.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class StatisticsFragment$StatisticsViewHolder_ViewBinding implements Unbinder {
  private StatisticsFragment.StatisticsViewHolder target;

  public StatisticsFragment$StatisticsViewHolder_ViewBinding(final StatisticsFragment.StatisticsViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires the id to exist in the row and to be a TextView. A row layout missing
    // any of the ten ids makes this constructor fail, so the holder never gets a half-bound state.
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvGP = Utils.findRequiredViewAsType(source, R.id.tvGP, "field 'tvGP'", TextView.class);
    target.tvWins = Utils.findRequiredViewAsType(source, R.id.tvWins, "field 'tvWins'", TextView.class);
    target.tvDraws = Utils.findRequiredViewAsType(source, R.id.tvDraws, "field 'tvDraws'", TextView.class);
    target.tvLoses = Utils.findRequiredViewAsType(source, R.id.tvLoses, "field 'tvLoses'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvGoalsFor = Utils.findRequiredViewAsType(source, R.id.tvGoalsFor, "field 'tvGoalsFor'", TextView.class);
    target.tvGoalAgainst = Utils.findRequiredViewAsType(source, R.id.tvGoalAgainst, "field 'tvGoalAgainst'", TextView.class);
    target.tvGoalsDiff = Utils.findRequiredViewAsType(source, R.id.tvGoalsDiff, "field 'tvGoalsDiff'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment.StatisticsViewHolder target = this.target;
    // The holder reference is cleared before the fields, so this check turns any repeated unbind
    // into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeam = null;
    target.tvNo = null;
    target.tvGP = null;
    target.tvWins = null;
    target.tvDraws = null;
    target.tvLoses = null;
    target.tvPoints = null;
    target.tvGoalsFor = null;
    target.tvGoalAgainst = null;
    target.tvGoalsDiff = null;
  }
}
