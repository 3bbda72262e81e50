/*
 * CallServer calls onSucceed or onFailed. Subclasses supply doWork and may override onFinally,
 * which runs once per answer as the last step. Toasts appear only when isShowToast was set.
 */
package com.wh.recimaichong.http;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads the server's JSON: result "1" is success, and its whole text is parsed into dataClass for
 * doWork. Every answer, and every failure, ends in onFinally.
 */
public abstract class CustomHttpListener<T> {
    private final Context context;
    private final boolean isShowToast;
    private final Class<T> dataClass;

    public CustomHttpListener(Context context, boolean isShowToast, Class<T> dataClass) {
        this.context = context;
        this.isShowToast = isShowToast;
        this.dataClass = dataClass;
    }

    public abstract void doWork(T data, String json, String result);

    void onSucceed(int what, String response) {
        JSONObject jo = null;
        String result = "";
        try {
            jo = new JSONObject(response);
            // optString gives an empty string when result is missing, and that counts as failure.
            result = jo.optString("result");
            if ("1".equals(result)) {
                doWork(new Gson().fromJson(response, dataClass), response, result);
            } else {
                showToast(jo.optString("msg"));
            }
        } catch (Exception e) {
            // Bad JSON, a Gson error or an exception thrown inside doWork all land here.
            showToast("数据解析失败");
        }
        // jo stays null when the text wasn't JSON, and isSuccess depends on result alone.
        onFinally(jo, result, "1".equals(result));
    }

    public void onFinally(JSONObject jo, String result, boolean isSuccess) {
    }

    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        showToast("网络连接失败");
        onFinally(null, "", false);
    }

    private void showToast(String text) {
        if (isShowToast) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
