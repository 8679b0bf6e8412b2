/*
 * Plays one channel handed over by the TV grid in a web view, with a list of its stream links
 * below. onCreate reads the Channel extra, lists and starts its first stream, sets the title and
 * schedules ads; tapping a link loads that stream. When onConfigurationChanged reports landscape
 * the video fills the screen and the list, ad and action bar are hidden, and portrait restores a
 * 16:9 box at screen width. The web view follows the activity's resume, pause and destroy.
 */
package com.selberio.livefootball.soccertv.tv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.colorlife360.commonLibs.utils.AppUtils;
import com.colorlife360.commonLibs.utils.Prefs;
import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.highlights.HighlightLink;

import java.util.List;

public class TVPlayerActivity extends BaseActivity {

    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;
    @BindView(R.id.videoLayoutFull)
    RelativeLayout videoLayoutFull;
    @BindView(R.id.layoutLinks)
    ListView layoutLinks;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.ab_title)
    TextView actionBarTitle;

    private AdManager adManager;
    /**
     * Holds the delayed interstitial; onDestroy removes all its pending callbacks, so the ad
     * cannot fire after the activity is gone.
     */
    private final Handler handler = new Handler();

    /**
     * Set from the intent extra in onCreate and read by the link list, its click handler and the
     * title.
     */
    private Channel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_tv);

        ButterKnife.bind(this);

        // Posted to the view's queue, so the initial 16:9 sizing runs after onCreate returns.
        videoWebView.post(new Runnable() {
            @Override
            public void run() {
                exitFullscreen();
            }
        });

        videoWebView.setVideoFullLayout(videoLayoutFull);

        Intent intent = getIntent();
        channel = (Channel) intent.getSerializableExtra("tvChanel");

        // Needs channel set just above; it also starts playing the first stream.
        showStreamLinks();

        layoutLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match channel.streams indexes because the adapter wraps that same
                // list.
                HighlightLink link = channel.streams.get(position);
                 playStream(link);
            }
        });

        actionBarTitle.setText(channel.channelName);

        adManager = new AdManager(this);

        // The banner shows only when the stored showBannerInVideo flag is true, which defaults to
        // false.
        if (Prefs.obtain(this)
                .getBoolean("showBannerInVideo", false))
            adManager.showBanner(adViewContainer);

        showInterstitialDelayed();
    }

    /**
     * When canShowAds allows, waits 5000 ms and then asks AdManager for an interstitial, passing 4
     * and the key "watchTV"; the closed callback adds nothing to the base behavior.
     */
    private void showInterstitialDelayed(){
        if(canShowAds()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adManager.showInterstitialAfterPrefCount(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    }, 4, "watchTV");
                }
            }, 5000);
        }
    }

    private void showStreamLinks(){

        // With null or empty streams nothing is listed or played.
        if (channel.streams != null && channel.streams.size() > 0) {
            StreamLinkAdapter streamLinkAdapter = new StreamLinkAdapter(this, channel.streams);
            layoutLinks.setAdapter(streamLinkAdapter);
            HighlightLink link = channel.streams.get(0);
            playStream(link);
        }
    }

    /**
     * Each row is the platform one-line text item showing the link title; a recycled convertView
     * is reused.
     */
    class StreamLinkAdapter extends ArrayAdapter<HighlightLink> {

        public StreamLinkAdapter(Context context, List<HighlightLink> streams) {
            super(context, android.R.layout.simple_list_item_1, streams);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HighlightLink stream = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }

            TextView textView = (TextView) convertView;
            textView.setText(stream.title);

            return convertView;
        }
    }

    private void playStream(HighlightLink link) {

        // A null link returns at once; after trimming, only URLs starting with http reach the web
        // view, and any other scheme is ignored.
        if(link==null) return;

        String url = link.url.trim();
        if (url.startsWith("http")) {
            videoWebView.webView.loadUrl(url);
        } else if (url.startsWith("rtmp:")) {
            // rtmp streams are not played
        }
    }

    /**
     * Fills the parent in both directions and hides the link list; exitFullscreen reverses both.
     */
    private void enterFullscreen() {

        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoWebView.setLayoutParams(lp);
        videoWebView.requestLayout();

        layoutLinks.setVisibility(View.GONE);
    }

    /**
     * Width is the screen width and height keeps 16:9; for a 1080 px wide screen that is 1080 by
     * 607, as 1080 * 9 / 16 = 607.5 truncates.
     */
    private void exitFullscreen() {

        int[] sz = AppUtils.getScreenSize(this);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        lp.width = sz[0];
        lp.height = (int) (lp.width * 9f / 16f);
        videoWebView.setLayoutParams(lp);
        videoWebView.requestLayout();

        layoutLinks.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoWebView.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending interstitial before the web view is destroyed.
        handler.removeCallbacksAndMessages(null);
        videoWebView.webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // If the video view handles back, the activity stays; otherwise finish runs after the ad
        // closes or, when no ad is shown, at once.
        if(!videoWebView.handleBackPressed()) {
            if(!adManager.showInterstitialOnBackClick(new AdCallback() {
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
        super.onConfigurationChanged(newConfig);
        // Landscape also hides the ad and action bar and turns on immersive mode; the portrait
        // branch undoes each of these steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
            adViewContainer.setVisibility(View.GONE);
            AppUtils.enableImmersiveMode(this);
            actionBar.setVisibility(View.GONE);
        } else {
            adViewContainer.setVisibility(View.VISIBLE);
            exitFullscreen();
            actionBar.setVisibility(View.VISIBLE);
            AppUtils.disableImmersiveMode(this);
        }
    }
}
