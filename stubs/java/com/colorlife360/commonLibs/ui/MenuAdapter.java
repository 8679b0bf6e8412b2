// Stand-in for the maker's library (com.colorlife360.commonLibs): the drawer's entries, each with
// its key, handed to the OnMenuItemClickListener when clicked.
package com.colorlife360.commonLibs.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MenuAdapter extends BaseAdapter {
    private static final String[][] ENTRIES = {{"Statistics", "stat"}};
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onItemClick(int position, String key);
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return ENTRIES.length;
    }

    @Override
    public Object getItem(int position) {
        return ENTRIES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(ENTRIES[position][0]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, ENTRIES[position][1]);
            }
        });
        return view;
    }
}
