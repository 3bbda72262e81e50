/*
 * Two static helpers with no state: a short toast and a seconds-to-clock text.
 */
package com.wh.recimaichong.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Seconds as HH:MM:SS; for example 3000 gives "00:50:00".
     */
    public static String convertSecondsToHMS(int seconds) {
        // Hours don't wrap at 24: 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
