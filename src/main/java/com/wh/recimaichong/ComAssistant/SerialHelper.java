/*
 * Wraps one serial device. setPort and setBaudRate must be called before open, which builds the
 * SerialPort, takes its streams and starts a ReadThread. Writes go through sendHex, and only
 * between open and stopSend; a write error is printed and dropped. The ReadThread blocks on the
 * input stream and passes each non-empty read to the subclass's onDataReceived on that same
 * thread, not on the UI thread. It ends on interrupt, at end of stream or on a read error, and
 * close interrupts it and closes the port.
 */
package com.wh.recimaichong.ComAssistant;

import android_serialport_api.SerialPort;

import com.wh.recimaichong.bean.ComBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 * A serial port with a read thread: every read is handed to onDataReceived.
 */
public abstract class SerialHelper {
    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    private String sPort;
    private int iBaudRate;
    private boolean _isOpen = false;
    private boolean bSending = false;

    public SerialHelper() {
    }

    public void setPort(String sPort) {
        this.sPort = sPort;
    }

    public void setBaudRate(String sBaudRate) {
        // A non-numeric string throws NumberFormatException.
        iBaudRate = Integer.parseInt(sBaudRate);
    }

    public void open() throws SecurityException, IOException, InvalidParameterException {
        // If this throws, no thread starts and isOpen stays false.
        mSerialPort = new SerialPort(new File(sPort), iBaudRate, 0);
        mOutputStream = mSerialPort.getOutputStream();
        mInputStream = mSerialPort.getInputStream();
        mReadThread = new ReadThread();
        mReadThread.start();
        _isOpen = true;
        bSending = true;
    }

    public boolean isOpen() {
        return _isOpen;
    }

    public void sendHex(String sHex) {
        send(MyFunc.HexToByteArr(sHex));
    }

    private void send(byte[] bOutArray) {
        if (!bSending) {
            return;
        }
        try {
            mOutputStream.write(bOutArray);
            mOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing more is written after this, even while the port stays open.
     */
    public void stopSend() {
        bSending = false;
    }

    public void close() {
        if (mReadThread != null) {
            mReadThread.interrupt();
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        _isOpen = false;
    }

    protected abstract void onDataReceived(ComBean ComRecData);

    private class ReadThread extends Thread {
        @Override
        public void run() {
            // The buffer is reused for every read; ComBean copies out only the bytes just read.
            byte[] buffer = new byte[512];
            while (!isInterrupted()) {
                try {
                    int size = mInputStream.read(buffer);
                    // End of stream ends the thread, and a zero-length read is skipped.
                    if (size < 0) {
                        return;
                    }
                    if (size > 0) {
                        onDataReceived(new ComBean(buffer, size));
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }
    }
}
