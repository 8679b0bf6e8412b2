/*
 * Displays a single news item passed in the launching Intent: its title goes in the action bar and
 * its body is shown in a VideoWebView, either by loading the item's remote URL or by rendering its
 * inline HTML. Links tapped inside the page are handed to AppUtils.openUrl instead of navigating
 * in place, and a progress bar tracks page loads. Ads run alongside: a banner at start, an
 * interstitial scheduled 8 seconds later through a Handler, and another offered on back press,
 * with finishing deferred until that ad closes.
 */
package com.selberio.livefootball.soccertv.news;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.colorlife360.commonLibs.BaseActivity;
import com.colorlife360.commonLibs.ads.AdCallback;
import com.colorlife360.commonLibs.ads.AdManager;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.colorlife360.commonLibs.view.VideoWebView;
import com.selberio.livefootball.soccertv.R;

public class NewsActivity extends BaseActivity {

    private NewsItem newsItem;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ab_title)
    TextView titleView;
    @BindView(R.id.webView)
    VideoWebView videoWebView;
    @BindView(R.id.layoutVideoFull)
    RelativeLayout layoutVideoFull;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    AdManager adManager;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The item arrives as a Serializable under the "post" key, the same key
        // NewsFragment.openNewsDetail writes.
        newsItem = (NewsItem) getIntent().getSerializableExtra("post");
        // Must follow setContentView, since binding searches the activity's current view
        // hierarchy.
        ButterKnife.bind(this);
        titleView.setText(newsItem.title);
        // A transparent background lets the layout behind the web view show through.
        videoWebView.webView.setBackgroundColor(Color.TRANSPARENT);
        videoWebView.setVideoFullLayout(layoutVideoFull);

        videoWebView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Both overloads are overridden and return true so that, whichever one the platform
            // calls, the web view never follows a link itself.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppUtils.openUrl(NewsActivity.this, request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppUtils.openUrl(NewsActivity.this, url);
                return true;
            }
        });
        // A contentUrl beginning with "http" (which also matches "https") is loaded directly;
        // otherwise content is rendered as an HTML string with no base URL.
        if (newsItem.contentUrl != null && newsItem.contentUrl.startsWith("http")) {
            videoWebView.webView.loadUrl(newsItem.contentUrl);
        } else {
            videoWebView.webView.loadDataWithBaseURL(null, newsItem.content, "text/html", "utf-8", null);
        }
        adManager = new AdManager(this);
        adManager.showBanner(adViewContainer);
        scheduleReadCount();
    }

    /**
     * Only when ads are enabled, posts a task that runs 8000 ms later (1000 * 8) and asks the
     * AdManager for an interstitial, passing the count 4 and the preference key "readNewsCount".
     */
    private void scheduleReadCount() {
        if (isAdsEnabled()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adManager.showInterstitialAfterPrefCount(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                        }
                    }, 4, "readNewsCount");
                }
            }, 1000 * 8);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so the scheduled interstitial
        // task cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video if one is showing, without closing the screen.
        if (videoWebView.exitFullscreenVideo()) {
            return;
        }

        // When an interstitial is shown, finish waits for its onAdClosed; when none is shown,
        // finish runs at once, so the activity closes once on either path.
        boolean adShown = adManager.showInterstitialOnBackClick(new AdCallback(false) {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        if (!adShown) {
            finish();
        }
    }
}
