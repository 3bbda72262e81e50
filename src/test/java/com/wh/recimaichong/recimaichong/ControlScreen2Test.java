/*
 * Robolectric tests of ReCiMaiChongMainActivity2 on ttyS2. Each test waits for OPENED with
 * Board.waitFor rather than checking it at once, and only then acts. Taps idle 300 ms, and the
 * screen's daojishiLeft and msgStr fields are read directly. Every test must call open, since
 * leave tears the screen down through controller and then checks that its display thread has
 * ended.
 */
package com.wh.recimaichong.recimaichong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wh.recimaichong.Board;
import com.wh.recimaichong.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlScreen2Test {
    private static final String OPENED = "AA780000CC33C33C";
    private ActivityController<ReCiMaiChongMainActivity2> controller;

    private ReCiMaiChongMainActivity2 open() throws Exception {
        controller = Robolectric.buildActivity(ReCiMaiChongMainActivity2.class).setup();
        return controller.get();
    }

    private void tap(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @After
    public void leave() throws InterruptedException {
        controller.pause().stop().destroy();
        // Leaving ends the screen's display thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by class-name suffix, and each gets 1 s to finish before it must
            // be dead.
            if (thread.getClass().getName().endsWith("$DispQueueThread")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void resumingOpensThePortAndTheButtonsSendTheirCodes() throws Exception {
        Board.attach("ttyS2");
        ReCiMaiChongMainActivity2 screen = open();
        Board.waitFor(() -> received().equals(OPENED));
        tap(R.id.lay_jiaore);
        tap(R.id.img_shang);
        tap(R.id.btn_startstop);
        tap(R.id.btn_startstop);
        tap(R.id.img_home);
        // The tab tap writes nothing; up, start, pause and home each add one code.
        assertEquals(OPENED + "AA780501" + "AA780363" + "AA780364" + "AA780350", received());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timeStepsFiveMinutesUpToSixty() throws Exception {
        Board.attach("ttyS2");
        ReCiMaiChongMainActivity2 screen = open();
        Board.waitFor(() -> received().equals(OPENED));
        int left = screen.daojishiLeft;
        // Three presses add only two 300 s steps, so the third is refused at the cap.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.img_shang).performClick();
        }
        assertEquals(left + 2 * 300, screen.daojishiLeft);
    }

    @Test
    public void boardBytesReachMsgStrAsHex() throws Exception {
        Board.attach("ttyS2");
        ReCiMaiChongMainActivity2 screen = open();
        Board.waitFor(() -> received().equals(OPENED));
        // These bytes are appended to ttyS2.rx, and the screen must show them as upper-case hex
        // without separators.
        Board.send("ttyS2", new byte[]{(byte) 0xA5, 0x5A, 0x01, 0x7F});
        Board.waitFor(() -> screen.msgStr.equals("A55A017F"));
    }

    @Test
    public void noDeviceFailsWithoutACrash() throws Exception {
        Board.device("ttyS2").delete();
        open();
        // Awaited, not checked at once, like the opening frame.
        Board.waitFor(() -> "打开串口失败:未知错误!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * IOException becomes an empty string because a BooleanSupplier lambda can't throw checked
     * exceptions.
     */
    private static String received() {
        try {
            return Board.received("ttyS2");
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
