/*
 * Robolectric tests of ReCiMaiChongMainActivity on the ttyS2 device. Each test attaches an empty
 * device and then builds the screen, so the write history always begins with the frame sent on
 * opening. Taps advance the main looper by 10 ms so that work the screen posts gets to run. Frames
 * are checked as exact hex in the order written, and STOPPED is the frame seen right after
 * opening.
 */
package com.wh.recimaichong.recimaichong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlScreen1Test {
    private static final String STOPPED = "F1939406000001504148";
    private ReCiMaiChongMainActivity screen;

    @Before
    public void openScreen() throws Exception {
        Board.attach("ttyS2");
        screen = Robolectric.buildActivity(ReCiMaiChongMainActivity.class).setup().get();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // 10 ms is enough for the screen's short posted steps, as the re-enabled button in the
        // start test shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openingSendsTheStoppedFrameOnTheTimeTab() throws Exception {
        assertEquals("串口已打开", ShadowToast.getTextOfLatestToast());
        assertEquals(STOPPED, Board.received("ttyS2"));
        assertEquals("时间", text(R.id.tv_tag));
    }

    @Test
    public void startThenUpSendsStrengthAndRunningState() throws Exception {
        // Clicked without idling, to catch the up button still disabled before the screen's posted
        // step re-enables it.
        screen.findViewById(R.id.btn_startstop).performClick();
        assertFalse(screen.findViewById(R.id.img_shang).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(screen.findViewById(R.id.img_shang).isEnabled());
        assertEquals("暂停", text(R.id.btn_startstop));
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        assertEquals("1", text(R.id.tv_data));
        // Start adds the second frame, and the first up on lay_jiaore adds the third.
        assertEquals(STOPPED + "F1939406000101504148" + "F1939406010101504148", Board.received("ttyS2"));
        tap(R.id.btn_startstop);
        assertEquals("开始", text(R.id.btn_startstop));
        assertTrue(Board.received("ttyS2").endsWith("F1939406010001504148"));
    }

    @Test
    public void upAndDownWhilePausedChangeNothing() throws Exception {
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        tap(R.id.img_xia);
        assertEquals("0", text(R.id.tv_data));
        assertEquals(STOPPED, Board.received("ttyS2"));
    }

    @Test
    public void upAndDownKeepToTheirLimits() throws Exception {
        tap(R.id.btn_startstop);
        tap(R.id.lay_fubaore);
        // Twelve ups stop at 10, so 10 is the top of that tab.
        for (int i = 0; i < 12; i++) {
            tap(R.id.img_shang);
        }
        assertEquals("10", text(R.id.tv_data));
        tap(R.id.lay_shijian);
        // Clicks without idling keep the countdown still while they run; one second passes
        // afterwards.
        for (int i = 0; i < 50; i++) {
            screen.findViewById(R.id.img_xia).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 59 s is the 1-minute floor less the second just run.
        assertEquals("00:00:59", text(R.id.tv_data));
        for (int i = 0; i < 100; i++) {
            screen.findViewById(R.id.img_shang).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 5938 s is 99 minutes less the 2 s run so far.
        assertEquals("01:38:58", text(R.id.tv_data));
    }

    @Test
    public void countdownShowsTimeAndStopsAtExpiry() throws Exception {
        tap(R.id.btn_startstop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 50 minutes less the first second.
        assertEquals("00:49:59", text(R.id.tv_data));
        // 3000 more seconds run past the 50-minute end.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // the expiry sends the stopped frame, then leaves through home, which sends it again
        assertTrue(Board.received("ttyS2").endsWith("F1939406000101504148" + STOPPED + STOPPED));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeSendsTheStoppedFrameAndLeaves() throws Exception {
        tap(R.id.btn_startstop);
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        tap(R.id.img_home);
        assertTrue(Board.received("ttyS2").endsWith("F1939406010101504148" + STOPPED));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noDeviceShowsTheFailureToast() {
        // Deleting the device before building the screen makes opening fail.
        Board.device("ttyS2").delete();
        screen = Robolectric.buildActivity(ReCiMaiChongMainActivity.class).setup().get();
        assertEquals("串口打开失败", ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_startstop);
        // Sending on the unopened port shows its own toast rather than crashing.
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }
}
