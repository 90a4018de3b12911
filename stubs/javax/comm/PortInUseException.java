/*
 * Stand-in for javax.comm.PortInUseException, written from its callers in this program: open()
 * throws it when the port is open already or its device cannot be opened.
 */
package javax.comm;

public class PortInUseException extends Exception
{
    public PortInUseException(String message)
    {
        super(message);
    }
}
