/*
 * Tests the highlight player screens. tapHighlight taps a row on the highlights tab and returns
 * the intent that tap started, so each player gets exactly the extra the list passes. open builds
 * PlayHighlightActivity from that intent and waits until either the link list or the content view
 * is filled. Tests cover a highlight with links, one with content, orientation changes, the
 * offline alert, and __PlayHighlightActivity taken through the same two cases.
 */
package com.selberio.livefootball.soccertv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class PlayHighlightActivityTest {
    /**
     * Both constants are row titles; the trailing notes give the highlight ids the server returns
     * for them.
     */
    private static final String LINKS_ONLY = "Atlético Costa 1-0 Sierra CF: highlights";   // h1
    private static final String WITH_CONTENT = "Lago Verde 2-1 Porto Antico: highlights";   // h2

    /** The intent that tapping the highlight starts on the highlights tab. */
    private static Intent tapHighlight(String title) {
        // A whole MainActivity is launched just to obtain a real intent from the tap.
        MainActivity main = TestApp.launch();
        HighlightsFragment fragment = TestApp.showTab(main, R.id.btnHighlights);
        RecyclerView list = fragment.mRecyclerView;
        TestApp.until("the highlights", () -> list.getAdapter().getItemCount() > 0);
        TestApp.rowWith(TestApp.layoutAll(list), title).performClick();
        // Null if the tap started nothing, which would fail when the player is built.
        return shadowOf(main).getNextStartedActivity();
    }

    private static ActivityController<PlayHighlightActivity> open(String title) {
        ActivityController<PlayHighlightActivity> controller = Robolectric.buildActivity(PlayHighlightActivity.class, tapHighlight(title)).setup();
        PlayHighlightActivity activity = controller.get();
        // The detail arrives asynchronously. A highlight with links gets an adapter on layoutLinks
        // and one with content makes contentWebView visible, so either ends the wait.
        TestApp.until("the detail", () -> activity.layoutLinks.getAdapter() != null
                || activity.contentWebView.getVisibility() == View.VISIBLE);
        return controller;
    }

    @Test
    public void aHighlightWithLinksListsThemPlaysTheFirstAndShowsItsDescription() {
        PlayHighlightActivity activity = open(LINKS_ONLY).get();
        assertEquals(LINKS_ONLY, activity.actionBarTitle.getText().toString());
        assertEquals(2, activity.layoutLinks.getAdapter().getCount());
        // The second link's label is read by asking the adapter for its row view.
        assertEquals("Goals only", ((TextView) activity.layoutLinks.getAdapter().getView(1, null, activity.layoutLinks)).getText().toString());
        // The first link plays at once as a plain URL load into the video web view.
        assertEquals(TestApp.startServer() + "/play/h1-full", shadowOf(activity.videoWebView.webView).getLastLoadedUrl());
        assertTrue(activity.tvDesc.getText().toString().startsWith("All the goals and chances"));
        assertEquals(View.GONE, activity.contentWebView.getVisibility());

        // Picking another link loads it differently: its URL appears inside HTML passed to
        // loadDataWithBaseURL, not as a loaded URL.
        activity.layoutLinks.performItemClick(null, 1, 1);
        assertTrue(shadowOf(activity.videoWebView.webView).getLastLoadDataWithBaseURL().data.contains("/play/h1-goals"));
    }

    @Test
    public void aHighlightWithContentShowsItInTheContentView() {
        PlayHighlightActivity activity = open(WITH_CONTENT).get();
        assertEquals(View.VISIBLE, activity.contentWebView.getVisibility());
        assertEquals(View.GONE, activity.videoWebView.getVisibility());
        // The content HTML sets the embedded iframe to full width, followed by the report text.
        assertTrue(shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data.contains("width=\"100%\"></iframe><p>Match report and goals.</p>"));
    }

    @Test
    public void landscapeGoesFullScreenPortraitComesBackAndBackFinishes() {
        // Run on the links-only highlight.
        TestApp.checkFullScreenTurnsAndBack(open(LINKS_ONLY));
    }

    @Test
    public void offlineTheDetailLoadShowsTheAlert() {
        // The intent is taken while still online, since the list must load to be tapped; only the
        // detail request then meets no network.
        Intent intent = tapHighlight(LINKS_ONLY);
        TestApp.offline();
        PlayHighlightActivity activity = Robolectric.buildActivity(PlayHighlightActivity.class, intent).setup().get();
        // The alert is already there right after setup, with no looper idling.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        TestApp.settle();
        // After half a second of idling, still no link adapter: no links arrived.
        assertNull(activity.layoutLinks.getAdapter());
    }

    @Test
    public void theOlderTwinOpensAHighlightFromTheDetailPath() {
        // The older activity is built from the same tapped intents and expected to reach the same
        // states as PlayHighlightActivity.
        __PlayHighlightActivity links = Robolectric.buildActivity(__PlayHighlightActivity.class, tapHighlight(LINKS_ONLY)).setup().get();
        // Its wait is on the first loaded URL, which is what the links case produces first.
        TestApp.until("the first link", () -> shadowOf(links.videoWebView.webView).getLastLoadedUrl() != null);
        assertEquals(TestApp.startServer() + "/play/h1-full", shadowOf(links.videoWebView.webView).getLastLoadedUrl());
        assertEquals(LINKS_ONLY, links.actionBarTitle.getText().toString());

        __PlayHighlightActivity content = Robolectric.buildActivity(__PlayHighlightActivity.class, tapHighlight(WITH_CONTENT)).setup().get();
        TestApp.until("the content", () -> content.contentWebView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content.videoWebView.getVisibility());
        assertTrue(shadowOf(content.contentWebView).getLastLoadDataWithBaseURL().data.contains("width=\"100%\""));
    }
}
