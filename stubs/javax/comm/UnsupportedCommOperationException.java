/*
 * Stand-in for javax.comm.UnsupportedCommOperationException, written from its callers in this
 * program: setSerialPortParams throws it when the device refuses the line settings.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception
{
    public UnsupportedCommOperationException(String message)
    {
        super(message);
    }
}
