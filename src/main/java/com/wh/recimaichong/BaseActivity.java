/*
 * Adds only the protected mRequest field to Activity; subclasses set it and pass it on themselves.
 */
package com.wh.recimaichong;

import android.app.Activity;

import com.yanzhenjie.nohttp.Request;

/**
 * Base of every screen: holds the request that a screen builds and hands to CallServer.
 */
public class BaseActivity extends Activity {
    protected Request<String> mRequest;
}
