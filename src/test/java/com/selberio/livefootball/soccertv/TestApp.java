package com.selberio.livefootball.soccertv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.selberio.livefootball.soccertv.schedules.VHTimeStamp;

import footballserver.FootballServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The app as the tests run it: on the stand-in server, with the paused main looper driven. */
public final class TestApp {
    private static FootballServer server;

    private TestApp() {
    }

    /** Starts the stand-in server once and points the app at it; days are counted in UTC there. */
    public static synchronized String startServer() {
        try {
            if (server == null)
                server = FootballServer.start(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ApiRequestParams.serverUrl = server.url();
        return server.url();
    }

    /** MainActivity started on the stand-in server. */
    public static MainActivity launch() {
        startServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bar button and answers the fragment it puts into the content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T showTab(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** No network from now on. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the paused main looper until a condition holds, for at most ten seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    /** Gives the network half a second, for checks that nothing arrives. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            idle();
            sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A DrawerLayout slides only while drawn: drive its animation frame by frame. */
    public static void untilDrawer(DrawerLayout drawer, boolean open) {
        for (int frame = 0; frame < 200 && drawer.isDrawerOpen(Gravity.LEFT) != open; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(open ? "drawer opens" : "drawer closes", open, drawer.isDrawerOpen(Gravity.LEFT));
    }

    /** Lays the list out tall enough that every row is a child, in order. */
    public static RecyclerView layoutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100_000);
        return list;
    }

    /** The first row of a laid-out list that shows the text. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Lands in landscape or portrait as the device turns. */
    private static void turn(ActivityController<?> controller, int orientation) {
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
    }

    /**
     * A player screen: landscape hides the links, banner and bar, portrait brings them back, and
     * back then finishes the screen.
     */
    public static void checkFullScreenTurnsAndBack(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        int[] hidden = {R.id.layoutLinks, R.id.adViewContainer, R.id.actionBar};
        turn(controller, Configuration.ORIENTATION_LANDSCAPE);
        for (int id : hidden)
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        turn(controller, Configuration.ORIENTATION_PORTRAIT);
        for (int id : hidden)
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The date headers of a laid-out list, in order. */
    public static List<String> headers(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof VHTimeStamp)
                headers.add(((TextView) list.getChildAt(i)).getText().toString());
        return headers;
    }

    /** The texts of a view's visible TextViews, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Pulls to refresh: runs the layout's refresh listener as the gesture does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
