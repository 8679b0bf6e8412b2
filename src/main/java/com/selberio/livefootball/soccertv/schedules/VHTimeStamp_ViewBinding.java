/*
 * Fills VHTimeStamp.tvTime from the row view by id, and unbind clears it again. unbind may run
 * only once per binding; a repeat call throws IllegalStateException.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.livefootball.soccertv.R;

public class VHTimeStamp_ViewBinding implements Unbinder {
  private VHTimeStamp target;

  public VHTimeStamp_ViewBinding(VHTimeStamp target, View source) {
    this.target = target;

    // The view must exist and be a TextView; the quoted text only labels the error raised when it
    // isn't.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VHTimeStamp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
