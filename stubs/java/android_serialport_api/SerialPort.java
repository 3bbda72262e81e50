/*
 * Stand-in for the board's serial port (the native android_serialport_api.SerialPort, which cannot
 * run here). A device path is a plain file: with the system property serialport.dir set,
 * /dev/ttyS2 is <serialport.dir>/dev/ttyS2, else the path as given. Every byte the app writes is
 * appended to that file; bytes appended to the file beside it, <device>.rx, after the port is
 * opened are read back as if the board had sent them.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {
    private final OutputStream mFileOutputStream;
    private final RxStream mFileInputStream;

    /**
     * baudrate and flags are ignored here; the real class hands them to its native open to set up
     * the line.
     */
    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        String root = System.getProperty("serialport.dir");
        File file = root == null ? device : new File(root, device.getPath());
        if (!file.isFile()) {
            throw new IOException("no serial device " + file);
        }
        // Missing read or write access fails at once here, whereas the real class first tries a
        // chmod 666 through su.
        if (!file.canRead() || !file.canWrite()) {
            throw new SecurityException("no read/write permission on " + file);
        }
        mFileOutputStream = new FileOutputStream(file, true);
        File rx = new File(file.getPath() + ".rx");
        mFileInputStream = new RxStream(rx, rx.length());
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        mFileInputStream.close();
        try {
            mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }

    /** Blocks until the board's file grows, then reads what is new; -1 once the port is closed. */
    private static class RxStream extends InputStream {
        private final File rx;
        private long position;
        private volatile boolean closed;

        RxStream(File rx, long position) {
            this.rx = rx;
            this.position = position;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            while (!closed) {
                if (rx.length() > position) {
                    try (RandomAccessFile file = new RandomAccessFile(rx, "r")) {
                        file.seek(position);
                        int n = file.read(b, off, len);
                        position += n;
                        return n;
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return -1;
                }
            }
            return -1;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
