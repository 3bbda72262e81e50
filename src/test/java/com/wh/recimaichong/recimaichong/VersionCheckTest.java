/*
 * Robolectric tests of the version check run by ReCiMaiChongMainActivity3, against the local
 * VersionServer serving stubs/server on the port named by the server.port system property. Each
 * test opens the screen, waits for its first dialog (the loading one) to close, and then looks at
 * whatever dialog is newest. A newer, forced version must bring up a non-cancelable update prompt.
 * Its button must download the APK byte for byte and start the install intent. An equal version,
 * or a server that is down, must leave nothing after the loading dialog; a dead server also raises
 * a failure toast.
 */
package com.wh.recimaichong.recimaichong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.wh.recimaichong.Board;
import com.wh.recimaichong.share.Params;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import versionserver.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Set in startServer and stopped in stopServer; a test that stops it itself sets it to null so
     * that stopServer skips it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Board.attach("ttyS3");
        // Integer.getInteger gives null when server.port is unset, and unboxing that into start's
        // int throws, so the property must be passed to the test JVM.
        server = VersionServer.start(Integer.getInteger("server.port"), new File("stubs/server"));
    }

    @After
    public void stopServer() {
        // Params.BanBen is static, so it outlives the test; it is put back to 1 here because
        // sameVersionShowsNothing raises it to 2.
        Params.BanBen = 1;
        if (server != null) {
            server.stop(0);
        }
    }

    /** Opens screen 3 and waits for its version check to end; the newest dialog then, the loading one if nothing came after it. */
    private Dialog checkVersion() throws Exception {
        Robolectric.buildActivity(ReCiMaiChongMainActivity3.class).setup();
        // The first dialog the screen shows is expected to be its loading ProgressDialog.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        // Only once the loading dialog has closed has the check finished, so only then does the
        // newest dialog tell what the check decided.
        Board.waitFor(() -> !loading.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerForcedVersionAsksToUpdateAndDownloads() throws Exception {
        // Params.BanBen is not changed by this test, and the server's record must count as newer
        // and forced against it.
        AlertDialog update = (AlertDialog) checkVersion();
        assertTrue(update.isShowing());
        assertEquals("软件更新", shadowOf(update).getTitle().toString());
        assertEquals("本次更新提供更好的服务", shadowOf(update).getMessage().toString());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The APK is expected under external storage, in a folder named after the package, with
        // the file name taken from the download URL.
        File apk = new File(Environment.getExternalStorageDirectory(), "com.wh.recimaichong/recimaichong.apk");
        // The download runs off the main thread, so the test waits until some activity start is
        // recorded; peek leaves that intent for the next line to take.
        Board.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The saved file must match, byte for byte, the file the server serves from
        // stubs/server/Images.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/Images/recimaichong.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // With the app's version raised to 2 before the screen opens, the server's version is no
        // longer newer, so no prompt may follow.
        Params.BanBen = 2;
        assertTrue(checkVersion() instanceof ProgressDialog);
    }

    @Test
    public void serverDownShowsNothing() throws Exception {
        // The server is stopped before the screen opens so the request fails; clearing the field
        // keeps stopServer from stopping it a second time.
        server.stop(0);
        server = null;
        assertTrue(checkVersion() instanceof ProgressDialog);
        // No dialog follows the loading one; the failure shows only as this toast text.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
