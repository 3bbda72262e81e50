/*
 * Stand-in for the LoopView wheel widget (not served by any registry): the plainest View, since
 * the hand settings screen only binds it.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoopView extends View {
    /**
     * Shows nothing, unlike the real scrolling item wheel.
     */
    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
