/*
 * Shows one match's live stream. onCreate reads the Match passed in the intent, loadDetail fetches
 * its HTML description and play links, and showContent either renders that HTML when there are no
 * links or fills the link list and plays the first link in the video web view. Tapping a link or
 * pressing back may first show an interstitial ad, and the real action then waits for the ad's
 * close callback. Orientation changes switch between a 16:9 portrait player with the link list and
 * a full-screen landscape player, and a delayed ad prompt is queued in onCreate and cancelled in
 * onDestroy.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.colorlife360.commonLibs.BaseActivity;
import com.colorlife360.commonLibs.ads.AdCallback;
import com.colorlife360.commonLibs.ads.AdManager;
import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.api.ApiResponseHandler;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.colorlife360.commonLibs.utils.Prefs;
import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.highlights.HighlightLink;
import com.selberio.livefootball.soccertv.model.Match;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PlayLiveActivity extends BaseActivity {
    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;
    @BindView(R.id.videoLayoutFull)
    RelativeLayout videoLayoutFull;
    @BindView(R.id.layoutLinks)
    ListView layoutLinks;
    @BindView(R.id.contentWebView)
    WebView contentWebView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    private Match match;
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.ab_title)
    TextView actionBarTitle;
    private AdManager adHelper;
    /**
     * Posts the delayed ad prompt from scheduleWatchCount; onDestroy clears all of its pending
     * callbacks.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.btnRefresh)
    View btnRefresh;

    /**
     * While the video is fullscreen nothing below runs and super is not called, so the back press
     * is consumed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        // Leave video fullscreen first, otherwise show an ad before closing
        if (!videoWebView.isVideoFullscreen()) {
            // A true return means an ad is showing, so finish waits for onAdClosed; false means no
            // ad, so the activity closes at once.
            if (!adHelper.showInterstitialOnBackClick(new AdCallback(false){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            })){
                finish();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape stretches the player to fill its parent, hides the banner and action bar and
        // enters immersive mode; portrait reverses each step and restores the 16:9 size.
        super.onConfigurationChanged(newConfig);
        //Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreenLayout();
            adViewContainer.setVisibility(View.GONE);
            AppUtils.enableImmersiveMode(this);
            actionBar.setVisibility(View.GONE);
        } else {
            adViewContainer.setVisibility(View.VISIBLE);
            setPortraitLayout();
            actionBar.setVisibility(View.VISIBLE);
            AppUtils.disableImmersiveMode(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_live);
        ButterKnife.bind(this);
        // Queued on the view so the 16:9 sizing runs after onCreate returns and the view is
        // attached, not during inflation.
        videoWebView.post(new Runnable() {
            @Override
            public void run() {
                setPortraitLayout();
            }
        });
        // The video view is handed this container to use for its own fullscreen mode.
        videoWebView.setVideoFullLayout(videoLayoutFull);
        // Put there by SchedulesFragment.openMatch; the rest of this activity reads match without
        // a null check.
        match = (Match) getIntent().getSerializableExtra("match");
        layoutLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A true return means an interstitial is showing, so the chosen link loads from
                // onAdClosed; false means no ad, so it loads at once.
                if (!adHelper.showInterstitialAfterClicks(new AdCallback(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        HighlightLink link = match.playLinks.get(position);
                        loadLink(link);
                    }
                }, 3)){
                    HighlightLink link = match.playLinks.get(position);
                    loadLink(link);
                }
            }
        });
        actionBarTitle.setText(match.getMatchTitle());
        loadDetail();


        // Re-runs the detail request; on success the content, the link list and the playing link
        // are all replaced.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });

        // Created after the listeners above are set; those only read adHelper when a click or back
        // press arrives after onCreate.
        adHelper = new AdManager(this);
        // The banner appears only when the stored preference is true, and it defaults to false.
        if (Prefs.obtain(this).getBoolean("showBannerInVideo", false))
            adHelper.showBanner(adViewContainer);

        scheduleWatchCount();
    }

    /**
     * Only when a network is available, posts a runnable that after 5000 ms asks the ad manager
     * for a count-based interstitial; its close callback adds nothing to the default. Offline,
     * nothing is queued.
     */
    private void scheduleWatchCount(){
        if (isNetworkAvailable()){
            handler.postDelayed(new Runnable() {
                public void run() {
                    adHelper.showInterstitialAfterPrefCount(new AdCallback(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    }, 4, "watchLiveCount ");
                }
            }, 5000);
        }
    }

    private void loadDetail() {
        // Offline, this returns before the progress indicator starts and leaves the current
        // content unchanged.
        if (!AppUtils.checkNetworkOrAlert(this))
            return;
        showProgress();
        // On failure the progress indicator is hidden and nothing else changes. On success the
        // body is parsed into a JsonObject whose "content" string and "playLinks" array overwrite
        // the match's fields before showContent redraws.
        new ApiRequestParams(this).request(ApiRequestParams.serverUrl + "/football/upcoming-detail?id=" + match.matchId, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object response) {
                hideProgress();
                if (success) {
                    Gson gson = new Gson();
                    JsonObject json = gson.fromJson(response.toString(), JsonObject.class);
                    match.content = json.get("content").getAsString();
                    match.playLinks = gson.fromJson(json.get("playLinks"), new TypeToken<ArrayList<HighlightLink>>() {
                    }.getType());
                    showContent();
                }
            }
        });
    }

    /**
     * A null or empty link list renders the HTML content and hides the video view; otherwise the
     * content view is hidden, the list adapter is rebuilt on the new links and the first link
     * starts playing.
     */
    private void showContent() {
        if (match.playLinks == null || match.playLinks.size() == 0) {
            contentWebView.loadDataWithBaseURL(null, match.content, "text/html", "utf-8", null);
            contentWebView.setVisibility(View.VISIBLE);
            videoWebView.setVisibility(View.GONE);
            return;
        }
        contentWebView.setVisibility(View.GONE);
        videoWebView.setVisibility(View.VISIBLE);
        if (match.playLinks != null && match.playLinks.size() > 0) {
            layoutLinks.setAdapter(new LinkAdapter(this, match.playLinks));
            loadLink(match.playLinks.get(0));
        }
    }

    /**
     * A null link is ignored. The URL is trimmed first, so a value such as "  <iframe ...>" still
     * takes the iframe branch. Anything starting with "http", https included, loads as a page; an
     * iframe snippet loads as inline HTML; any other value loads nothing and the previous video
     * stays.
     */
    private void loadLink(HighlightLink link) {
        if (link == null)
            return;
        String location = link.url.trim();
        if (location.startsWith("http")) {
            videoWebView.webView.loadUrl(location);
        } else if (location.startsWith("<iframe")) {
            videoWebView.webView.loadDataWithBaseURL(null, location, "text/html", "utf-8", null);
        }
    }

    /**
     * Fills the parent in both directions and hides the link list, so the player takes the whole
     * screen.
     */
    private void setFullscreenLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoWebView.setLayoutParams(layoutParams);
        videoWebView.requestLayout();
        layoutLinks.setVisibility(View.GONE);
    }

    private void setPortraitLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        // Height follows width at 16:9, multiplying before dividing so integer math keeps
        // precision: a 1080 px wide screen gives 1080 * 9 / 16 = 607, while 9 / 16 alone would be
        // 0.
        layoutParams.width = AppUtils.getScreenSize(this)[0];
        layoutParams.height = layoutParams.width * 9 / 16;
        videoWebView.setLayoutParams(layoutParams);
        videoWebView.requestLayout();
        layoutLinks.setVisibility(View.VISIBLE);
    }

    /**
     * Shows each link's title as one line of text; taps are handled by the ListView listener set
     * in onCreate.
     */
    class LinkAdapter extends ArrayAdapter<HighlightLink> {
        public LinkAdapter(Context context, List<HighlightLink> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HighlightLink item = getItem(position);
            if (convertView == null) {
                // The root of simple_list_item_1 is a TextView, which is why the cast below works;
                // recycled rows skip inflation.
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }
            TextView label = (TextView) convertView;
            label.setText(item.title);
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, so the delayed ad prompt cannot fire after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        videoWebView.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume keeps the player's web view in step with the activity
        // lifecycle.
        videoWebView.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }
}
