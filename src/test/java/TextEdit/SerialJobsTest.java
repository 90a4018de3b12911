/*
 * Integration tests that run each of the frame's serial jobs end to end. socat links two
 * pseudo-terminals, an Ecu object serves the far end, and the comm.COM1 property points COM1 at
 * the near end before a fresh TextEditFrame is built. Tests press the frame's toolbar buttons
 * through Screens, watch dialog labels and the Ecu's state with await, and use free to check
 * whether the program still holds COM1. However a dialog is left, by a button or by the close box,
 * the job must release the port. The last test calls each serialEvent handler directly with canned
 * input.
 */
package TextEdit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ecu.Ecu;

import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The five ECU jobs through the dialogs as TextEditFrame opens them, over a socat pty pair with
 * the ECU stand-in at the far end and COM1 pointed at the near end. Needs socat and a display.
 */
class SerialJobsTest
{
    /**
     * Five maps in the editor's text form. Rows of the two grid maps end in $, the three one-row
     * tables close with {END} on the same line, and {MAPSDONE} ends the set.
     */
    static final String MAPS = "{FUELMAP}\n100 110 120 $\n105 115 125 $\n{END}\n"
            + "{IGNITIONMAP}\n10 12 14 $\n{END}\n{ENGINETEMP}\n-5 0 5 {END}\n{AIRTEMP}\n"
            + "3 2 1 {END}\n{PRESSURE}\n0 1 2 {END}\n{MAPSDONE}\n";
    /**
     * Counts setups, so each test gets fresh link names within one JVM.
     */
    static int lines;
    Process socat;
    Ecu ecu;
    TextEditFrame frame;

    @BeforeEach
    void plugIn() throws Exception
    {
        // For example, pid 4242 on the third setup gives /tmp/ttyECU-test4242-2, and the far end
        // appends -ecu to that.
        String pc = "/tmp/ttyECU-test" + ProcessHandle.current().pid() + "-" + lines++;
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + pc,
                "pty,raw,echo=0,link=" + pc + "-ecu").start();
        // socat creates the links asynchronously, so this waits up to ten seconds (200 polls of 50
        // ms) for both to exist.
        await(() -> new File(pc).exists() && new File(pc + "-ecu").exists());
        ecu = new Ecu(pc + "-ecu");
        ecu.start();
        // COM1 must resolve to the near-end link before the frame or any dialog looks the port up.
        System.setProperty("comm.COM1", pc);
        frame = new TextEditFrame();
        Screens.onEdt(() -> frame.setVisible(true));
    }

    @AfterEach
    void unplug() throws Exception
    {
        Screens.onEdt(frame::dispose);
        socat.destroy();
        // waitFor returns only once socat has exited, so the next setup does not overlap it.
        socat.waitFor();
    }

    @Test
    void sendDownloadsEveryMapAndCancelOrClosingClosesThePort() throws Exception
    {
        frame.textArea1.setText(MAPS);
        Screens.press(frame, "Send");
        StandardDialog1 d = (StandardDialog1) Screens.dialog(MAPS);
        List<String> progress = Collections.synchronizedList(new ArrayList<String>());
        // Collecting every text change, not only the last one, checks the order of the progress
        // messages; the list is synchronized because the listener may fire off the test thread.
        d.jLabel2.addPropertyChangeListener("text", e -> progress.add((String) e.getNewValue()));
        Screens.press(d, "Send");
        await(() -> d.jLabel2.getText().equals("Download Finished."));
        assertEquals(List.of("Fuel Map Downloading... ", "Fuel Map Complete",
                "Ignition Map Downloading... ", "Ignition Map Complete", "ET Map Downloading... ",
                "Map Complete", "T1 Map Downloading... ", "Map Complete", "P1 Map Downloading... ",
                "Map Complete", "Download Finished."), progress);
        // The ECU must end up holding exactly the text that was sent.
        assertEquals(MAPS, ecu.mapText());
        // The port must be released when the download finishes, before Return is pressed.
        await(SerialJobsTest::free);
        close(d, "Return");

        // A long row keeps the download going while Cancel or closing the window ends it.
        frame.textArea1.setText("{FUELMAP}\n" + "100 ".repeat(100) + "$\n{END}\n{MAPSDONE}\n");
        // null makes close dispatch WINDOW_CLOSING, so both Cancel and the close box are tried
        // mid-download.
        for (String how : new String[] {"Cancel", null})
        {
            Screens.press(frame, "Send");
            StandardDialog1 s = (StandardDialog1) Screens.dialog(frame.textArea1.getText());
            Screens.press(s, "Send");
            await(() -> s.jLabel2.getText().startsWith("Fuel Map Downloading"));
            // Mid-download the program still holds COM1.
            assertFalse(free());
            close(s, how);
            await(SerialJobsTest::free);
        }
    }

    @Test
    void uploadPutsTheEcuMapsInTheEditorAndHoldsTheOtherJobsTillCancelled() throws Exception
    {
        String maps = ecu.mapText();
        frame.textArea1.setText("");
        Screens.press(frame, "Upload");
        close(Screens.dialog("Upload maps from Buffer"), "Upload");
        // The upload is complete once the text ends in the closing '*'.
        await(() -> frame.textArea1.getText().endsWith("*"));
        // The opening '*' shows as a space, the closing one stays.
        assertEquals(" " + maps + "*", frame.textArea1.getText());
        await(SerialJobsTest::free);
        // While an upload's result is held, each other job answers with an Error dialog instead of
        // its own.
        for (String job : new String[] {"Send", "Telem", "Adjust", "Flash"})
        {
            Screens.press(frame, job);
            close(Screens.dialog("Error"), "OK");
        }
        // Cancel on a second upload question releases the hold, after which Flash opens its
        // dialog.
        Screens.press(frame, "Upload");
        close(Screens.dialog("Upload maps from Buffer"), "Cancel");
        Screens.press(frame, "Flash");
        close(Screens.dialog("Program Flash"), "Return");
    }

    @Test
    void telemShowsAndFollowsTheEcuAndOkCancelOrClosingClosesThePort() throws Exception
    {
        for (String how : new String[] {"OK", "Cancel", null})
        {
            Screens.press(frame, "Telem");
            StandardDialog2 d = (StandardDialog2) Screens.dialog("Run Time Data");
            assertFalse(free());
            // Only the OK round waits for data; Cancel and the close box are tried as soon as the
            // dialog opens.
            if ("OK".equals(how))
            {
                // At power-up the ECU runs at TPS 0, 1000 rpm, its maps the ones in flash.
                await(() -> d.jLabel8.getText().equals("Ok!"));
                // The seven value labels are compared trimmed and in label order.
                assertEquals(List.of("1000", "0", "820", "11", "25", "85", "101"),
                        texts(d.jLabel1, d.jLabel2, d.jLabel3, d.jLabel4, d.jLabel5, d.jLabel6,
                                d.jLabel7));
                // Changing the ECU's TPS and rpm must show up in the open dialog: 2500 in jLabel1,
                // and 15 and 910 in jLabel2 and jLabel3.
                ecu.operate(15, 2500);
                await(() -> d.jLabel1.getText().trim().equals("2500"));
                await(() -> texts(d.jLabel2, d.jLabel3).equals(List.of("15", "910")));
            }
            close(d, how);
            await(SerialJobsTest::free);
        }
    }

    @Test
    void adjustChangesTheEcuAndShowsItsAnswersThenSaveOrReturnClosesThePort() throws Exception
    {
        Screens.press(frame, "Adjust");
        StandardDialog4 d = (StandardDialog4) Screens.dialog("Adjust Settings");
        click(d.jButton3);
        click(d.jButton6);
        // Each click is queued on the event thread; the awaits wait for both the ECU value and the
        // label that echoes it.
        await(() -> ecu.fuel() == 730 && texts(d.jLabel1).equals(List.of("730")));
        click(d.jButton9);
        click(d.jButton11);
        await(() -> ecu.trim() == -9 && texts(d.jLabel4).equals(List.of("-9%")));
        // Changing the label first shows that jButton12 fetches the trim again instead of leaving
        // the old text.
        Screens.onEdt(() -> d.jLabel4.setText("Trim"));
        click(d.jButton12);
        await(() -> texts(d.jLabel4).equals(List.of("-9%")));
        Screens.onEdt(() ->
        {
            // The typed and selected values go out together on jButton7 and must reach the ECU as
            // TPS 15, rpm 2500 and fuel 1234.
            d.jTextField1.setText("1234");
            d.choiceControl1.select("15");
            d.choiceControl2.select("2500");
        });
        click(d.jButton7);
        await(() -> texts(d.jLabel1, d.jLabel2, d.jLabel3).equals(List.of("1234", "15", "2500")));
        assertEquals(List.of(15, 2500, 1234), List.of(ecu.tps(), ecu.rpm(), ecu.fuel()));
        Screens.press(d, "Save");
        Dialog flash = Screens.dialog("Program Flash");
        // Save has released the port by the time Program Flash shows, and the Adjust dialog closes
        // once that dialog returns.
        assertTrue(free());
        close(flash, "Return");
        Screens.gone("Adjust Settings");

        for (String how : new String[] {"Return", null})
        {
            Screens.press(frame, "Adjust");
            Dialog a = Screens.dialog("Adjust Settings");
            assertFalse(free());
            close(a, how);
            await(SerialJobsTest::free);
        }
    }

    @Test
    void flashSavesTheMapsAndTelemThenReadsOk() throws Exception
    {
        // The maps are changed, as Adjust would, so they differ from the flash.
        CommPort p = com1().open("test", 0);
        OutputStream out = p.getOutputStream();
        out.write("{ AF 5 }".getBytes());
        await(() -> ! ecu.flashed());
        p.close();
        Screens.press(frame, "Flash");
        StandardDialog5 d = (StandardDialog5) Screens.dialog("Program Flash");
        Screens.press(d, "OK");
        await(() -> d.jLabel1.getText().equals("Saving to Flash...Done!"));
        assertTrue(ecu.flashed());
        await(SerialJobsTest::free);
        close(d, "Return");
        // Telem must still reach Ok! after the flash.
        Screens.press(frame, "Telem");
        StandardDialog2 t = (StandardDialog2) Screens.dialog("Run Time Data");
        await(() -> t.jLabel8.getText().equals("Ok!"));
        close(t, "OK");
    }

    @Test
    void withThePortHeldElsewhereEachJobOpensNothingAndCanBeLeft() throws Exception
    {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
        // Exceptions escaping on any thread, the event thread included, are gathered so the test
        // can require that there are none.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // With COM1 held under another owner, every open by the program fails with
        // PortInUseException.
        CommPort held = com1().open("another program", 0);
        try
        {
            // Each job waits two seconds for the port, then gives up.
            frame.textArea1.setText(MAPS);
            Screens.press(frame, "Send");
            Dialog s = Screens.dialog(MAPS);
            Screens.press(s, "Send");
            close(s, "Return");
            Screens.press(frame, "Flash");
            StandardDialog5 f = (StandardDialog5) Screens.dialog("Program Flash");
            Screens.press(f, "OK");
            Screens.onEdt(() -> {});
            // The Flash label must not reach its Saving message when the port could not be had.
            assertFalse(f.jLabel1.getText().startsWith("Saving"));
            close(f, "Return");
            Screens.press(frame, "Adjust");
            close(Screens.dialog("Adjust Settings"), "Return");
            Screens.press(frame, "Upload");
            close(Screens.dialog("Upload maps from Buffer"), "Upload");
            // Cancelled with no port ever opened.
            Screens.press(frame, "Upload");
            close(Screens.dialog("Upload maps from Buffer"), "Cancel");
            Screens.onEdt(() -> {});
            // None of the jobs may throw past its handler when the port is unavailable.
            assertEquals(List.of(), crashes);
        }
        finally
        {
            held.close();
            // Clearing the default handler keeps later tests from collecting into this list.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    void eachSerialHandlerTakesTheWaitingFramesAndReturns() throws Exception
    {
        // The dialogs are built non-modal so the test thread continues; each gets canned frames as
        // its input stream, so serialEvent reads those instead of the pty.
        StandardDialog1 send = new StandardDialog1(frame, MAPS, false, "COM1");
        send.inputStream = bytes("{ AK DE }");
        send.serialPort = (SerialPort) com1().open("test", 0);
        handle(send::serialEvent, send.serialPort);
        assertEquals("Download Finished.", send.jLabel2.getText());
        // The telem and adjust dialogs get the port name none; flash's open port only serves as
        // the source of their events.
        StandardDialog2 telem = new StandardDialog2(frame, "Run Time Data", false, "none");
        telem.inputStream = bytes("{ RP 2500 }{ FL 1 }");
        StandardDialog4 adjust = new StandardDialog4(frame, "Adjust Settings", false, "none", null);
        adjust.inputStream = bytes("{ FF 730 }");
        StandardDialog5 flash = new StandardDialog5(frame, "Program Flash", false, "COM1");
        flash.inputStream = bytes("{ AK FL }");
        // This open succeeds only if send's handler closed COM1 when it finished.
        flash.serialPort = (SerialPort) com1().open("test", 0);
        handle(telem::serialEvent, flash.serialPort);
        handle(adjust::serialEvent, flash.serialPort);
        handle(flash::serialEvent, flash.serialPort);
        assertEquals(List.of("2500", "730"), texts(telem.jLabel1, adjust.jLabel1));
        assertEquals(List.of("Ok!", "Saving to Flash...Done!"),
                List.of(telem.jLabel8.getText(), flash.jLabel1.getText()));
        // A short map whose two '*' arrive in one read.
        frame.inputStream = bytes("*{FUELMAP}\n1 $\n{END}\n*");
        frame.serialPort = (SerialPort) com1().open("test", 0);
        handle(frame::serialEvent, frame.serialPort);
        assertEquals(" {FUELMAP}\n1 $\n{END}\n*", frame.textArea1.getText());
        // Each open above needed the previous handler to close COM1, and free shows that the
        // frame's handler closed the last one.
        assertTrue(free());
    }

    static ByteArrayInputStream bytes(String s)
    {
        return new ByteArrayInputStream(s.getBytes());
    }

    /** Hands a DATA_AVAILABLE event to the handler, which must have returned within 5 s. */
    static void handle(Consumer<SerialPortEvent> handler, SerialPort port)
    {
        // The handler runs preemptively on a separate thread, so one that blocks on a read fails
        // the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
                handler.accept(new SerialPortEvent(port, SerialPortEvent.DATA_AVAILABLE)));
    }

    /** Presses the button (or, for null, closes the window) and waits till the dialog is gone. */
    static void close(Dialog d, String button) throws Exception
    {
        if (button == null)
            Screens.onEdt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        else
            Screens.press(d, button);
        // Waits by title, so this returns only once no showing dialog has that title.
        Screens.gone(d.getTitle());
    }

    static void click(AbstractButton b)
    {
        // The click is queued rather than awaited, since a click can open a modal dialog.
        Screens.later(b::doClick);
    }

    static List<String> texts(JLabel... labels)
    {
        List<String> texts = new ArrayList<String>();
        for (JLabel l : labels)
            texts.add(l.getText().trim());
        return texts;
    }

    static void await(BooleanSupplier ok) throws InterruptedException
    {
        // Polls every 50 ms for up to 200 tries, about ten seconds, then asserts once more so a
        // success on the last poll still passes.
        for (int i = 0; i < 200 && ! ok.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(ok.getAsBoolean());
    }

    static CommPortIdentifier com1()
    {
        for (Enumeration e = CommPortIdentifier.getPortIdentifiers(); e.hasMoreElements();)
        {
            CommPortIdentifier id = (CommPortIdentifier) e.nextElement();
            if (id.getName().equals("COM1"))
                return id;
        }
        throw new AssertionError("no COM1");
    }

    /** Whether the program has COM1 closed: the test can open it. */
    static boolean free()
    {
        try
        {
            // With a zero timeout, the open fails at once with PortInUseException while the
            // program holds COM1; a successful open is closed straight away so the program can
            // take the port.
            com1().open("test", 0).close();
            return true;
        }
        catch (PortInUseException e)
        {
            return false;
        }
    }
}
