/*
 * Tests the highlights list against the server's data: page 1 under date headers with hot items
 * bold, paging until an empty page, pull-to-refresh, tapping a row, HighlightsActivity hosting the
 * list alone, and the offline case. firstPage launches MainActivity, switches to the tab and waits
 * for the first rows. Most tests start from it and keep the activity in a field for later taps and
 * started intents.
 */
package com.selberio.livefootball.soccertv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.colorlife360.commonLibs.utils.AppUtils;
import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HighlightsFragmentTest {
    /**
     * Milliseconds in a day, used to work out the header expected two days back.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private MainActivity activity;

    /**
     * Also stores the activity in the field, so tests that tap the menu or read started intents
     * must call this first.
     */
    private RecyclerView firstPage() {
        activity = TestApp.launch();
        HighlightsFragment fragment = TestApp.showTab(activity, R.id.btnHighlights);
        TestApp.until("the highlights", () -> fragment.mRecyclerView.getAdapter().getItemCount() > 0);
        return fragment.mRecyclerView;
    }

    /**
     * Only rows currently laid out as children are seen, so the list must be laid out before this
     * is asked.
     */
    private static boolean hasFooter(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof LoadMoreViewHolder)
                return true;
        return false;
    }

    @Test
    public void showsTheFirstPageUnderDateHeadersWithHotOnesBoldAndTheMenuOpensTheDrawer() {
        RecyclerView list = firstPage();
        // Page 1: ten highlights, one without a date; then the load-more footer.
        assertEquals(9 + 3 + 1, list.getAdapter().getItemCount());
        TestApp.layoutAll(list);
        long now = System.currentTimeMillis();
        // The third header comes from the app's own relative-date formatter, so only the first two
        // labels are fixed text here.
        assertEquals(Arrays.asList("Today", "Yesterday", AppUtils.formatRelativeDate(now - 2 * DAY)), TestApp.headers(list).subList(0, 3));
        // No visible text starts with Archive.
        assertTrue(TestApp.texts(list).stream().noneMatch(text -> text.startsWith("Archive")));
        TextView hot = (TextView) TestApp.rowWith(list, "Atlético Costa 1-0 Sierra CF: highlights");
        assertEquals(Typeface.DEFAULT_BOLD, hot.getTypeface());
        // Child 2 is expected in the default face, so bold is not applied to every row.
        assertEquals(Typeface.DEFAULT, ((TextView) list.getChildAt(2)).getTypeface());

        activity.findViewById(R.id.btnMenu).performClick();
        TestApp.untilDrawer(activity.drawerLayout, true);
    }

    @Test
    public void reachingTheLastRowAppendsPagesUntilAnEmptyOneEndsPaging() {
        RecyclerView list = firstPage();
        // 16 dated highlights over four days; the empty third page removes the footer.
        TestApp.until("all pages", () -> TestApp.layoutAll(list).getAdapter().getItemCount() == 16 + 4);
        // Half a second more of idling, so a late extra request would still change the checks
        // below.
        TestApp.settle();
        TestApp.layoutAll(list);
        // All 20 items are children, so hasFooter and headers see every row.
        assertEquals(20, list.getChildCount());
        assertFalse(hasFooter(list));
        assertEquals(4, TestApp.headers(list).size());
    }

    @Test
    public void pullToRefreshClearsAndReloadsThePageOne() {
        RecyclerView list = firstPage();
        // Waiting for all pages first means the refresh is seen shrinking the list back to page 1,
        // 13 items, rather than just staying there.
        TestApp.until("all pages", () -> TestApp.layoutAll(list).getAdapter().getItemCount() == 20);
        TestApp.pullToRefresh(activity.findViewById(R.id.swipeRefreshLayout));
        // The adapter is already empty right after onRefresh, before any looper idling or reply.
        assertEquals(0, list.getAdapter().getItemCount());
        TestApp.until("page 1", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAHighlightOpensItsPlayer() {
        RecyclerView list = TestApp.layoutAll(firstPage());
        TestApp.rowWith(list, "Lago Verde 2-1 Porto Antico: highlights").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayHighlightActivity.class.getName(), started.getComponent().getClassName());
        // The Highlight travels as a serializable extra under the key match; h2 is the id behind
        // this title.
        assertEquals("h2", ((Highlight) started.getSerializableExtra("match")).highlightId);
    }

    @Test
    public void highlightsActivityShowsTheListOnItsOwn() {
        TestApp.startServer();
        // startServer runs before setup so the app's server URL is set before the first request.
        HighlightsActivity activity = Robolectric.setupActivity(HighlightsActivity.class);
        TestApp.idle();
        HighlightsFragment fragment = (HighlightsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        // 13 is the same page-1 count as on the main tab: 9 rows, 3 headers and the footer.
        TestApp.until("the highlights", () -> fragment.mRecyclerView.getAdapter().getItemCount() == 13);
    }

    @Test
    public void offlineTheLoadDoesNothing() {
        // Cleared before launch, so every load from here on sees no connection.
        TestApp.offline();
        activity = TestApp.launch();
        // Resetting after launch drops any dialog from the Schedules tab, so the null check below
        // covers only the highlights tab and its refresh.
        ShadowAlertDialog.reset();
        HighlightsFragment fragment = TestApp.showTab(activity, R.id.btnHighlights);
        TestApp.pullToRefresh(fragment.swipeRefreshLayout);
        // Offline, the spinner is turned off at once, the list stays empty and, unlike the news
        // lists, no alert is shown.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        TestApp.settle();
        assertEquals(0, fragment.mRecyclerView.getAdapter().getItemCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
