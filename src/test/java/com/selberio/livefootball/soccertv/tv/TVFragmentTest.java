/*
 * Robolectric tests for the TV tab: a grid of channels split into sections by group, and
 * TVPlayerActivity, which plays a channel's streams. tvTab launches the app, switches to the tab,
 * waits for the channels and lays out the grid; play clicks a grid position and builds the player
 * from the intent the click started. The tests check the section layout and span sizes, refresh,
 * which stream plays first and on a pick, the RTMP case, turning the screen, and an offline start.
 */
package com.selberio.livefootball.soccertv.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TVFragmentTest {
    private MainActivity activity;

    private TVFragment tvTab() {
        activity = TestApp.launch();
        // showTab switches to the TV tab through the button with that id and gives back the tab's
        // fragment.
        TVFragment tv = TestApp.showTab(activity, R.id.btnTV);
        TestApp.until("the channels", () -> tv.recyclerView.getAdapter().getItemCount() > 0);
        TestApp.layoutAll(tv.recyclerView);
        return tv;
    }

    private String header(RecyclerView grid, int position) {
        // At a header position the item view is itself a TextView holding the group name.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /** TVPlayerActivity opened by tapping the channel at that grid position. */
    private ActivityController<TVPlayerActivity> play(int position) {
        // The click goes to the item view at that adapter position; the view must be laid out,
        // which tvTab has already done.
        tvTab().recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(TVPlayerActivity.class, started).setup();
    }

    @Test
    public void channelsFillAGridWithOneSectionPerGroupInFirstSeenOrder() {
        RecyclerView grid = tvTab().recyclerView;
        // Sports: Sport One, Goal TV, Stadium HD and, listed after the News group began, Sport Two.
        assertEquals(1 + 4 + 1 + 3, grid.getAdapter().getItemCount());
        // The News header sits at position 5, right after the Sports header at 0 and its four
        // channels.
        assertEquals(Arrays.asList("Sports", "News"), Arrays.asList(header(grid, 0), header(grid, 5)));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        int columns = activity.getResources().getInteger(R.integer.tv_grid_columns);
        assertEquals(columns, layout.getSpanCount());
        // A header spans the full width, every column of the grid, while a channel cell takes a
        // single column.
        assertEquals(columns, layout.getSpanSizeLookup().getSpanSize(5));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(4));
        assertTrue(grid.findViewHolderForAdapterPosition(4) instanceof TVFragment.ChannelItemVH);
    }

    @Test
    public void pullToRefreshReplacesTheSections() {
        TVFragment tv = tvTab();
        TestApp.pullToRefresh(tv.swipeRefreshLayout);
        TestApp.until("the reload", () -> !tv.swipeRefreshLayout.isRefreshing());
        // Still 9 items after the reload, so the sections were replaced, not added to.
        assertEquals(9, tv.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aChannelPlaysItsFirstHttpStreamAndAnotherWhenTapped() {
        // Position 1 is the first channel under the Sports header, Sport One.
        TVPlayerActivity activity = play(1).get();
        assertEquals("Sport One", activity.actionBarTitle.getText().toString());
        assertEquals(2, activity.layoutLinks.getAdapter().getCount());
        assertEquals("SD", ((TextView) activity.layoutLinks.getAdapter().getView(1, null, activity.layoutLinks)).getText().toString());
        // The first link, HD, loads as a plain URL on opening.
        assertEquals(TestApp.startServer() + "/play/sport-one-hd", shadowOf(activity.videoWebView.webView).getLastLoadedUrl());
        activity.layoutLinks.performItemClick(null, 1, 1);
        // Picking the second link loads its URL the same way, through loadUrl and not as embedded
        // HTML.
        assertEquals(TestApp.startServer() + "/play/sport-one-sd", shadowOf(activity.videoWebView.webView).getLastLoadedUrl());
    }

    @Test
    public void anRtmpStreamIsNotPlayed() {
        // Position 4 is the last Sports channel, Sport Two.
        TVPlayerActivity activity = play(4).get();   // Sport Two: RTMP, HD, SD
        assertEquals("Sport Two", activity.actionBarTitle.getText().toString());
        // Nothing is loaded on opening even though an HTTP link follows the RTMP one; the HD link
        // plays only once picked.
        assertNull(shadowOf(activity.videoWebView.webView).getLastLoadedUrl());
        activity.layoutLinks.performItemClick(null, 1, 1);
        assertEquals(TestApp.startServer() + "/play/sport-two-hd", shadowOf(activity.videoWebView.webView).getLastLoadedUrl());
    }

    @Test
    public void landscapeGoesFullScreenPortraitComesBackAndBackFinishes() {
        // The player's controller is handed over so the helper can turn the screen and press back
        // on it.
        TestApp.checkFullScreenTurnsAndBack(play(1));
    }

    @Test
    public void offlineTheChannelsLoadDoesNothing() {
        // Going offline before launch means the schedules screen may raise its own alert; reset
        // clears it so only alerts raised by the TV tab count.
        TestApp.offline();
        activity = TestApp.launch();
        ShadowAlertDialog.reset();
        TVFragment tv = TestApp.showTab(activity, R.id.btnTV);
        TestApp.pullToRefresh(tv.swipeRefreshLayout);
        // Offline, a pull does not start the refresh spinner.
        assertFalse(tv.swipeRefreshLayout.isRefreshing());
        TestApp.settle();
        assertEquals(0, tv.recyclerView.getAdapter().getItemCount());
        // No alert at all, unlike the schedules screen: the TV load just stays empty.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
