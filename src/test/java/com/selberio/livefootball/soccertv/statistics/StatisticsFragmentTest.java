/*
 * Robolectric tests for the statistics screen, reached through the drawer. openFromTheDrawer taps
 * the menu button, waits for the drawer, checks its single entry and clicks it, then returns the
 * fragment now in the content frame. The tests check the title, that the drawer closes and back
 * returns to the schedules, the ranked table of the first league, and that picking the second
 * league shows its table.
 */
package com.selberio.livefootball.soccertv.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;
import com.selberio.livefootball.soccertv.schedules.SchedulesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    private MainActivity activity;

    /** Opens Statistics from the drawer menu, as a user does. */
    private StatisticsFragment openFromTheDrawer() {
        activity = TestApp.launch();
        activity.findViewById(R.id.btnMenu).performClick();
        // The menu is looked up only once the drawer is open.
        TestApp.untilDrawer(activity.drawerLayout, true);
        // The drawer's list lives in the fragment placed in menu_frame, not directly in the
        // activity's layout.
        ListView menu = activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView().findViewById(R.id.listView);
        assertEquals(1, menu.getAdapter().getCount());
        // The entry view is built straight from the adapter instead of from the ListView's
        // children; the adapter attaches the click listener to the view it returns, so clicking
        // this view still reaches the drawer's handler.
        TextView entry = (TextView) menu.getAdapter().getView(0, null, menu);
        assertEquals("Statistics", entry.getText().toString());
        entry.performClick();
        // Pending main-thread work is run so the fragment the click put into content_frame is
        // there to be found.
        TestApp.idle();
        return (StatisticsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static RecyclerView loadedTable(StatisticsFragment statistics) {
        // More than one item is needed because item 0 is the column header row, so the condition
        // holds only once at least one team row is present.
        TestApp.until("the standings", () -> statistics.mRecyclerView.getAdapter().getItemCount() > 1);
        return TestApp.layoutAll(statistics.mRecyclerView);
    }

    @Test
    public void theDrawerEntryOpensStatisticsClosesTheDrawerAndBackReturns() {
        StatisticsFragment statistics = openFromTheDrawer();
        assertEquals("Statistics", statistics.tvTitle.getText().toString());
        // Picking an entry also closes the drawer.
        TestApp.untilDrawer(activity.drawerLayout, false);

        // Back takes Statistics away again and leaves SchedulesFragment in the content frame.
        activity.onBackPressed();
        TestApp.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SchedulesFragment);
    }

    @Test
    public void theFirstLeaguesTableIsRankedWithTheTopThreeBold() {
        StatisticsFragment statistics = openFromTheDrawer();
        RecyclerView table = loadedTable(statistics);
        // Two leagues to pick from, with the first selected by default.
        assertEquals(2, statistics.mSpinner.getAdapter().getCount());
        assertEquals(0, statistics.mSpinner.getSelectedItemPosition());
        // One header row plus six team rows.
        assertEquals(1 + 6, table.getChildCount());
        assertEquals(Arrays.asList("#", "Team", "GP", "W", "D", "L", "F", "A", "G", "P"), TestApp.texts(table.getChildAt(0)));
        // The numbers agree with each other: GP 15 = 10 W + 3 D + 2 L, G 18 = F 30 − A 12, and P
        // 33 = 3 × 10 W + 3 D.
        assertEquals(Arrays.asList("1", "Northbridge FC", "15", "10", "3", "2", "30", "12", "18", "33"), TestApp.texts(table.getChildAt(1)));
        // Child 6 is the sixth team, so ranks run 1 to 6 in row order.
        assertEquals("6", TestApp.texts(table.getChildAt(6)).get(0));
        StatisticsFragment.StatisticsViewHolder third = (StatisticsFragment.StatisticsViewHolder) table.getChildViewHolder(table.getChildAt(3));
        StatisticsFragment.StatisticsViewHolder fourth = (StatisticsFragment.StatisticsViewHolder) table.getChildViewHolder(table.getChildAt(4));
        // Ranks 1 to 3 are bold; here the third row is bold and the fourth is not.
        assertEquals(Typeface.DEFAULT_BOLD, third.tvTeam.getTypeface());
        assertEquals(Typeface.DEFAULT, fourth.tvTeam.getTypeface());
    }

    @Test
    public void pickingAnotherLeagueShowsItsTableWithoutANewRequest() {
        StatisticsFragment statistics = openFromTheDrawer();
        loadedTable(statistics);
        // No wait on the server follows the pick; pending work alone is run, so the second
        // league's table must already be at hand from the first load.
        statistics.mSpinner.setSelection(1);
        TestApp.idle();
        RecyclerView table = TestApp.layoutAll(statistics.mRecyclerView);
        // Row 0 is still the header, so row 1 holds the new league's leader.
        assertEquals("Real Montaña", TestApp.texts(table.getChildAt(1)).get(1));
    }
}
