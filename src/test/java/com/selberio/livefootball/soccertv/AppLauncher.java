package com.selberio.livefootball.soccertv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
    }
}
