/*
 * Tests the news article screen, opened the way a user opens it: open taps a titled row on the
 * Transfers list and builds NewsActivity from the started intent. It checks that an item with a
 * content URL loads that page and sends other links to an outside viewer. It also checks that an
 * item without one shows its own HTML, and that Back first leaves full-screen video before it
 * finishes.
 */
package com.selberio.livefootball.soccertv.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /** NewsActivity opened by tapping the item on the Transfers list. */
    private static NewsActivity open(String title) {
        MainActivity main = TestApp.launch();
        NewsFragmentTab tab = TestApp.showTab(main, R.id.btnNews);
        // The Transfers page may not exist or be filled yet, so the search repeats on each idle.
        // The tap happens inside the condition as soon as the list is found, and returning true
        // ends the wait.
        TestApp.until("the Transfers list", () -> {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments())
                if (fragment instanceof NewsFragment && "Transfers".equals(((NewsFragment) fragment).category)
                        && ((NewsFragment) fragment).listView.getAdapter().getItemCount() > 0) {
                    TestApp.rowWith(TestApp.layoutAll(((NewsFragment) fragment).listView), title).performClick();
                    return true;
                }
            return false;
        });
        // getNextStartedActivity takes the intent recorded for that tap.
        return Robolectric.buildActivity(NewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anItemWithAContentUrlLoadsThePageAndLinksOpenOutside() {
        NewsActivity activity = open("Striker 1 signs for Harbor City");
        assertEquals("Striker 1 signs for Harbor City", activity.titleView.getText().toString());
        WebView webView = activity.videoWebView.webView;
        assertEquals(TestApp.startServer() + "/news/transfers-1", shadowOf(webView).getLastLoadedUrl());

        // Calling the web view client directly: true means the web view does not load the link
        // itself, and the client starts an ACTION_VIEW intent for it instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/elsewhere"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/elsewhere", opened.getDataString());
    }

    @Test
    public void anItemWithoutAContentUrlShowsItsHtml() {
        NewsActivity activity = open("Striker 2 signs for Sierra CF");
        // Without a content URL the page is built from the item, its HTML starting with the title
        // as a heading.
        assertTrue(shadowOf(activity.videoWebView.webView).getLastLoadDataWithBaseURL().data.startsWith("<h1>Striker 2 signs for Sierra CF</h1>"));
    }

    @Test
    public void backLeavesFullScreenVideoFirstThenFinishes() {
        NewsActivity activity = open("Striker 1 signs for Harbor City");
        WebChromeClient chrome = shadowOf(activity.videoWebView.webView).getWebChromeClient();
        // Acts as the web view entering full screen; a no-op lambda serves as the custom view
        // callback.
        chrome.onShowCustomView(new View(activity), () -> { });
        assertEquals(View.VISIBLE, activity.layoutVideoFull.getVisibility());

        // The first Back only hides the full-screen layout; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.layoutVideoFull.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
