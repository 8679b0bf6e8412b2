/*
 * Holds a schedules list row that shows one time label. Binding in the constructor makes tvTime
 * usable as soon as the holder exists.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selberio.livefootball.soccertv.R;

public class VHTimeStamp extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTime)
    public TextView tvTime;

    public VHTimeStamp(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
