/*
 * Test helper over files under the serialport.dir system property: dev/<name> collects what the
 * app writes, and dev/<name>.rx is where board bytes are appended. Each test calls attach first,
 * so its history starts empty.
 */
package com.wh.recimaichong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wh.recimaichong.ComAssistant.MyFunc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The board's side of the serial device files that the serial stand-ins use. */
public class Board {
    public static File device(String name) {
        return new File(System.getProperty("serialport.dir"), "dev/" + name);
    }

    /** A fresh, empty device file, as if the board were attached. */
    public static void attach(String name) throws IOException {
        File device = device(name);
        device.getParentFile().mkdirs();
        // Truncating clears output left by an earlier test, and deleting .rx drops old board
        // bytes.
        Files.write(device.toPath(), new byte[0]);
        new File(device.getPath() + ".rx").delete();
    }

    /** Every byte the app wrote to the device, as hex. */
    public static String received(String name) throws IOException {
        // Reads the whole file on each call, so tests compare the full write history in order.
        return MyFunc.ByteArrToHex(Files.readAllBytes(device(name).toPath()));
    }

    /** Bytes as if the board had sent them to the app. */
    public static void send(String name, byte[] bytes) throws IOException {
        // true appends, so several sends queue up in order.
        try (FileOutputStream out = new FileOutputStream(device(name).getPath() + ".rx", true)) {
            out.write(bytes);
        }
    }

    /** Runs the main looper until the condition holds, for at most 5 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // 250 tries of 20 ms give the 5 s; idling lets posted main-thread work, such as
            // toasts, run between checks.
            if (i == 250) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
