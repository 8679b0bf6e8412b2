/*
 * Hosts the main screen: a drawer layout whose menu frame holds MenuFragment and whose content
 * frame holds one tab at a time. onCreate gives all four bar buttons one shared listener.
 * createTab turns the clicked button's id into a new fragment, and replaceFragment swaps that
 * fragment into the content frame.
 */
package com.selberio.livefootball.soccertv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selberio.livefootball.soccertv.highlights.HighlightsFragment;
import com.selberio.livefootball.soccertv.menu.MenuFragment;
import com.selberio.livefootball.soccertv.news.NewsFragmentTab;
import com.selberio.livefootball.soccertv.schedules.SchedulesFragment;
import com.selberio.livefootball.soccertv.tv.TVFragment;

/**
 * The start screen: the menu in the left drawer, the content frame, and a bar of four buttons that
 * each put their tab into the frame. Schedules shows first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Public; the tests read it to check whether the left drawer is open.
     */
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(createTab(v.getId()), R.id.content_frame, false);
            }
        };
        for (int id : new int[]{R.id.btnSchedules, R.id.btnHighlights, R.id.btnNews, R.id.btnTV})
            findViewById(id).setOnClickListener(tabClick);
        // Null only on a fresh start; after re-creation the fragment manager restores both frames
        // itself, and replacing them here would discard the restored fragments.
        if (savedInstanceState == null) {
            replaceFragment(new MenuFragment(), R.id.menu_frame, false);
            replaceFragment(new SchedulesFragment(), R.id.content_frame, false);
        }
    }

    /**
     * Any id other than the three checked falls through to Schedules, so btnSchedules needs no
     * branch. Each click builds a new fragment, so a tab keeps no state across switches.
     */
    private Fragment createTab(int buttonId) {
        if (buttonId == R.id.btnHighlights)
            return new HighlightsFragment();
        if (buttonId == R.id.btnNews)
            return new NewsFragmentTab();
        if (buttonId == R.id.btnTV)
            return new TVFragment();
        return new SchedulesFragment();
    }

    /**
     * commit() runs later on the main looper, so the fragment is in the container only after that.
     * Without the back stack, Back does not undo the swap.
     */
    public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
