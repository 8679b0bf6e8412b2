// Stand-in for the sectioned RecyclerView adapter library, which no registry here serves: one
// section, a header row then its item rows, bound through these callbacks.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class StatelessSection {
    final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /**
     * position counts within the section's items, from 0.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
