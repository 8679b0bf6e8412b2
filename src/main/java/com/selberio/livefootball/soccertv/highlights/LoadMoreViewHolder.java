/*
 * Holder for the footer row shown while another page loads; binding fills its progressBar field
 * from the row view.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selberio.livefootball.soccertv.R;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
