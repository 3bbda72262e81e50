/*
 * A lazily created singleton owns one NoHttp queue. add puts a string request on that queue and
 * adapts the queue's callbacks to a CustomHttpListener, passing success and failure straight
 * through. With isLoading, a ProgressDialog opens on the given context before the request is
 * queued and closes in onFinish, whatever the outcome.
 */
package com.wh.recimaichong.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OnResponseListener;
import com.yanzhenjie.nohttp.Request;
import com.yanzhenjie.nohttp.RequestQueue;

/**
 * The one request queue of the app; a request may show a loading dialog until it ends.
 */
public class CallServer {
    private static CallServer callServer;
    private final RequestQueue requestQueue = NoHttp.newRequestQueue();

    /**
     * synchronized keeps two first callers from building two queues.
     */
    public static synchronized CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public <T> void add(Context context, int what, Request<String> request, final CustomHttpListener<T> listener,
                        boolean canCancel, boolean isLoading) {
        // canCancel only lets the user dismiss the dialog; the request itself still runs.
        final ProgressDialog dialog = isLoading ? ProgressDialog.show(context, null, "加载中...", true, canCancel) : null;
        requestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onSucceed(int what, String response) {
                listener.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                listener.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
