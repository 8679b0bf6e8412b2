/*
 * Shows the navigation drawer's menu list through a MenuAdapter and reacts to item clicks by key:
 * the "stat" key swaps a StatisticsFragment into the main content frame, and every click then
 * closes the left drawer. The host is cast to MainActivity in onCreate, which runs before
 * onCreateView, so the click handler can reach it by the time any item is tapped.
 */
package com.selberio.livefootball.soccertv.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.colorlife360.commonLibs.ui.MenuAdapter;
import com.colorlife360.commonLibs.view.ShareAppMenu;
import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.statistics.StatisticsFragment;

public class MenuFragment extends Fragment {
    private MenuAdapter menuAdapter;
    private MainActivity activity;

    @BindView(R.id.defaultAppMenu)
    ShareAppMenu defaultAppMenu;

    @BindView(R.id.listView)
    ListView listView;


    public MenuFragment() {
        // The adapter is created with the fragment, not with its view, so it outlives a view
        // recreation and is simply reattached to the new ListView in onCreateView.
        menuAdapter = new MenuAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_menu, container, false);
        ButterKnife.bind(this, view);
        listView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position, String key) {
                if ("stat".equals(key)) {
                    activity.replaceFragment(new StatisticsFragment(), R.id.content_frame, true);
                } else if ("settings".equals(key)) {

                }

                // Runs after every key, including ones with no action of their own, so any tap
                // dismisses the drawer.
                activity.drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        return view;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }


}
