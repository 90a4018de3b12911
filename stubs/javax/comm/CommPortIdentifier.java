/*
 * Stand-in for javax.comm.CommPortIdentifier, written from its callers in this program. Which
 * device a port name opens is a setting: the system property comm.<NAME> (for example
 * -Dcomm.COM1=/dev/ttyUSB0) names one port; jSerialComm's own ports follow by their system names.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class CommPortIdentifier
{
    public static final int PORT_SERIAL = 1;

    /** Names of the ports open in this program. */
    static Set<String> open = new HashSet<String>();

    String name;
    String device;

    CommPortIdentifier(String name, String device)
    {
        this.name = name;
        this.device = device;
    }

    public static Enumeration getPortIdentifiers()
    {
        Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
        for (String key : System.getProperties().stringPropertyNames())
            if (key.startsWith("comm."))
                ports.add(new CommPortIdentifier(key.substring(5), System.getProperty(key)));
        for (com.fazecast.jSerialComm.SerialPort p : com.fazecast.jSerialComm.SerialPort.getCommPorts())
            if (System.getProperty("comm." + p.getSystemPortName()) == null)
                ports.add(new CommPortIdentifier(p.getSystemPortName(), p.getSystemPortPath()));
        return ports.elements();
    }

    public int getPortType()
    {
        return PORT_SERIAL;
    }

    public String getName()
    {
        return name;
    }

    /** Waits up to ms milliseconds for this program to close the port if it has it open. */
    public CommPort open(String owner, int ms) throws PortInUseException
    {
        synchronized (open)
        {
            long end = System.currentTimeMillis() + ms;
            try
            {
                while (open.contains(name) && System.currentTimeMillis() < end)
                    open.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            catch (InterruptedException e)
            {
            }
            if (open.contains(name))
                throw new PortInUseException(name + " is in use");
            com.fazecast.jSerialComm.SerialPort port =
                    com.fazecast.jSerialComm.SerialPort.getCommPort(device);
            if (! port.openPort())
                throw new PortInUseException(name + " (" + device + ") cannot be opened");
            open.add(name);
            return new SerialPort(name, port);
        }
    }
}
