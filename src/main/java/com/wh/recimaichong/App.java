/*
 * Registers the application context with UpdateAppUtils once, in onCreate, before any screen is
 * created.
 */
package com.wh.recimaichong;

import android.app.Application;

import update.UpdateAppUtils;

/**
 * Starts what the app needs once: the update library gets its context here.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UpdateAppUtils.init(this);
    }
}
