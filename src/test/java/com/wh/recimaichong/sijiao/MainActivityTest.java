/*
 * Robolectric test of the sijiao MainActivity's per-hand settings. The left and right hand each
 * keep their own intensity and timer values. Once a hand is switched on, its remaining time counts
 * down on the main looper's clock until it reaches zero and the hand turns off. The screen is
 * driven only by clicks on layout ids and read back through its TextViews.
 */
package com.wh.recimaichong.sijiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.wh.recimaichong.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// instrumented, so that the screen's System.currentTimeMillis() follows the looper's clock
@Config(instrumentedPackages = "com.wh.recimaichong.sijiao")
public class MainActivityTest {
    /**
     * A fresh screen, built again in openScreen before every test.
     */
    private MainActivity screen;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rightHandKeepsItsOwnValuesAndTurnsOffWhenItsTimeIsUp() {
        tap(R.id.lay_youshousetting);
        assertEquals("右手", text(R.id.tv_zuoyoutag));
        // Intensity starts at 0 for the right hand; two steps up and one down give 0+1+1-1 = 1.
        tap(R.id.lay_dianliuqiangdu);
        tap(R.id.lay_jia);
        tap(R.id.lay_jia);
        tap(R.id.lay_jian);
        assertEquals("1", text(R.id.tv_data));
        // Switching to the left hand must show that hand's own value, still 0, and not the right
        // hand's 1.
        tap(R.id.lay_zuoshousetting);
        assertEquals("0", text(R.id.tv_data));

        tap(R.id.lay_youshousetting);
        // Five steps down from the timer's default must leave it at 1; switching the hand on then
        // shows that as one minute remaining.
        tap(R.id.lay_dingshi);
        for (int i = 0; i < 5; i++) {
            tap(R.id.lay_jian);
        }
        assertEquals("1", text(R.id.tv_data));
        tap(R.id.lay_switch);
        assertEquals("00:01:00", text(R.id.tv_shengyu));
        // idleFor advances the looper clock that the instrumented screen's currentTimeMillis
        // follows, so after 30 s half of the minute is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:00:30", text(R.id.tv_shengyu));
        // 31 more seconds make 61 in all, past the end; the display must stop at 00:00:00 rather
        // than go below zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("00:00:00", text(R.id.tv_shengyu));
        // the hand is off: the switch turns it on again for its whole time
        tap(R.id.lay_switch);
        assertEquals("00:01:00", text(R.id.tv_shengyu));
    }
}
