/*
 * Stand-in for javax.comm.SerialPort, written from its callers in this program, handing the port
 * work to jSerialComm. Reads block until a byte arrives; after close() reads and available() throw
 * IOException, which ends the callers' read loops; DATA_AVAILABLE events reach the one listener on
 * jSerialComm's event thread.
 */
package javax.comm;

import com.fazecast.jSerialComm.SerialPortDataListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

/**
 * Wraps one opened jSerialComm port behind the javax.comm calls: the streams read and write it
 * directly and check the closed flag, which close() sets only once, then closes the device, drops
 * the name from CommPortIdentifier.open and wakes any open() waiting on that name.
 */
public class SerialPort extends CommPort
{
    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    String name;
    com.fazecast.jSerialComm.SerialPort port;
    SerialPortEventListener listener;
    volatile boolean closed;

    SerialPort(String name, com.fazecast.jSerialComm.SerialPort port)
    {
        this.name = name;
        this.port = port;
        // A read waits for at least one byte, looking every 100 ms whether close() was called.
        port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100,
                0);
    }

    public InputStream getInputStream() throws IOException
    {
        return new InputStream()
        {
            public int read() throws IOException
            {
                byte[] b = new byte[1];
                read(b, 0, 1);
                return b[0] & 0xff;
            }

            public int read(byte[] b, int off, int len) throws IOException
            {
                int n = 0;
                while (n == 0 && ! closed)
                    n = port.readBytes(b, len, off);
                if (n <= 0)
                    throw new IOException(name + " is closed");
                return n;
            }

            public int available() throws IOException
            {
                int n = port.bytesAvailable();
                if (n < 0 || closed)
                    throw new IOException(name + " is closed");
                return n;
            }
        };
    }

    public OutputStream getOutputStream() throws IOException
    {
        return new OutputStream()
        {
            public void write(int b) throws IOException
            {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException
            {
                if (closed || port.writeBytes(b, len, off) != len)
                    throw new IOException("cannot write to " + name);
            }
        };
    }

    public void addEventListener(SerialPortEventListener l) throws TooManyListenersException
    {
        if (listener != null)
            throw new TooManyListenersException();
        listener = l;
    }

    public void notifyOnDataAvailable(boolean enable)
    {
        if (! enable)
        {
            port.removeDataListener();
            return;
        }
        port.addDataListener(new SerialPortDataListener()
        {
            public int getListeningEvents()
            {
                return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
            }

            public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent e)
            {
                listener.serialEvent(new SerialPortEvent(SerialPort.this,
                        SerialPortEvent.DATA_AVAILABLE));
            }
        });
    }

    public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException
    {
        if (! port.setComPortParameters(baud, dataBits, stopBits, parity))
            throw new UnsupportedCommOperationException(name + " refuses these line settings");
    }

    public void close()
    {
        synchronized (this)
        {
            if (closed)
                return;
            closed = true;
        }
        port.closePort();
        synchronized (CommPortIdentifier.open)
        {
            CommPortIdentifier.open.remove(name);
            CommPortIdentifier.open.notifyAll();
        }
    }
}
