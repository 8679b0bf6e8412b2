/*
 * Robolectric tests for the schedules list on MainActivity's start screen. Each test launches the
 * app, waits for the first page from the server and lays out every row, then checks the date
 * headers, the look of live and hot rows, the alarm toggle, pull-to-refresh, what a tap opens, and
 * an offline start. loadedList stores the launched activity in a field that later assertions read
 * for resources, strings and started intents. row picks a laid-out child by its home team.
 */
package com.selberio.livefootball.soccertv.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.colorlife360.commonLibs.utils.AppUtils;
import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;
import com.selberio.livefootball.soccertv.model.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SchedulesFragmentTest {
    /**
     * One day in milliseconds, 86,400,000, used to build the date headers expected two and three
     * days ahead.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Set by loadedList, or by the offline test directly, and read after that for resources,
     * toasts and started activities.
     */
    private MainActivity activity;

    private RecyclerView loadedList() {
        activity = TestApp.launch();
        RecyclerView list = activity.findViewById(R.id.listView);
        // The test goes on only once the adapter holds at least one item, since an empty list
        // would give no rows to look up.
        TestApp.until("the schedules", () -> list.getAdapter().getItemCount() > 0);
        return TestApp.layoutAll(list);
    }

    /**
     * Matches only where the team is the second text of the row, the home team's place, as in
     * ["Premier League", "Northbridge FC", "12:30", "Riverside United", "LIVE"]. So row(list,
     * "Riverside United") skips that row, where the team is away, and finds the row where it plays
     * at home. Header rows never match.
     */
    private static View row(RecyclerView list, String homeTeam) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (TestApp.texts(list.getChildAt(i)).indexOf(homeTeam) == 1)
                return list.getChildAt(i);
        // Failing with an AssertionError makes a missing team show up as a test failure naming the
        // team.
        throw new AssertionError("no row for " + homeTeam);
    }

    @Test
    public void startScreenShowsTheServersFirstMatchesUnderDateHeaders() {
        RecyclerView list = loadedList();
        // Page 1 holds 25 matches: seven on each of the first three days, four on the fourth.
        assertEquals(25 + 4, list.getChildCount());
        long now = System.currentTimeMillis();
        // The first two days use words; the third and fourth come from formatRelativeDate, which
        // for other days gives a date like "Sat, 19 Dec 2026".
        assertEquals(Arrays.asList("Today", "Tomorrow", AppUtils.formatRelativeDate(now + 2 * DAY),
                AppUtils.formatRelativeDate(now + 3 * DAY)), TestApp.headers(list));
        // Child 0 is the "Today" header, so child 1 is the first match row, with its texts in the
        // order league, home team, kick-off time, away team, live marker.
        assertEquals(Arrays.asList("Premier League", "Northbridge FC", "12:30", "Riverside United", "LIVE"),
                TestApp.texts(list.getChildAt(1)));
    }

    @Test
    public void liveRowsAreRedWithTheLiveMarkerAndHotRowsBold() {
        RecyclerView list = loadedList();
        // getChildViewHolder gives the holder bound to that row, whose view fields the checks
        // read.
        SchedulesFragment.VHSchedule live = (SchedulesFragment.VHSchedule) list.getChildViewHolder(row(list, "Real Montaña"));
        assertEquals(Color.RED, live.kickOffTime.getCurrentTextColor());
        assertEquals(Color.RED, live.homeTeamName.getCurrentTextColor());
        assertEquals(View.VISIBLE, live.btnLive.getVisibility());
        // A live row hides its alarm with INVISIBLE, which keeps the alarm's space in the row,
        // while its live marker shows.
        assertEquals(View.INVISIBLE, live.btnAlarm.getVisibility());
        // Being live alone does not make the home team bold; boldness is what marks the hot row
        // below.
        assertEquals(Typeface.DEFAULT, live.homeTeamName.getTypeface());

        SchedulesFragment.VHSchedule hot = (SchedulesFragment.VHSchedule) list.getChildViewHolder(row(list, "Riverside United"));
        assertEquals(Typeface.DEFAULT_BOLD, hot.homeTeamName.getTypeface());
        // A hot row that is not live keeps the primary colour for its time, shows the alarm and
        // removes the live marker with GONE.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), hot.kickOffTime.getCurrentTextColor());
        assertEquals(View.GONE, hot.btnLive.getVisibility());
        assertEquals(View.VISIBLE, hot.btnAlarm.getVisibility());
    }

    @Test
    public void alarmButtonTurnsTheReminderOnWithAToastAndOffAgain() {
        RecyclerView list = loadedList();
        ((ImageView) row(list, "Bergstadt 04").findViewById(R.id.btnAlarm)).performClick();
        // The rows are laid out again after the click and the alarm is looked up afresh, since the
        // row may have been bound again and the old view can be stale.
        TestApp.layoutAll(list);
        ImageView alarm = row(list, "Bergstadt 04").findViewById(R.id.btnAlarm);
        // getCreatedFromResId tells which drawable resource the icon was made from, here the one
        // for an alarm that is on.
        assertEquals(R.drawable.icon_alarm_on, shadowOf(alarm.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.reminder_match), ShadowToast.getTextOfLatestToast());
        // The alarm of another match keeps the off icon, so a reminder belongs to one match only.
        assertEquals(R.drawable.icon_alarm, shadowOf(((ImageView) row(list, "Atlético Costa").findViewById(R.id.btnAlarm)).getDrawable()).getCreatedFromResId());

        alarm.performClick();
        TestApp.layoutAll(list);
        alarm = row(list, "Bergstadt 04").findViewById(R.id.btnAlarm);
        assertEquals(R.drawable.icon_alarm, shadowOf(alarm.getDrawable()).getCreatedFromResId());
        // Still one toast after the second click: turning a reminder off shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pullToRefreshReloadsThePageAndReplacesTheList() {
        RecyclerView list = loadedList();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        TestApp.pullToRefresh(swipe);
        // The spinner is on right after the pull, so the reload starts at once.
        assertTrue(swipe.isRefreshing());
        TestApp.until("the reload", () -> !swipe.isRefreshing());
        TestApp.layoutAll(list);
        // Still 29 rows after the reload, so the new page took the place of the old rows rather
        // than being added to them.
        assertEquals(25 + 4, list.getChildCount());
        // Four distinct headers, matching the four days, so no date header appears twice.
        assertEquals(4, new HashSet<>(TestApp.headers(list)).size());
    }

    @Test
    public void tappingAMatchOpensItsPlayerButAReviewedOneDoesNothing() {
        RecyclerView list = loadedList();
        row(list, "Fiume Calcio").performClick();   // m3, reviewed
        // Tapping the reviewed match starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(list, "Northbridge FC").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), started.getComponent().getClassName());
        // The match travels in the intent as a Serializable extra under the key "match".
        assertEquals("m1", ((Match) started.getSerializableExtra("match")).matchId);
    }

    @Test
    public void offlineTheLoadShowsTheAlertAndRequestsNothing() {
        // Going offline before launch makes the very first load meet no connection.
        TestApp.offline();
        activity = TestApp.launch();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The load stops at the alert, so the refresh spinner never turns on.
        assertFalse(swipe.isRefreshing());
        TestApp.pullToRefresh(swipe);
        // A pull while offline does not start the spinner either.
        assertFalse(swipe.isRefreshing());
        TestApp.settle();
        // After pending work is let run, the list is still empty: no page arrived.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter().getItemCount());
    }
}
