// Stand-in for the maker's library (com.colorlife360.commonLibs): a WebView that plays video and
// moves a full-screen video into the layout given by setVideoFullLayout.
package com.colorlife360.commonLibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class VideoWebView extends RelativeLayout {
    public WebView webView;
    private ViewGroup videoFullLayout;
    private View fullscreenVideo;
    private WebChromeClient.CustomViewCallback fullscreenCallback;

    public VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullscreenVideo = view;
                fullscreenCallback = callback;
                videoFullLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                videoFullLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreenVideo();
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoFullLayout(ViewGroup layout) {
        videoFullLayout = layout;
    }

    public boolean isVideoFullscreen() {
        return fullscreenVideo != null;
    }

    /**
     * Leaves full-screen video and answers true, or answers false when none is shown.
     */
    public boolean exitFullscreenVideo() {
        if (fullscreenVideo == null)
            return false;
        videoFullLayout.removeView(fullscreenVideo);
        videoFullLayout.setVisibility(GONE);
        fullscreenVideo = null;
        fullscreenCallback.onCustomViewHidden();
        return true;
    }

    public boolean handleBackPressed() {
        return exitFullscreenVideo();
    }
}
