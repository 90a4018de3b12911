/*
 * Stand-in for the ECU device at the far end of the serial line, for trying the program without
 * an engine. It keeps its own state (fuel and ignition maps and the engine temp, air temp and
 * pressure trim maps in memory, a flash copy, the operating point, the global trim factor), answers
 * the program's frames from that state, and sends its run-time frames by itself every half second.
 * As a process: java -cp target/classes ecu.Ecu /tmp/ttyECU-ecu (one end of a socat pty pair).
 */
package ecu;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Ecu
{
    InputStream in;
    OutputStream out;
    List<List<Integer>> fuel = new ArrayList<List<Integer>>();
    List<List<Integer>> ignition = new ArrayList<List<Integer>>();
    List<Integer> engineTemp = new ArrayList<Integer>();
    List<Integer> airTemp = new ArrayList<Integer>();
    List<Integer> pressure = new ArrayList<Integer>();
    /** The maps in flash, as the map text. */
    String flash;
    int tps = 0;
    int rpm = 1000;
    int trim = 0;
    int airC = 25;
    int coolantC = 85;
    int baroKPa = 101;
    /** A download section has started: the next value replaces the map it goes to. */
    boolean fresh;
    /** A row has ended: the next fuel or ignition value starts a new one. */
    boolean newRow;

    public Ecu(InputStream in, OutputStream out)
    {
        this.in = in;
        this.out = out;
        // Maps at power-up: rows by TPS 0..90 step 5, cells by RPM 0..13500 step 500.
        for (int t = 0; t < 19; t++)
        {
            fuel.add(new ArrayList<Integer>());
            ignition.add(new ArrayList<Integer>());
            for (int r = 0; r < 28; r++)
            {
                fuel.get(t).add(800 + 20 * t + 10 * r);
                ignition.get(t).add(10 + r / 2);
            }
        }
        for (int i = 0; i < 10; i++)
        {
            engineTemp.add(0);
            airTemp.add(0);
            pressure.add(0);
        }
        flash = mapText();
    }

    /** Opens the line at path (a serial device or one end of a pty pair). */
    public Ecu(String path) throws IOException
    {
        this(new BufferedInputStream(new FileInputStream(path)), new FileOutputStream(path));
    }

    public static void main(String[] args) throws IOException
    {
        new Ecu(args[0]).run();
    }

    /** Runs the ECU on a thread of its own, for use inside another program. */
    public void start()
    {
        Thread t = new Thread(this::run);
        t.setDaemon(true);
        t.start();
    }

    /** Sends the run-time frames every half second and answers frames until the line ends. */
    public void run()
    {
        Thread t = new Thread(this::runTime);
        t.setDaemon(true);
        t.start();
        StringBuilder frame = null;
        try
        {
            for (int c; (c = in.read()) >= 0;)
            {
                if (c == '{')
                    frame = new StringBuilder();
                else if (c == '}' && frame != null)
                {
                    try
                    {
                        answer(frame.toString().trim().split("\\s+"));
                    }
                    catch (RuntimeException e)
                    {
                        // A frame the ECU cannot read is ignored.
                    }
                    frame = null;
                }
                else if (frame != null)
                    frame.append((char) c);
            }
        }
        catch (IOException e)
        {
        }
    }

    void runTime()
    {
        try
        {
            while (true)
            {
                Thread.sleep(500);
                synchronized (this)
                {
                    send("{ RP " + rpm + " }");
                    send("{ TP " + tps + " }");
                    send("{ FF " + fuel() + " }");
                    send("{ IA " + cell(ignition, tps / 5, rpm / 500) + " }");
                    send("{ T1 " + airC + " }");
                    send("{ ET " + coolantC + " }");
                    send("{ P1 " + baroKPa + " }");
                    send("{ FL " + (flashed() ? 1 : 0) + " }");
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    synchronized void answer(String[] f) throws IOException
    {
        String tag = f[0];
        if (tag.equals("DS"))
        {
            fresh = true;
            send("{ AK DS }");
        }
        else if (tag.equals("FD"))
            add(fuel, Integer.parseInt(f[1]));
        else if (tag.equals("ID"))
            add(ignition, Integer.parseInt(f[1]));
        else if (tag.equals("F$") || tag.equals("I$"))
        {
            newRow = true;
            send(tag.equals("F$") ? "{ AK FF }" : "{ AK IA }");
        }
        else if (tag.equals("IA"))
        {
            int r = Integer.parseInt(f[3]);
            List<Integer> map = r == 14000 ? engineTemp : r == 14500 ? airTemp : pressure;
            if (fresh)
                map.clear();
            fresh = false;
            int i = Integer.parseInt(f[2]) / 5;
            while (map.size() <= i)
                map.add(0);
            map.set(i, Integer.parseInt(f[1]));
            send("{ AK IA }");
        }
        else if (tag.equals("DE"))
            send("{ AK DE }");
        else if (tag.equals("FL"))
        {
            flash = mapText();
            send("{ AK FL }");
        }
        else if (tag.equals("UP"))
            send("*" + mapText() + "*");
        else if (tag.equals("AF"))
        {
            set(fuel, tps / 5, rpm / 500, fuel() + Integer.parseInt(f[1]));
            send("{ FF " + fuel() + " }");
        }
        else if (tag.equals("AT"))
        {
            trim += Integer.parseInt(f[1]);
            send("{ AT " + trim + " }");
        }
        else if (tag.equals("FF"))
        {
            int v = Integer.parseInt(f[1]);
            tps = Integer.parseInt(f[2]);
            rpm = Integer.parseInt(f[3]);
            set(fuel, tps / 5, rpm / 500, v);
            send("{ FF " + v + " }");
            send("{ TP " + tps + " }");
            send("{ RP " + rpm + " }");
        }
    }

    /** The next value of a downloaded fuel or ignition map. */
    void add(List<List<Integer>> map, int v)
    {
        if (fresh)
        {
            map.clear();
            fresh = false;
            newRow = true;
        }
        if (newRow)
            map.add(new ArrayList<Integer>());
        newRow = false;
        map.get(map.size() - 1).add(v);
    }

    static int cell(List<List<Integer>> map, int row, int col)
    {
        return row < map.size() && col < map.get(row).size() ? map.get(row).get(col) : 0;
    }

    static void set(List<List<Integer>> map, int row, int col, int v)
    {
        while (map.size() <= row)
            map.add(new ArrayList<Integer>());
        while (map.get(row).size() <= col)
            map.get(row).add(0);
        map.get(row).set(col, v);
    }

    void send(String s) throws IOException
    {
        out.write(s.getBytes());
        out.flush();
    }

    /** The maps in memory as the program's map text. */
    public synchronized String mapText()
    {
        StringBuilder s = new StringBuilder("{FUELMAP}\n");
        for (List<Integer> row : fuel)
            s.append(values(row)).append("$\n");
        s.append("{END}\n{IGNITIONMAP}\n");
        for (List<Integer> row : ignition)
            s.append(values(row)).append("$\n");
        s.append("{END}\n{ENGINETEMP}\n").append(values(engineTemp));
        s.append("{END}\n{AIRTEMP}\n").append(values(airTemp));
        s.append("{END}\n{PRESSURE}\n").append(values(pressure));
        return s.append("{END}\n{MAPSDONE}\n").toString();
    }

    static String values(List<Integer> values)
    {
        StringBuilder s = new StringBuilder();
        for (int v : values)
            s.append(v).append(' ');
        return s.toString();
    }

    /** Whether the maps in memory are the ones in flash. */
    public synchronized boolean flashed()
    {
        return mapText().equals(flash);
    }

    /** The fuel value at the operating point. */
    public synchronized int fuel()
    {
        return cell(fuel, tps / 5, rpm / 500);
    }

    public synchronized int tps()
    {
        return tps;
    }

    public synchronized int rpm()
    {
        return rpm;
    }

    public synchronized int trim()
    {
        return trim;
    }

    /** The engine moves to another operating point. */
    public synchronized void operate(int tps, int rpm)
    {
        this.tps = tps;
        this.rpm = rpm;
    }
}
