/*
 * Stand-in for javax.comm.SerialPortEventListener, written from its callers in this program.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener
{
    void serialEvent(SerialPortEvent event);
}
