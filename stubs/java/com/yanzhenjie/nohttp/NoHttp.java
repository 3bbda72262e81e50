/*
 * Stand-in for the NoHttp library (not served by any registry): string requests run over
 * HttpURLConnection on a background thread, their answers handed back on the main thread.
 */
package com.yanzhenjie.nohttp;

public class NoHttp {
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
