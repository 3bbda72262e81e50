/*
 * Stand-in for NoHttp's response listener (not served by any registry); called on the main thread.
 */
package com.yanzhenjie.nohttp;

public interface OnResponseListener<T> {
    void onSucceed(int what, T response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
