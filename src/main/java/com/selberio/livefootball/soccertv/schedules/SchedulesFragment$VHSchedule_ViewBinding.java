/*
 * Connects a schedule row holder's fields to the views inside its row layout and clears them on
 * unbind. Team names, kickoff time and league must be present, while the logos, the alarm button
 * and the live button may be absent and are then left null.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class SchedulesFragment$VHSchedule_ViewBinding implements Unbinder {
  private SchedulesFragment.VHSchedule target;

  public SchedulesFragment$VHSchedule_ViewBinding(SchedulesFragment.VHSchedule target, View source) {
    this.target = target;

    // Optional lookups return null instead of failing when the id is absent from the row layout.
    target.homeTeamLogo = Utils.findOptionalViewAsType(source, R.id.homeTeamLogo, "field 'homeTeamLogo'", ImageView.class);
    target.homeTeamName = Utils.findRequiredViewAsType(source, R.id.homeTeamName, "field 'homeTeamName'", TextView.class);
    target.awayTeamLogo = Utils.findOptionalViewAsType(source, R.id.awayTeamLogo, "field 'awayTeamLogo'", ImageView.class);
    target.awayTeamName = Utils.findRequiredViewAsType(source, R.id.awayTeamName, "field 'awayTeamName'", TextView.class);
    target.kickOffTime = Utils.findRequiredViewAsType(source, R.id.kickoffTime, "field 'kickOffTime'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.leagueName, "field 'leagueName'", TextView.class);
    target.btnAlarm = Utils.findOptionalViewAsType(source, R.id.btnAlarm, "field 'btnAlarm'", ImageView.class);
    // Plain findViewById makes no presence or type check, so btnLive is null if the layout lacks
    // that id.
    target.btnLive = source.findViewById(R.id.btnLive);
  }

  @Override
  public void unbind() {
    SchedulesFragment.VHSchedule target = this.target;
    // A second unbind throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeamLogo = null;
    target.homeTeamName = null;
    target.awayTeamLogo = null;
    target.awayTeamName = null;
    target.kickOffTime = null;
    target.leagueName = null;
    target.btnAlarm = null;
    target.btnLive = null;
  }
}
