// Stand-in for the maker's library (com.colorlife360.commonLibs): HTTP GET requests to the
// football server through android-async-http, answered on the calling (main) thread with
// (true, body text) on success and (false, body text or error) on failure.
package com.colorlife360.commonLibs.api;

import android.content.Context;

import com.colorlife360.commonLibs.network.ApiCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class ApiRequestParams {
    /**
     * The server's address: the system property "serverUrl", else a server on this machine.
     */
    public static String serverUrl = System.getProperty("serverUrl", "http://localhost:8080");

    private static final AsyncHttpClient client = new AsyncHttpClient();
    private final Context context;

    public ApiRequestParams(Context context) {
        this.context = context;
    }

    public void request(String url, ApiCallback callback) {
        request(url, null, callback::onResult);
    }

    public void request(String url, ApiResponseHandler handler) {
        request(url, null, handler);
    }

    public void request(String url, RequestParams params, final ApiResponseHandler handler) {
        client.get(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                handler.onResponse(true, body);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                handler.onResponse(false, body != null ? body : error);
            }
        });
    }
}
