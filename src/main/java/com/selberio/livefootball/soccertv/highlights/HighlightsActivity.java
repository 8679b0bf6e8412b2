/*
 * Hosts the highlights list: it sets the activity layout, then puts a new HighlightsFragment into
 * the mainContent container.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selberio.livefootball.soccertv.R;

public class HighlightsActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight);
        // This runs on every creation, so any fragment already in mainContent is swapped for a
        // fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, new HighlightsFragment()).commit();
    }
}
