/*
 * Shows one highlight. It takes a Highlight from the "match" extra and requests that highlight's
 * detail from the server. It then either renders the returned HTML content in a WebView, or fills
 * a list with the play links and starts the first one in the video view. Tapping a list row plays
 * that link. Landscape stretches the video to fill the screen and hides the ads, action bar and
 * links; other orientations restore a 16:9 video sized to the screen width. A Handler holds a
 * delayed interstitial check that onDestroy clears, and back goes to the video view first, then to
 * an interstitial offer before finishing.
 */
package com.selberio.livefootball.soccertv.highlights;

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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PlayHighlightActivity extends BaseActivity {

    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;
    @BindView(R.id.videoLayoutFull)
    RelativeLayout videoLayoutFull;
    @BindView(R.id.layoutLinks)
    ListView layoutLinks;

    @BindView(R.id.contentWebView)
    WebView contentWebView;

    /**
     * Set from the "match" extra in onCreate. The detail response fills its content, desc and
     * links in place, and the row click handler reads links from it by position.
     */
    private Highlight highlight;

    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.ab_title)
    TextView actionBarTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    private AdManager adManager;
    /**
     * Built with no Looper argument, so it binds to the thread creating the activity and its
     * delayed runnables run there. onDestroy removes every pending one.
     */
    private final Handler handler = new Handler();

    // A link is either a plain URL or an embeddable <iframe> snippet.
    private void playLink(HighlightLink link) {
        if (link == null) {
            return;
        }
        // Whitespace is trimmed before the prefix checks, so " <iframe ..." still matches. A null
        // link is ignored, and so is text that starts with neither prefix, which leaves the player
        // as it was.
        String data = link.url.trim();
        if (data.startsWith("http")) {
            videoWebView.webView.loadUrl(data);
        } else if (data.startsWith("<iframe")) {
            // Loaded as plain HTML rather than as a URL-encoded data URL, so a '#' or '%' in the
            // snippet stays as written.
            videoWebView.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * Runs only when shouldShowAds() allows. Five seconds later it passes the threshold 4 and the
     * key "watchLiveCount " to AdManager.showInterstitialAfterPrefCount; the empty onAdClosed
     * leaves the screen as it is.
     */
    private void scheduleWatchCount() {
        if (shouldShowAds()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adManager.showInterstitialAfterPrefCount(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    }, 4, "watchLiveCount ");
                }
            }, 5000L);
        }
    }

    /**
     * Returns at once when checkNetworkOrAlert reports no network. Otherwise it shows progress and
     * requests /football/highlight/<id> under the server URL; progress is hidden on every
     * response, successful or not.
     */
    private void loadDetail() {
        if (!AppUtils.checkNetworkOrAlert(this)) return;
        showProgress();
        ApiRequestParams params = new ApiRequestParams(this);
        params.request(ApiRequestParams.serverUrl + "/football/highlight/" + highlight.highlightId, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object responseObject) {
                hideProgress();
                if (success) {
                    try {
                        Gson gson = new Gson();
                        // The response object is turned back into text and parsed as a JsonObject
                        // so its fields can be read one at a time.
                        JsonObject response = gson.fromJson(responseObject.toString(), JsonObject.class);
                        // A JSON null content becomes Java null, which sends showContent to the
                        // video branch. desc may be absent or null, and both give null.
                        highlight.content = response.get("content").isJsonNull() ? null : response.get("content").getAsString();
                        highlight.desc = response.has("desc") && !response.get("desc").isJsonNull() ? response.get("desc").getAsString() : null;
                        // A TypeToken carries the generic element type that a plain class literal
                        // would lose at runtime, so each entry is built as a HighlightLink.
                        highlight.links = gson.fromJson(response.get("playLinks"), new TypeToken<ArrayList<HighlightLink>>() {
                        }.getType());
                        showContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Null or blank content picks the video branch: for example, "   " trims to length 0. That
     * branch shows the player, fills the link list, plays the first link and shows desc. Any other
     * content is rendered as HTML in contentWebView with the video hidden, and desc is not set.
     */
    private void showContent() {
        if (highlight.content == null || highlight.content.trim().length() <= 0) {
            contentWebView.setVisibility(View.GONE);
            videoWebView.setVisibility(View.VISIBLE);
            if (highlight.links != null && highlight.links.size() > 0) {
                // The adapter wraps the same highlight.links list, so a row position is also the
                // index the click listener in onCreate reads.
                layoutLinks.setAdapter(new LinkAdapter(this, highlight.links));
                playLink(highlight.links.get(0));
            }
            tvDesc.setText(highlight.desc);
        } else {
            contentWebView.loadDataWithBaseURL(null, highlight.content, "text/html", "utf-8", null);
            contentWebView.setVisibility(View.VISIBLE);
            videoWebView.setVisibility(View.GONE);
        }


    }


    /**
     * The cast requires videoWebView to sit in a RelativeLayout. MATCH_PARENT in both directions
     * fills the parent, and the link list is hidden.
     */
    private void enterFullscreen() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoWebView.setLayoutParams(lp);
        videoWebView.requestLayout();
        layoutLinks.setVisibility(View.GONE);
    }

    /**
     * The first entry of AppUtils.getScreenSize becomes the width, and the height keeps 16:9 by
     * integer division. For example, width 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607, with 607.5
     * truncated.
     */
    private void exitFullscreen() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
        lp.width = AppUtils.getScreenSize(this)[0];
        lp.height = lp.width * 9 / 16;
        videoWebView.setLayoutParams(lp);
        videoWebView.requestLayout();
        layoutLinks.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When handleBackPressed returns true, the video view has taken the key and nothing else
        // happens.
        if (!videoWebView.handleBackPressed()) {
            // If the offer returns true, finish is left to onAdClosed; if it returns false, the
            // activity finishes at once.
            if (!adManager.showInterstitialOnBackClick(new AdCallback(false) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            })) {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives a full-size video with no ad container, no action bar and immersive
        // mode. Every other orientation restores those and the 16:9 size.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_highlight_1);
        ButterKnife.bind(this);
        // Posted so the first 16:9 sizing runs after onCreate returns, once the view is attached.
        videoWebView.post(new Runnable() {
            @Override
            public void run() {
                exitFullscreen();
            }
        });
        videoWebView.setVideoFullLayout(videoLayoutFull);
        // The caller must put a Highlight under "match"; its title is read a few lines below.
        highlight = (Highlight) getIntent().getSerializableExtra("match");
        layoutLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HighlightLink link = highlight.links.get(position);
                playLink(link);
            }
        });
        actionBarTitle.setText(highlight.title);
        // The request starts before adManager exists; its callback never touches adManager.
        loadDetail();
        adManager = new AdManager(this);
        // kIsReview defaults to true when unset, so the banner appears only once the flag is
        // stored as false.
        boolean isReview = Prefs.obtain(this).getBoolean("kIsReview", true);
        if (!isReview) {
            adManager.showBanner(adViewContainer);
        }
        // Called after adManager is created, because the delayed runnable uses it.
        scheduleWatchCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are dropped before the WebView is destroyed, so the interstitial check
        // cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        videoWebView.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the inner WebView along with the activity; onResume resumes it.
        videoWebView.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }

    /**
     * Lists each link's title in a platform single-line row. Rows are reused through convertView,
     * and only their text is reset.
     */
    class LinkAdapter extends ArrayAdapter<HighlightLink> {


        public LinkAdapter(Context context, List<HighlightLink> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HighlightLink item = getItem(position);
            if (convertView == null) {
                // The root of the built-in simple_list_item_1 is a TextView, which is why
                // convertView is cast to TextView below.
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }
            ((TextView) convertView).setText(item.title);
            return convertView;
        }
    }
}
