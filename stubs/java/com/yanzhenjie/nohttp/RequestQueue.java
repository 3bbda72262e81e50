/*
 * Stand-in for NoHttp's request queue (not served by any registry): one background thread runs the
 * requests in turn over HttpURLConnection, parameters in the query; the listener hears of each on the main thread.
 */
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    RequestQueue() {
    }

    public void add(final int what, final Request<String> request, final OnResponseListener<String> listener) {
        executor.execute(() -> {
            long start = System.currentTimeMillis();
            int responseCode = -1;
            String url = request.url();
            try {
                String params = request.encodedParams();
                if (!params.isEmpty()) {
                    // Parameters always go into the query string, POST included; real NoHttp sends
                    // a POST's parameters as a form body.
                    url += (url.contains("?") ? "&" : "?") + params;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(request.getRequestMethod().name());
                responseCode = connection.getResponseCode();
                if (responseCode >= 400) {
                    throw new java.io.IOException("HTTP " + responseCode);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                String response = body.toString("UTF-8");
                mainHandler.post(() -> {
                    listener.onSucceed(what, response);
                    listener.onFinish(what);
                });
            } catch (Exception e) {
                final int code = responseCode;
                final String failedUrl = url;
                final long millis = System.currentTimeMillis() - start;
                mainHandler.post(() -> {
                    listener.onFailed(what, failedUrl, null, e, code, millis);
                    listener.onFinish(what);
                });
            }
        });
    }
}
