/*
 * Stand-in for the serial port library's SerialPortManager (not served by any registry): one port
 * at a time, on the device stand-in android_serialport_api.SerialPort. What the board sends is
 * handed to the listener on the read thread.
 */
package com.jackiepenghe.serialportlibrary;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class SerialPortManager {
    private static SerialPort serialPort;
    private static Thread readThread;
    private static OnSerialPortDataChangedListener listener;

    public static synchronized boolean isOpened() {
        return serialPort != null;
    }

    public static synchronized boolean openSerialPort(String path, int baudRate) {
        try {
            serialPort = new SerialPort(new File(path), baudRate, 0);
        } catch (IOException | SecurityException e) {
            return false;
        }
        final InputStream in = serialPort.getInputStream();
        readThread = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                int size;
                while ((size = in.read(buffer, 0, buffer.length)) >= 0) {
                    OnSerialPortDataChangedListener current = listener;
                    if (current != null) {
                        current.serialPortDataReceived(Arrays.copyOf(buffer, size), size);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        readThread.start();
        return true;
    }

    public static synchronized void closeSerialPort() {
        if (serialPort != null) {
            serialPort.close();
            readThread.interrupt();
            serialPort = null;
        }
    }

    public static synchronized boolean writeData(byte[] data) {
        if (serialPort == null) {
            return false;
        }
        try {
            serialPort.getOutputStream().write(data);
            serialPort.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void setOnSerialPortDataChangedListener(OnSerialPortDataChangedListener onSerialPortDataChangedListener) {
        listener = onSerialPortDataChangedListener;
    }
}
