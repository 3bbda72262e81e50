/*
 * Stand-in for the serial port library's listener (not served by any registry).
 */
package com.jackiepenghe.serialportlibrary;

public interface OnSerialPortDataChangedListener {
    void serialPortDataReceived(byte[] bytes, int size);
}
