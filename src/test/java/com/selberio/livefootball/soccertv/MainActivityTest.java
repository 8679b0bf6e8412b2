/*
 * Checks MainActivity's navigation under Robolectric: the content frame starts on Schedules, each
 * bar button puts its own tab there, and the menu button inside the shown content opens the left
 * drawer.
 */
package com.selberio.livefootball.soccertv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;

import com.selberio.livefootball.soccertv.highlights.HighlightsFragment;
import com.selberio.livefootball.soccertv.news.NewsFragmentTab;
import com.selberio.livefootball.soccertv.schedules.SchedulesFragment;
import com.selberio.livefootball.soccertv.tv.TVFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the paused main looper first, because replaceFragment only commits later; without it
     * the lookup would still find the previous fragment.
     */
    private static Fragment content(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startsOnSchedulesAndEachBarButtonShowsItsTab() {
        MainActivity activity = TestApp.launch();
        assertTrue(content(activity) instanceof SchedulesFragment);

        activity.findViewById(R.id.btnHighlights).performClick();
        assertTrue(content(activity) instanceof HighlightsFragment);
        activity.findViewById(R.id.btnNews).performClick();
        assertTrue(content(activity) instanceof NewsFragmentTab);
        activity.findViewById(R.id.btnTV).performClick();
        assertTrue(content(activity) instanceof TVFragment);
        // Returning to Schedules last checks btnSchedules itself, which createTab serves through
        // its fallback branch.
        activity.findViewById(R.id.btnSchedules).performClick();
        assertTrue(content(activity) instanceof SchedulesFragment);
    }

    @Test
    public void menuButtonOpensTheDrawer() {
        MainActivity activity = TestApp.launch();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // btnMenu is looked up in the content fragment's view. The drawer then needs its animation
        // driven before it reports open.
        content(activity).getView().findViewById(R.id.btnMenu).performClick();
        TestApp.untilDrawer(activity.drawerLayout, true);
    }
}
