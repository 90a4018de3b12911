/*
 * JUnit 5 tests that drive a real TextEditFrame on the AWT event thread and answer its dialogs
 * through Screens. Each test gets a fresh frame in start and disposes of it in stop. @TempDir
 * gives each test its own directory for map files. Handlers that open a modal dialog are queued
 * with Screens.later, which leaves the test thread free to find the dialog and press its button.
 * Other handlers run through Screens.onEdt and are awaited. An empty onEdt task after a step lets
 * the events that step queued run before any assertion reads the frame.
 */
package TextEdit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuBar;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editor's jobs (issue 2) and its screens (issue 3), through TextEditFrame as TextEditApp
 * starts it, answered as a user would. Needs a display. Exit and the close box end in
 * System.exit, so their Yes and No answers are tried through okToAbandon, which both ask.
 */
class EditorJobsTest
{
    @TempDir
    Path dir;
    TextEditFrame frame;

    @BeforeEach
    void start() throws Exception
    {
        // TextEditApp's constructor centres and shows the frame, so it runs on the event thread
        // like the rest of the GUI work.
        Screens.onEdt(() -> frame = new TextEditApp().frame);
    }

    @AfterEach
    void stop() throws Exception
    {
        Screens.onEdt(frame::dispose);
    }

    @Test
    void startShowsTheFuelMapCentredWithItsToolBarAndMenus() throws Exception
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // This matches TextEditApp's centring only when the frame fits the screen. For example, a
        // 1920-wide screen and an 800-wide frame give x = 560.
        assertEquals((screen.width - frame.getWidth()) / 2, frame.getX());
        assertEquals((screen.height - frame.getHeight()) / 2, frame.getY());
        assertEquals("Untitled", frame.getTitle());
        assertEquals("{FUELMAP}", frame.textArea1.getText());
        // getBounds is relative to the button's parent, so this checks each button against a
        // rectangle of the toolbar's size placed at the origin.
        Rectangle bar = new Rectangle(frame.toolBar.getSize());
        for (String label : new String[] {"Send", "Telem", "Upload", "Adjust", "Flash"})
            assertTrue(bar.contains(Screens.button(frame, label).getBounds()), label);
        MenuBar menus = frame.getMenuBar();
        assertEquals("File Setup Help", menus.getMenu(0).getLabel() + " "
                + menus.getMenu(1).getLabel() + " " + menus.getMenu(2).getLabel());
    }

    @Test
    void newOpenSaveAndSaveAsFollowTheFileAndACancelledDialogChangesNothing() throws Exception
    {
        Files.writeString(dir.resolve("a.map"), "{FUELMAP}\n1 2 $\n{END}\n");
        // Open is queued, not awaited, because it blocks in a modal file dialog; Screens.file then
        // cancels that dialog, and the text and title must stay as they started.
        Screens.later(() -> frame.menuItem2_actionPerformed(null));
        Screens.file("Maps", null);
        assertEquals("{FUELMAP}", frame.textArea1.getText());
        assertEquals("Untitled", frame.getTitle());

        Screens.later(() -> frame.menuItem2_actionPerformed(null));
        // Screens.file returns the path the frame is handed, which becomes the title after a
        // successful open.
        String a = Screens.file("Maps", dir.resolve("a.map"));
        assertEquals("{FUELMAP}\n1 2 $\n{END}\n", frame.textArea1.getText());
        assertEquals(a, frame.getTitle());
        assertEquals("Opened " + a, frame.statusBar.getText());

        // The edit fires the text listener, which adds "-modifying" to the title.
        edit("3 4 $\n");
        assertEquals(a + "-modifying", frame.getTitle());
        // Saving to a file that already has a name shows no dialog, so Save is awaited directly;
        // it must write the text and drop the suffix.
        Screens.onEdt(() -> frame.menuItem3_actionPerformed(null));
        assertEquals(frame.textArea1.getText(), Files.readString(dir.resolve("a.map")));
        assertEquals(a, frame.getTitle());

        Screens.later(() -> frame.menuItem4_actionPerformed(null));
        String b = Screens.file("Maps", dir.resolve("b.map"));
        assertEquals(frame.textArea1.getText(), Files.readString(dir.resolve("b.map")));
        assertEquals(b, frame.getTitle());
        // A cancelled Save As must leave the title on b.map.
        Screens.later(() -> frame.menuItem4_actionPerformed(null));
        Screens.file("Maps", null);
        assertEquals(b, frame.getTitle());

        Screens.onEdt(() -> frame.menuItem1_actionPerformed(null));
        // The empty task lets anything New queued run before the text and title are read.
        Screens.onEdt(() -> {});
        assertEquals("", frame.textArea1.getText());
        assertEquals("Untitled", frame.getTitle());
    }

    @Test
    void exitAndTheCloseBoxAskSaveChangesOnlyForModifiedText() throws Exception
    {
        // Unmodified text is abandoned without a question, so no answer is given and no dialog is
        // waited for.
        assertTrue(abandon(null));
        File f = dir.resolve("c.map").toFile();
        // Giving the frame a file name lets a Yes answer save without a file dialog.
        frame.currFileName = f.getPath();
        edit("5 $\n");
        assertFalse(abandon("Cancel"));
        assertTrue(abandon("No"));
        // No allows the text to be abandoned but writes nothing, so the file still does not exist.
        assertFalse(f.exists());
        assertTrue(abandon("Yes"));
        assertEquals(frame.textArea1.getText(), Files.readString(f.toPath()));
        assertEquals(f.getPath(), frame.getTitle());

        edit("6 $\n");
        // Cancel, from the close box and from Exit alike, must leave the frame showing; this is
        // checked once both have been tried.
        Screens.later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        Screens.press(Screens.dialog("Map Edit"), "Cancel");
        Screens.gone("Map Edit");
        Screens.later(() -> frame.fileExit_actionPerformed(null));
        Screens.press(Screens.dialog("Map Edit"), "Cancel");
        Screens.gone("Map Edit");
        Screens.onEdt(() -> {});
        assertTrue(frame.isShowing());
    }

    @Test
    void aboutOpensCentredOverTheFrameAndOkClosesIt() throws Exception
    {
        Screens.later(() -> frame.helpAbout_actionPerformed(null));
        Dialog about = Screens.dialog("About");
        // The box is centred over the frame. For example, a frame at x 100 that is 600 wide and a
        // box 200 wide give x = 100 + 200 = 300.
        assertEquals(frame.getX() + (frame.getWidth() - about.getWidth()) / 2, about.getX());
        assertEquals(frame.getY() + (frame.getHeight() - about.getHeight()) / 2, about.getY());
        Screens.press(about, "OK");
        Screens.gone("About");
    }

    @Test
    void fontOkAppliesTheChosenFontAndCancelKeepsTheOldOne() throws Exception
    {
        // OK must apply size 24 in plain DialogInput; a later Cancel on 36 must keep 24.
        chooseFontSize("24", "OK");
        assertEquals(new Font("DialogInput", Font.PLAIN, 24), frame.textArea1.getFont());
        chooseFontSize("36", "Cancel");
        assertEquals(new Font("DialogInput", Font.PLAIN, 24), frame.textArea1.getFont());
    }

    @Test
    void comPortOffersCom1AndCom2AndTheChosenOneIsThePortTheDialogsOpen() throws Exception
    {
        Screens.later(() -> frame.menuItem8_actionPerformed(null));
        Dialog1 ports = (Dialog1) Screens.dialog("Com Port");
        // The port list holds exactly two entries, with COM1 first.
        assertEquals(2, ports.choiceControl1.getItemCount());
        assertEquals("COM1", ports.choiceControl1.getItem(0));
        assertTrue(Screens.choose(ports, "COM2"));
        Screens.press(ports, "Accept");
        Screens.gone("Com Port");
        Screens.onEdt(() -> {});
        // Accept hands the selected port back to the frame's comPort field.
        assertEquals("COM2", frame.comPort);

        Screens.press(frame, "Send");
        // The Send dialog is titled with the editor text, here the start-up {FUELMAP}, and must be
        // given the chosen port.
        StandardDialog1 send = (StandardDialog1) Screens.dialog("{FUELMAP}");
        assertEquals("COM2", send.comPort1);
        Screens.press(send, "Return");
        Screens.gone("{FUELMAP}");
    }

    @Test
    void everyWindowIsBuiltAsItsJbInitPlacesItWithNothingPrinted() throws Exception
    {
        // A one-slot array lets the event-thread lambda hand the flash dialog out, both to
        // StandardDialog4 and to the layout checks after it.
        StandardDialog5[] flash = new StandardDialog5[1];
        // Building each window must print nothing to System.err, so a stack trace from a failing
        // jbInit would fail the test.
        assertEquals("", printed(() -> Screens.onEdt(() ->
        {
            flash[0] = new StandardDialog5(frame, "Program Flash", true, "COM2");
            Dialog[] all = {new TextEditFrame_AboutBox(frame), new Dialog1(frame, "", true),
                new Dialog2(frame, "", true), new StandardDialog1(frame, "", true, "COM2"),
                new StandardDialog2(frame, "", true, "COM2"), new StandardDialog3(frame, "", true),
                new StandardDialog4(frame, "", true, "COM2", flash[0]), flash[0]};
            for (Dialog d : all)
                d.dispose();
        })));
        Component image = flash[0].transparentImage1;
        // Exact pixel bounds check that the flash dialog's fixed placements took effect.
        assertEquals(new Rectangle(10, 11, 52, 52), image.getBounds());
        assertEquals(new Rectangle(67, 211, 74, 25), flash[0].button1.getBounds());
    }

    @Test
    void uploadCancelledBeforeAnyUploadClosesQuietly() throws Exception
    {
        frame.comPort = "COM2";
        assertEquals("", printed(() ->
        {
            Screens.press(frame, "Upload");
            Screens.press(Screens.dialog("Upload maps from Buffer"), "Cancel");
            Screens.gone("Upload maps from Buffer");
            Screens.onEdt(() -> {});
        }));
        // Cancel leaves "OK" as button1's command, and that is what the frame keeps in
        // uploadCommand.
        assertEquals("OK", frame.uploadCommand);
    }

    interface Job
    {
        void run() throws Exception;
    }

    /** What the job printed to System.err, the event thread's uncaught exceptions included. */
    static String printed(Job job) throws Exception
    {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts every print into the buffer before it is read.
        System.setErr(new PrintStream(printed, true));
        try
        {
            job.run();
        }
        finally
        {
            // System.err is restored in finally, so a failing job does not leave later tests
            // writing into this buffer.
            System.setErr(err);
        }
        return printed.toString();
    }

    void edit(String typed) throws Exception
    {
        Screens.onEdt(() -> frame.textArea1.append(typed));
        // The empty task runs after the events the append queued, so listeners have updated the
        // title by the time edit returns.
        Screens.onEdt(() -> {});
    }

    boolean abandon(String answer) throws Exception
    {
        CompletableFuture<Boolean> result = new CompletableFuture<Boolean>();
        // okToAbandon may open a modal question, so it is queued and its result is collected
        // through the future.
        Screens.later(() -> result.complete(frame.okToAbandon()));
        if (answer != null)
            Screens.press(Screens.dialog("Map Edit"), answer);
        // A missing answer, or a handler stuck in its dialog, fails here after five seconds
        // instead of hanging the run.
        return result.get(5, TimeUnit.SECONDS);
    }

    void chooseFontSize(String size, String button) throws Exception
    {
        Screens.later(() -> frame.menuItem5_actionPerformed(null));
        Dialog font = Screens.dialog("Font");
        assertTrue(Screens.choose(font, size));
        Screens.press(font, button);
        Screens.gone("Font");
        // The empty task lets the handler finish applying the font after the dialog closes.
        Screens.onEdt(() -> {});
    }
}
