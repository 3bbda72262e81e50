/*
 * Copies the first size bytes of buffer, so later writes to buffer leave bRec unchanged.
 */
package com.wh.recimaichong.bean;

/**
 * One read from a serial port: the bytes received.
 */
public class ComBean {
    public byte[] bRec;

    public ComBean(byte[] buffer, int size) {
        bRec = new byte[size];
        System.arraycopy(buffer, 0, bRec, 0, size);
    }
}
