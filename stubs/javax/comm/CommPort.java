/*
 * Stand-in for javax.comm.CommPort, written from its callers in this program: a port this program
 * has opened, read and written through its streams until close().
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort
{
    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract void close();
}
