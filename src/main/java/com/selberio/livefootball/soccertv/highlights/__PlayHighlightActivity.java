/*
 * A simpler highlight screen on its own layout. It takes the Highlight from the "match" extra and
 * requests /football/highlight-detail?id=<id>. It then either shows the returned HTML in
 * contentWebView or plays the first play link in the video view. There is no link list, no
 * description and no orientation handling; VideoWebView is only handed layoutVideoFull. Ads come
 * from AdManager: a banner when showBannerInVideo is set, a delayed interstitial check after five
 * seconds, and an interstitial offer on back before finishing.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class __PlayHighlightActivity extends BaseActivity {

    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;

    @BindView(R.id.contentWebView)
    WebView contentWebView;

    private Highlight highlight;

    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.ab_title)
    TextView actionBarTitle;

    private AdManager adManager;
    /**
     * Bound to the creating thread; onDestroy removes all its pending runnables.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.layoutVideoFull)
    RelativeLayout layoutVideoFull;

    // A link is either a plain URL or an embeddable <iframe> snippet.
    private void playLink(HighlightLink link) {
        if (link == null) {
            return;
        }
        // Same prefix rules as in PlayHighlightActivity: trimmed text starting with "http" loads
        // as a URL, "<iframe" loads as inline HTML, and anything else is ignored.
        String data = link.url.trim();
        if (data.startsWith("http")) {
            videoWebView.webView.loadUrl(data);
        } else if (data.startsWith("<iframe")) {
            videoWebView.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * There is no shouldShowAds check here, so the call is posted on every start. It passes the
     * threshold 4 and the key "watchHighlightCount".
     */
    private void scheduleWatchCount() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adManager.showInterstitialAfterPrefCount(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    }, 4, "watchHighlightCount");
                }
            }, 5000L);
    }

    private void loadDetail() {
        if (!AppUtils.checkNetworkOrAlert(this)) return;
        showProgress();
        ApiRequestParams params = new ApiRequestParams(this);
        // The id is appended to the query string as it is.
        params.request(ApiRequestParams.serverUrl + "/football/highlight-detail?id=" + highlight.highlightId, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object responseObject) {
                hideProgress();
                if (success) {
                    Gson gson = new Gson();
                    JsonObject response = gson.fromJson(responseObject.toString(), JsonObject.class);
                    // Only content and playLinks are taken from the response; desc is not read
                    // here.
                    highlight.content = response.get("content").getAsString();
                    // The TypeToken keeps the generic element type, so each entry is built as a
                    // HighlightLink.
                    highlight.links = gson.fromJson(response.get("playLinks"), new TypeToken<ArrayList<HighlightLink>>() {
                    }.getType());
                    showContent();
                }
            }
        });
    }

    /**
     * Null or blank content picks the video branch and plays the first link if there is one.
     * Otherwise the HTML content fills contentWebView and the video view is hidden.
     */
    private void showContent() {
        if (highlight.content == null || highlight.content.trim().length() <= 0) {
            contentWebView.setVisibility(View.GONE);
            videoWebView.setVisibility(View.VISIBLE);
            if (highlight.links != null && highlight.links.size() > 0) {
                playLink(highlight.links.get(0));

            }

        } else {
            contentWebView.loadDataWithBaseURL(null, highlight.content, "text/html", "utf-8", null);
            contentWebView.setVisibility(View.VISIBLE);
            videoWebView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
            // Back goes straight to the interstitial offer. finish runs in onAdClosed when the
            // offer returns true, and at once when it returns false.
            if (!adManager.showInterstitialOnBackClick(new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            })) {
                finish();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_highlight_2);
        ButterKnife.bind(this);
        highlight = (Highlight) getIntent().getSerializableExtra("match");
        actionBarTitle.setText(highlight.title);
        adManager = new AdManager(this);
        // showBannerInVideo defaults to false, so no banner shows unless it is stored as true.
        if (Prefs.obtain(this).getBoolean("showBannerInVideo", false)) {
            adManager.showBanner(adViewContainer);
        }
        loadDetail();
        // Here kIsReview defaults to false; when it is stored as true, the screen is locked to
        // portrait.
        if (Prefs.obtain(this).getBoolean("kIsReview", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        videoWebView.setVideoFullLayout(layoutVideoFull);
        // Called after adManager is created; the runnable uses it five seconds later.
        scheduleWatchCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are dropped before the WebView is destroyed.
        handler.removeCallbacksAndMessages(null);
        videoWebView.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoWebView.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }

}
