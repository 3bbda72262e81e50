/*
 * Robolectric tests of ReCiMaiChongMainActivity3 on ttyS3. Each test attaches an empty device
 * first, so the history starts with the AA780300 written on opening. Taps idle 200 ms, and codes
 * are compared as one hex string in write order.
 */
package com.wh.recimaichong.recimaichong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.wh.recimaichong.Board;
import com.wh.recimaichong.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlScreen3Test {
    private ReCiMaiChongMainActivity3 screen;

    @Before
    public void openScreen() throws Exception {
        Board.attach("ttyS3");
        screen = Robolectric.buildActivity(ReCiMaiChongMainActivity3.class).setup().get();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openingStartAndPauseSendTheirCodes() throws Exception {
        assertEquals("AA780300", Board.received("ttyS3"));
        tap(R.id.btn_startstop);
        assertEquals("暂停", text(R.id.btn_startstop));
        tap(R.id.btn_startstop);
        assertEquals("开始", text(R.id.btn_startstop));
        assertEquals("AA780300" + "AA780363" + "AA780364", Board.received("ttyS3"));
    }

    @Test
    public void upAndDownSendTheTabsCodesAndShowTheTimeWhilePaused() throws Exception {
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        tap(R.id.img_xia);
        // Tab taps and the second down add nothing, so eight taps give four codes.
        tap(R.id.img_xia);
        tap(R.id.lay_fubaodong);
        tap(R.id.img_shang);
        tap(R.id.lay_shijian);
        tap(R.id.img_xia);
        assertEquals("AA780300" + "AA7803A0" + "AA7803A1" + "AA7803A4" + "AA780361", Board.received("ttyS3"));
        // One down on the time tab takes 50 to 49, shown as minutes while paused.
        assertEquals("49", text(R.id.tv_data));
        tap(R.id.lay_jiaore);
        tap(R.id.lay_shijian);
        // Leaving the time tab and coming back keeps 49.
        assertEquals("49", text(R.id.tv_data));
    }

    @Test
    public void expirySendsTheCodeAndResetsEveryValue() throws Exception {
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        tap(R.id.btn_startstop);
        // 3001 s passes the 50-minute end by one second.
        for (int i = 0; i < 3001; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The expiry repeats the start code.
        assertEquals("AA780300" + "AA7803A0" + "AA780363" + "AA780363", Board.received("ttyS3"));
        assertEquals("开始", text(R.id.btn_startstop));
        assertEquals("时间", text(R.id.tv_tag));
        assertEquals("50", text(R.id.tv_data));
        tap(R.id.lay_jiaore);
        // lay_jiaore, raised to 1 before start, reads 0 again after the reset.
        assertEquals("0", text(R.id.tv_data));
    }
}
