/*
 * Robolectric tests for PlayLiveActivity, the match detail screen, which each test reaches as a
 * user would: launch MainActivity, wait for the schedule list, click the row holding a team, and
 * build the activity from the intent that click started. They check the title, the list of stream
 * links, what the player loads first and on a pick, the refresh button, the content view for a
 * match with no links, turning the screen, and an offline start. Each test launches a fresh
 * MainActivity, so the tests share no state.
 */
package com.selberio.livefootball.soccertv.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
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

/**
 * RobolectricTestRunner runs the Android framework on the JVM, which lets shadowOf read started
 * intents and what a WebView was asked to load.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLiveActivityTest {

    /** The intent that tapping the match of that team starts on the schedules. */
    private static Intent tapMatch(String team) {
        MainActivity main = TestApp.launch();
        RecyclerView list = main.findViewById(R.id.listView);
        // The click must wait until the adapter has at least one item; before that there is no row
        // to find.
        TestApp.until("the schedules", () -> list.getAdapter().getItemCount() > 0);
        // The row whose texts include the team is clicked, and that click is what makes
        // MainActivity start the detail screen; getNextStartedActivity then hands back that intent
        // with the extras the click put in.
        TestApp.rowWith(TestApp.layoutAll(list), team).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static ActivityController<PlayLiveActivity> open(String team) {
        // setup() drives the activity through create, start, resume and visible, so its first load
        // begins here.
        ActivityController<PlayLiveActivity> controller = Robolectric.buildActivity(PlayLiveActivity.class, tapMatch(team)).setup();
        // The detail is ready in one of two shapes: a link adapter for a match with links, or a
        // visible content view for a match without. Waiting on either lets open serve both kinds
        // of test.
        TestApp.until("the detail", () -> controller.get().layoutLinks.getAdapter() != null
                || controller.get().contentWebView.getVisibility() == View.VISIBLE);
        return controller;
    }

    @Test
    public void showsTheMatchLinksAndPlaysTheChosenOne() {
        PlayLiveActivity activity = open("Northbridge FC").get();
        // The title is the home team, " - ", then the away team.
        assertEquals("Northbridge FC - Riverside United", activity.actionBarTitle.getText().toString());
        ListAdapter links = activity.layoutLinks.getAdapter();
        assertEquals(2, links.getCount());
        assertEquals("Link 2 (embed)", ((TextView) links.getView(1, null, activity.layoutLinks)).getText().toString());
        // The first link is played on opening with no click, as a plain URL handed to loadUrl on
        // the inner webView.
        assertEquals(TestApp.startServer() + "/play/m1-hd", shadowOf(activity.videoWebView.webView).getLastLoadedUrl());

        // Position 1 with id 1 picks the second link, the embed one; the view argument is not
        // needed here.
        activity.layoutLinks.performItemClick(null, 1, 1);
        // An embed link is not loaded as a URL but as HTML: a full-size iframe around it, passed
        // through loadDataWithBaseURL.
        assertEquals("<iframe src=\"" + TestApp.startServer() + "/play/m1-embed\" width=\"100%\" height=\"100%\"></iframe>",
                shadowOf(activity.videoWebView.webView).getLastLoadDataWithBaseURL().data);

        activity.btnRefresh.performClick();
        // links still holds the first adapter, so a different adapter instance shows the detail
        // was fetched and bound again, not just redrawn.
        TestApp.until("the reloaded detail", () -> activity.layoutLinks.getAdapter() != links);
        assertNotSame(links, activity.layoutLinks.getAdapter());
    }

    @Test
    public void aMatchWithoutLinksShowsItsContentInsteadOfThePlayer() {
        PlayLiveActivity activity = open("Kingsport Athletic").get();   // m5
        // With no links the player is GONE, so it takes no space, and the content view is shown in
        // its place.
        assertEquals(View.GONE, activity.videoWebView.getVisibility());
        assertEquals(View.VISIBLE, activity.contentWebView.getVisibility());
        assertTrue(shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data.contains("No stream yet"));
        // No adapter is ever set on the link list for such a match.
        assertNull(activity.layoutLinks.getAdapter());
    }

    @Test
    public void landscapeHidesLinksBannerAndBarPortraitBringsThemBackAndBackFinishes() {
        // The controller is handed over whole so the helper can change the configuration and press
        // back on the same activity.
        TestApp.checkFullScreenTurnsAndBack(open("Northbridge FC"));
    }

    @Test
    public void offlineTheDetailLoadShowsTheAlertAndRequestsNothing() {
        // The intent is taken while still online, because tapMatch needs the schedules loaded
        // first; only the detail load then meets the lost connection.
        Intent intent = tapMatch("Northbridge FC");
        TestApp.offline();
        PlayLiveActivity activity = Robolectric.buildActivity(PlayLiveActivity.class, intent).setup().get();
        // The alert is already up once setup() returns, so the offline check runs during the
        // activity's start.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // After pending work is let run, the link list still has no adapter: nothing arrived to
        // fill it.
        TestApp.settle();
        assertNull(activity.layoutLinks.getAdapter());
    }
}
