/*
 * Tests the news tab: categories from the server become pager pages with sliding tab labels, each
 * page a NewsFragment for one category. Helpers find a category's fragment among the tab's child
 * fragments once its first page has arrived and load both pages. They also lay a list out tall or
 * short so paging and scroll position can be checked. Tests cover tab switching and colors, row
 * visibility rules, paging and refresh, keeping the scroll position when a page lands, opening an
 * item, and the offline alerts.
 */
package com.selberio.livefootball.soccertv.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTabTest {
    /**
     * Set by newsTab, so tests needing the activity for started intents or a second showTab must
     * call that first.
     */
    private MainActivity activity;

    private NewsFragmentTab newsTab() {
        activity = TestApp.launch();
        NewsFragmentTab tab = TestApp.showTab(activity, R.id.btnNews);
        // The server has two categories, so the wait ends when the pager counts two pages.
        TestApp.until("the categories", () -> tab.mViewPager.getAdapter().getCount() == 2);
        return tab;
    }

    /** The category's list, once its first page has arrived. */
    private static NewsFragment list(NewsFragmentTab tab, String category) {
        // A one-slot array lets the lambda hand the found fragment out, since a lambda can only
        // read effectively final locals.
        NewsFragment[] found = new NewsFragment[1];
        TestApp.until(category, () -> {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments())
                if (fragment instanceof NewsFragment && category.equals(((NewsFragment) fragment).category)
                        && ((NewsFragment) fragment).listView.getAdapter().getItemCount() > 0)
                    found[0] = (NewsFragment) fragment;
            return found[0] != null;
        });
        return found[0];
    }

    /** Scrolls to the end until the empty page has ended paging: 12 items in two pages. */
    private static void loadAllPages(NewsFragment news) {
        // Also waiting for the spinner to stop shows the second page's load has finished; settle
        // then gives the empty third page time to come back and end paging.
        TestApp.until("both pages", () -> TestApp.layoutAll(news.listView).getAdapter().getItemCount() == 12
                && !news.swipeRefreshLayout.isRefreshing());
        TestApp.settle();
    }

    /** Lays the list out on a short screen, 300 pixels high. */
    private static LinearLayoutManager layoutShort(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        return (LinearLayoutManager) list.getLayoutManager();
    }

    private static TextView tab(NewsFragmentTab tab, int index) {
        // The sliding tabs view's first child holds one TextView per category, in order, so index
        // picks a label.
        return (TextView) ((ViewGroup) tab.mSlidingTabs.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void categoriesBecomeTabsEachShowingItsList() {
        NewsFragmentTab tab = newsTab();
        assertEquals("News", tab.tvTitle.getText().toString());
        // The title and the two category labels are the first three visible texts in the tab's
        // view.
        assertEquals(Arrays.asList("News", "Transfers", "Match Reports"), TestApp.texts(tab.getView()).subList(0, 3));
        assertTrue(TestApp.texts(list(tab, "Transfers").listView).contains("Striker 1 signs for Harbor City"));

        tab(tab, 1).performClick();
        assertEquals(1, tab.mViewPager.getCurrentItem());
        assertTrue(TestApp.texts(TestApp.layoutAll(list(tab, "Match Reports").listView)).contains("Harbor City beat Sierra CF"));
        // The selected label takes colorPrimary.
        int selected = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(selected, tab(tab, 1).getCurrentTextColor());

        // Checking after a programmatic page change shows the color follows the pager's page
        // changes, not only taps.
        tab.mViewPager.setCurrentItem(0);   // as a swipe ends
        assertEquals(selected, tab(tab, 0).getCurrentTextColor());
        assertFalse(selected == tab(tab, 1).getCurrentTextColor());
    }

    @Test
    public void rowsHideABlankDescriptionAndAMissingThumbnail() {
        RecyclerView list = TestApp.layoutAll(list(newsTab(), "Transfers").listView);
        NewsFragment.NewsHolder first = (NewsFragment.NewsHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals("Striker 1 signs for Harbor City", first.newsTitle.getText().toString());
        assertEquals(View.VISIBLE, first.newsDesc.getVisibility());
        assertEquals(View.VISIBLE, first.newsThumbnail.getVisibility());
        // Posted time shows as day-month-year.
        assertEquals("16-12-2026", first.postedTime.getText().toString());
        // Children 3 and 4 are the items without a thumbnail and with a blank description; those
        // views are GONE rather than left empty.
        NewsFragment.NewsHolder noThumbnail = (NewsFragment.NewsHolder) list.getChildViewHolder(list.getChildAt(3));
        assertEquals(View.GONE, noThumbnail.newsThumbnail.getVisibility());
        NewsFragment.NewsHolder blank = (NewsFragment.NewsHolder) list.getChildViewHolder(list.getChildAt(4));
        assertEquals(View.GONE, blank.newsDesc.getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAnEmptyOneAndRefreshStartsAgain() {
        NewsFragment news = list(newsTab(), "Transfers");
        SwipeRefreshLayout swipe = news.swipeRefreshLayout;
        loadAllPages(news);
        // Shown on a short screen, then scrolled to the end again: paging has ended.
        layoutShort(news.listView);
        // Scrolling to the last item, index 11, and laying out again is what would ask for another
        // page. The spinner staying off and the count staying 12 show that none is asked for.
        news.listView.scrollToPosition(11);
        assertEquals(11, layoutShort(news.listView).findLastVisibleItemPosition());
        assertFalse(swipe.isRefreshing());
        assertEquals(12, news.listView.getAdapter().getItemCount());

        // Refresh empties the list at once, then reloads only page 1, 10 items, so paging starts
        // over.
        TestApp.pullToRefresh(swipe);
        assertEquals(0, news.listView.getAdapter().getItemCount());
        TestApp.until("page 1", () -> news.listView.getAdapter().getItemCount() > 0);
        assertEquals(10, news.listView.getAdapter().getItemCount());
    }

    @Test
    public void theNextPageArrivesWithoutMovingTheList() {
        RecyclerView list = list(newsTab(), "Transfers").listView;
        layoutShort(list);
        // Scrolling to item 9 on the short screen reaches the end of page 1 and asks for page 2.
        list.scrollToPosition(9);
        layoutShort(list);
        TestApp.until("page 2", () -> list.getAdapter().getItemCount() == 12);
        // Once page 2 lands the first visible position is still above zero, so appending did not
        // jump the list back to the top.
        assertTrue(layoutShort(list).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void tappingAnItemOpensIt() {
        RecyclerView list = TestApp.layoutAll(list(newsTab(), "Transfers").listView);
        TestApp.rowWith(list, "Striker 2 signs for Sierra CF").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        // The NewsItem travels as a serializable extra under the key post.
        assertEquals("Striker 2 signs for Sierra CF", ((NewsItem) started.getSerializableExtra("post")).title);
    }

    @Test
    public void offlineTheCategoryAndListLoadsShowTheAlertAndRequestNothing() {
        NewsFragment news = list(newsTab(), "Transfers");
        loadAllPages(news);
        // Going offline only after both pages loaded. The refresh then shows the alert, stops the
        // spinner and clears the list, which stays empty after settling.
        TestApp.offline();
        TestApp.pullToRefresh(news.swipeRefreshLayout);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(news.swipeRefreshLayout.isRefreshing());
        TestApp.settle();
        assertEquals(0, news.listView.getAdapter().getItemCount());

        // Reset so the next check sees only the alert from re-opening the tab; its category load
        // also finds no network and leaves the pager with no pages.
        ShadowAlertDialog.reset();
        NewsFragmentTab tab = TestApp.showTab(activity, R.id.btnNews);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        TestApp.settle();
        assertEquals(0, tab.mViewPager.getAdapter().getCount());
    }
}
