// Stand-in for the sectioned RecyclerView adapter library, which no registry here serves: shows
// its sections one after another, each as a header row followed by its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections)
            count += 1 + section.getContentItemsTotal();
        return count;
    }

    /**
     * The section index and the row within it (0 is the header) of an adapter position.
     */
    private int[] locate(int position) {
        for (int index = 0; index < sections.size(); index++) {
            int rows = 1 + sections.get(index).getContentItemsTotal();
            if (position < rows)
                return new int[]{index, position};
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    public int getSectionItemViewType(int position) {
        return locate(position)[1] == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Each section's rows get view types of their own, so each inflates its own layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return locate(position)[0] * 2 + getSectionItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == VIEW_TYPE_HEADER)
            return section.getHeaderViewHolder(inflater.inflate(section.parameters.headerResourceId, parent, false));
        return section.getItemViewHolder(inflater.inflate(section.parameters.itemResourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        StatelessSection section = sections.get(place[0]);
        if (place[1] == 0)
            section.onBindHeaderViewHolder(holder);
        else
            section.onBindItemViewHolder(holder, place[1] - 1);
    }
}
