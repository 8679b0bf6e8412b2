package com.selberio.livefootball.soccertv;

import android.support.v7.widget.RecyclerView;

import com.colorlife360.commonLibs.api.ApiRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app for a person to read, outside the normal test run:
 * mvn -q test -Dtest=AppLauncher
 * It starts the stand-in server, launches MainActivity, waits for the first screen's data, then
 * prints the texts of the visible views in order.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        MainActivity activity = TestApp.launch();
        RecyclerView list = activity.findViewById(R.id.listView);
        TestApp.until("the schedules", () -> list.getChildCount() > 0);
        System.out.println("Server: " + ApiRequestParams.serverUrl);
        for (String text : TestApp.texts(activity.getWindow().getDecorView()))
            if (!text.isEmpty())
                System.out.println(text);
    }
}
