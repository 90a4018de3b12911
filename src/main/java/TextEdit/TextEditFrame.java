/*
 * Edits map text in a text area and exchanges data with a device over a serial port. File menu
 * actions load and save the text, while the dirty flag, updateCaption and okToAbandon keep the
 * title current and ask before unsaved text is lost. Toolbar buttons open modal dialogs built from
 * this frame, the text and comPort, which the Setup menu's Com Port item sets. Send, Telem, Adjust
 * and Flash open their dialogs only while uploadCommand is "OK". Upload opens comPort, writes a
 * request and leaves serialEvent to fill the text area with the reply found between two '*'
 * markers, after which the port is closed.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.ButtonBar;
import borland.jbcl.control.DecoratedFrame;
import borland.jbcl.control.Filer;
import borland.jbcl.control.FontChooser;
import borland.jbcl.control.Message;
import borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

public class TextEditFrame extends DecoratedFrame implements Runnable, SerialPortEventListener
{
    BorderLayout borderLayout1 = new BorderLayout();
    BevelPanel bevelPanel1 = new BevelPanel();
    MenuBar menuBar1 = new MenuBar();
    Menu menuFile = new Menu();
    MenuItem menuFileExit = new MenuItem();
    Menu menuHelp = new Menu();
    MenuItem menuHelpAbout = new MenuItem();
    ButtonBar toolBar = new ButtonBar();
    StatusBar statusBar = new StatusBar();
    BorderLayout borderLayout2 = new BorderLayout();
    TextArea textArea1 = new TextArea();
    MenuItem menuItem2 = new MenuItem();
    MenuItem menuItem1 = new MenuItem();
    MenuItem menuItem3 = new MenuItem();
    MenuItem menuItem4 = new MenuItem();
    Menu menu1 = new Menu();
    MenuItem menuItem5 = new MenuItem();
    FontChooser fontChooser1 = new FontChooser();
    Filer filer1 = new Filer();
    /**
     * Path the text was loaded from or last saved to; null means untitled, which makes saveFile
     * ask for a name through saveAsFile.
     */
    String currFileName = null;
    /**
     * Set by the first edit after a load, save or clear, and cleared by those actions; okToAbandon
     * asks before discarding text only while it is true.
     */
    boolean dirty = false;
    /**
     * Port name that Upload matches against the system's serial ports and that the dialogs
     * receive; menuItem8_actionPerformed replaces it with the user's choice.
     */
    public String comPort = "COM1";
    Font f = new Font("DialogInput", Font.PLAIN, 12);
    /**
     * Gate for Send, Telem, Adjust and Flash, which show their dialogs only while this equals
     * "OK"; each Upload overwrites it with the action command of its dialog's button1.
     */
    String uploadCommand = "OK";
    Enumeration portList;
    CommPortIdentifier portId;
    String messageString;
    String comPort1;
    /**
     * Opened by Upload and shared with serialEvent, which reads inputStream from it and closes it
     * once a reply is complete.
     */
    SerialPort serialPort;
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Runs run, which does no port work.
     */
    Thread readThread;

    Message message1 = new Message();
    MenuItem menuItem8 = new MenuItem();

    // Construct the frame
    public TextEditFrame()
    {
        try
        {
            // updateCaption replaces the "TextEdit" title that jbInit sets with "Untitled", since
            // no file is loaded yet.
            jbInit();
            updateCaption();
        }
        catch (Exception e)
        {
            // A failure while building components is only printed, so the frame is still returned,
            // possibly partly built.
            e.printStackTrace();
        }
    }

    // Component initialization
    private void jbInit() throws Exception
    {
        menuItem2.setLabel("Open");
        menuItem2.addActionListener(new TextEditFrame_menuItem2_actionAdapter(this));
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(469, 300));
        this.setTitle("TextEdit");

        menuFile.setLabel("File");
        menuFileExit.setLabel("Exit");
        menuFileExit.addActionListener(new TextEditFrame_menuFileExit_ActionAdapter(this));
        menuHelp.setLabel("Help");
        menuHelpAbout.setLabel("About");
        menuHelpAbout.addActionListener(new TextEditFrame_menuHelpAbout_ActionAdapter(this));

        toolBar.setBackground(new Color(192, 196, 255));
        toolBar.setBevelOuter(2);
        toolBar.setBevelInner(0);
        toolBar.setButtonOrientation(0);
        toolBar.setButtonAlignment(17);
        // toolBar_actionPerformed compares action commands with these same five strings.
        toolBar.setLabels(new String[] {"Send", "Telem", "Upload", "Adjust", "Flash"});
        toolBar.setVgap(2);
        toolBar.addActionListener(new TextEditFrame_toolBar_actionAdapter(this));
        textArea1.setFont(f);
        textArea1.setText("{FUELMAP}");
        textArea1.addTextListener(new TextEditFrame_textArea1_textAdapter(this));
        menuItem1.setLabel("New");
        menuItem1.addActionListener(new TextEditFrame_menuItem1_actionAdapter(this));
        menuItem3.setLabel("Save");
        menuItem3.addActionListener(new TextEditFrame_menuItem3_actionAdapter(this));
        menuItem4.setLabel("Save As");
        menuItem4.addActionListener(new TextEditFrame_menuItem4_actionAdapter(this));
        menu1.setLabel("Setup");
        menuItem5.setLabel("Font");
        menuItem5.addActionListener(new TextEditFrame_menuItem5_actionAdapter(this));
        fontChooser1.setFrame(this);
        fontChooser1.setTitle("Font");
        filer1.setFrame(this);
        filer1.setTitle("Maps");
        message1.setFrame(this);
        menuItem8.setLabel("Com Port");
        menuItem8.addActionListener(new TextEditFrame_menuItem8_actionAdapter(this));
        fontChooser1.addActionListener(new TextEditFrame_fontChooser1_actionAdapter(this));
        // One image per label, in the same order as the labels.
        toolBar.setImageNames(new String[] {"toEcu.gif", "fromEcu.gif", "fromEcu.gif",
            "adjust.gif", "flash.gif"});
        bevelPanel1.setLayout(borderLayout2);
        menuFile.add(menuItem1);
        menuFile.add(menuItem2);
        menuFile.add(menuItem3);
        menuFile.add(menuItem4);
        menuFile.addSeparator();
        menuFile.add(menuFileExit);
        menuHelp.add(menuHelpAbout);
        menuBar1.add(menuFile);
        menuBar1.add(menu1);
        menuBar1.add(menuHelp);
        this.setMenuBar(menuBar1);
        this.add(statusBar, BorderLayout.SOUTH);
        this.add(bevelPanel1, BorderLayout.NORTH);
        bevelPanel1.add(toolBar, BorderLayout.NORTH);
        this.add(textArea1, BorderLayout.CENTER);
        menu1.add(menuItem8);
        menu1.add(menuItem5);
    }

    // File | Open
    void openFile(String fileName)
    {
        try
        {
            // Open the file.
            File file = new File(fileName);
            // The file length sizes the buffer; the loop stops when the reader reports no more
            // ready input, so only the chars_read characters actually read are used.
            int size = (int) file.length();
            int chars_read = 0;
            FileReader in = new FileReader(file);
            // Create a character buffer large enough to hold all of the file.
            char[] data = new char[size];
            // Loop, reading as many characters at a time as are available
            // from the input stream. Continue looping until all characters
            // have been read.
            while (in.ready())
                chars_read += in.read(data, chars_read, size - chars_read);
            in.close();
            // Display the file contents in the text area and update status bar
            textArea1.setText(new String(data, 0, chars_read));
            // Name, flag and caption change only after a successful read; on IOException the
            // previous text and file name stay as they were.
            currFileName = fileName;
            dirty = false;
            statusBar.setText("Opened " + fileName);
            updateCaption();
            // Queued after setText so the text event that setText raises cannot leave the newly
            // opened file marked as modified.
            textReplaced();
        }
        catch (IOException e)
        {
            statusBar.setText("Error opening " + fileName);
        }
    }

    // Returns true if the file was saved, false otherwise.
    boolean saveFile()
    {
        if (currFileName == null)
            // If there is no current filename, use saveAs
            return saveAsFile();
        try
        {
            // Write the text area contents to a file
            File file = new File(currFileName);
            // FileWriter replaces any existing content of the file with the whole text area.
            FileWriter out = new FileWriter(file);
            String text = textArea1.getText();
            out.write(text);
            out.close();
            // Success clears the modified mark; after a failed write dirty stays true, so
            // okToAbandon will ask again.
            dirty = false;
            updateCaption();
            return true;
        }
        catch (IOException e)
        {
            statusBar.setText("Error saving " + currFileName);
            return false;
        }
    }

    boolean saveAsFile()
    {
        // Shows the save dialog and waits for it; a cancelled dialog leaves getFile null, so
        // currFileName is unchanged and false is returned.
        filer1.setMode(FileDialog.SAVE);
        filer1.show();
        if (filer1.getFile() != null)
        {
            // Set before saveFile runs so that call writes instead of coming back here; it stays
            // set even if the write then fails.
            currFileName = filer1.getDirectory() + filer1.getFile();
            return saveFile();
        }
        return false;
    }

    // Makes sure the user wants to do what he's about to do.
    // Returns true if its okay to go ahead.
    boolean okToAbandon()
    {
        if (! dirty)
            return true;
        message1.setButtonSet(14);
        message1.setTitle("Map Edit");
        message1.setMessage("Save changes?");
        message1.show();
        // A result of 2 saves first and proceeds only if that save succeeds, 4 proceeds without
        // saving, and any other result cancels the action.
        switch (message1.getResult())
        {
            case 2 :
                return saveFile();
            case 4 :
                return true;
            default :
                return false;
        }
    }

    // The text area reports a setText later, through the event queue, as if it were an edit.
    // Clears the modified mark again once those reports have run.
    void textReplaced()
    {
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                dirty = false;
                updateCaption();
            }
        });
    }

    // Sets the title appropriately for the status
    // of the current file.
    void updateCaption()
    {
        String caption;
        if (currFileName == null)
            caption = "Untitled";
        else
            caption = currFileName;
        // For example, edited untitled text gets the title "Untitled-modifying".
        if (dirty)
            caption = caption + "-modifying";
        setTitle(caption);
    }

    // Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e)
    {
        // Only a close request is acted on, and the program exits only when okToAbandon allows;
        // cancelling keeps the window open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            if (okToAbandon())
                System.exit(0);
    }

    // File | Exit action performed
    public void fileExit_actionPerformed(ActionEvent e)
    {
        if (okToAbandon())
            System.exit(0);
    }

    // Help | About action performed
    public void helpAbout_actionPerformed(ActionEvent e)
    {
        TextEditFrame_AboutBox dlg = new TextEditFrame_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centres the dialog over the frame. For example, a 469x300 frame at (100, 50) and a
        // 200x100 dialog give x = 269 / 2 + 100 = 234 and y = 100 + 50 = 150.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    void fontChooser1_actionPerformed(ActionEvent e)
    {

    }

    void menuItem5_actionPerformed(ActionEvent e)
    {
        // The chooser opens on the current font; only a result of 1 applies the new one.
        fontChooser1.setValue(textArea1.getFont());
        fontChooser1.show();
        if (fontChooser1.getResult() == 1)
            textArea1.setFont(fontChooser1.getValue());
    }

    /**
     * Dispatches on the button's action command. Each branch builds a modal dialog centred like
     * the About box, and show returns only after it closes.
     */
    void toolBar_actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();
        if (actionCommand.equals("Send"))
        {

            if (uploadCommand.equals("OK"))
            {
                // Send gives the dialog the whole text area contents together with comPort.
                StandardDialog1 dlg1 = new StandardDialog1(this, textArea1.getText(), true,
                        comPort);
                Dimension dlgSize = dlg1.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg1.setModal(true);
                dlg1.show();
            }

            else
            {
                // Shown instead of the requested dialog whenever uploadCommand is anything but
                // "OK".
                Dialog2 dlg2 = new Dialog2(this, "Error", true);
                Dimension dlgSize = dlg2.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg2.setModal(true);
                dlg2.show();
            }
        }
        if (actionCommand.equals("Telem"))
        {

            if (uploadCommand.equals("OK"))
            {
                StandardDialog2 dlg2 = new StandardDialog2(this, "Run Time Data", true, comPort);
                Dimension dlgSize = dlg2.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg2.setModal(true);
                dlg2.show();
            }

            else
            {
                Dialog2 dlg2 = new Dialog2(this, "Error", true);
                Dimension dlgSize = dlg2.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg2.setModal(true);
                dlg2.show();
            }
        }
        // Upload runs whatever uploadCommand holds, and its dialog decides the next value.
        if (actionCommand.equals("Upload"))
        {
            StandardDialog3 dlg3 = new StandardDialog3(this, "Upload maps from Buffer", true);
            Dimension dlgSize = dlg3.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            dlg3.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg3.setModal(true);
            dlg3.show();
            // Read after the modal dialog has closed; this value now gates the other buttons and
            // picks the branch below, and any command other than "OK" or "Upload" does nothing
            // more here.
            uploadCommand = dlg3.button1.getActionCommand();
            if (uploadCommand.equals("OK"))
            {
                statusBar.setText(" ");
                // Closes the port opened by an earlier Upload, if there was one.
                if (serialPort != null)
                    serialPort.close();
            }
            if (uploadCommand.equals("Upload"))
            {
                // Scans every port the comm API reports and opens only a serial port named
                // comPort; if none matches, nothing is opened and the status bar is unchanged.
                portList = CommPortIdentifier.getPortIdentifiers();
                while (portList.hasMoreElements())
                {
                    portId = (CommPortIdentifier) portList.nextElement();
                    if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
                        if (portId.getName().equals(comPort))
                        {
                            try
                            {
                                // Waits up to 2000 ms for the port; if it is in use the click ends
                                // with no message shown.
                                serialPort = (SerialPort) portId.open("Download", 2000);
                            }
                            catch (PortInUseException e)
                            {
                                return;
                            }
                            try
                            {
                                outputStream = serialPort.getOutputStream();
                            }
                            catch (IOException e)
                            {}
                            try
                            {
                                inputStream = serialPort.getInputStream();
                            }
                            catch (IOException e)
                            {}
                            try
                            {
                                // Registers this frame so serialEvent receives DATA_AVAILABLE,
                                // which the next line turns on.
                                serialPort.addEventListener(this);
                            }
                            catch (TooManyListenersException e)
                            {}
                            serialPort.notifyOnDataAvailable(true);
                            try
                            {
                                serialPort.setSerialPortParams(19200, SerialPort.DATABITS_8,
                                        SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
                            }
                            catch (UnsupportedCommOperationException e)
                            {}
                            // Starts run on a separate thread.
                            readThread = new Thread(this);
                            readThread.start();

                            try
                            {
                                // The request is written only after the listener, notification and
                                // port settings are in place, so the reply reaches serialEvent.
                                outputStream.write("{ UP }".getBytes());
                            }
                            catch (IOException e)
                            {}
                            statusBar.setText("Uploading... ");
                        }
                }
            }
        }
        if (actionCommand.equals("Adjust"))
        {
            if (uploadCommand.equals("OK"))
            {
                // StandardDialog4 is handed a StandardDialog5 built here with the same comPort.
                StandardDialog4 dlg4 = new StandardDialog4(this, "Adjust Settings", true, comPort,
                        new StandardDialog5(this, "Program Flash", true, comPort));
                Dimension dlgSize = dlg4.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg4.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg4.setModal(true);
                dlg4.show();
            }
            else
            {
                Dialog2 dlg2 = new Dialog2(this, "Error", true);
                Dimension dlgSize = dlg2.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg2.setModal(true);
                dlg2.show();
            }
        }
        if (actionCommand.equals("Flash"))
        {
            if (uploadCommand.equals("OK"))
            {
                // Built the same way as the StandardDialog5 that Adjust passes to its dialog.
                StandardDialog5 dlg5 = new StandardDialog5(this, "Program Flash", true, comPort);
                Dimension dlgSize = dlg5.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg5.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg5.setModal(true);
                dlg5.show();
            }
            else
            {
                Dialog2 dlg2 = new Dialog2(this, "Error", true);
                Dimension dlgSize = dlg2.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
                dlg2.setModal(true);
                dlg2.show();
            }
        }
    }

    void menuItem1_actionPerformed(ActionEvent e)
    {
        // Clears to empty untitled text only if okToAbandon allows; textReplaced keeps the
        // clearing's text event from marking it modified.
        if (okToAbandon())
        {
            textArea1.setText("");
            currFileName = null;
            dirty = false;
            updateCaption();
            textReplaced();
        }
    }

    void menuItem2_actionPerformed(ActionEvent e)
    {
        if (! okToAbandon())
            return;
        // Presets the dialog to the *.map pattern before showing it.
        filer1.setFile("*.map");
        filer1.setFilenameFilter(filer1.getFilenameFilter());
        filer1.setMode(FileDialog.LOAD);
        filer1.show();
        if (filer1.getFile() != null)
        {
            // openFile replaces this message with its own outcome.
            statusBar.setText("Opened " + filer1.getDirectory() + filer1.getFile());
            openFile(filer1.getDirectory() + filer1.getFile());
        }
    }

    void menuItem3_actionPerformed(ActionEvent e)
    {
        // The result is ignored; failures show only on the status bar.
        saveFile();
    }

    void menuItem4_actionPerformed(ActionEvent e)
    {
        saveAsFile();
    }

    void textArea1_textValueChanged(TextEvent e)
    {
        // Only the first change after a clear updates the caption; later changes find dirty
        // already set.
        if (! dirty)
        {
            dirty = true;
            updateCaption();
        }
    }

    void menuItem8_actionPerformed(ActionEvent e)
    {
        Dialog1 dlg1 = new Dialog1(this, "Com Port", true);
        Dimension dlgSize = dlg1.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg1.setModal(true);
        dlg1.show();
        System.out.println(dlg1.choiceControl1.getSelectedItem());
        // Taken after the modal dialog closes; later Upload clicks and newly built dialogs use
        // this name.
        comPort = dlg1.choiceControl1.getSelectedItem();
    }

    @Override
    public void run()
    {
        try
        {
            System.out.println("out");
            // Prints, then ends after sleeping 20 seconds, or at once if interrupted.
            Thread.sleep(20000);
        }
        catch (InterruptedException e)
        {}
    }

    @Override
    public void serialEvent(SerialPortEvent event)
    {

        // Only DATA_AVAILABLE does any work; every other listed event type is ignored.
        switch (event.getEventType())
        {

            case SerialPortEvent.BI :
            case SerialPortEvent.OE :
            case SerialPortEvent.FE :
            case SerialPortEvent.PE :
            case SerialPortEvent.CD :
            case SerialPortEvent.CTS :
            case SerialPortEvent.DSR :
            case SerialPortEvent.RI :
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY :
                break;
            case SerialPortEvent.DATA_AVAILABLE :
                // Collect the map text between two '*' markers
                byte[] readBuffer = new byte[100];
                // Holds up to 20000 bytes of reply; reading stops when it is full even without a
                // closing '*'.
                byte[] saveBuffer = new byte[20000];
                int totalBytes = 0;
                int numBytes = 0;
                int indexCount = 0;
                int startIndex = 0;
                int starCount = 0;
                try
                {
                    // Keeps reading inside this one event until both markers are seen or the
                    // buffer is full.
                    while (starCount < 2 && totalBytes < saveBuffer.length)
                    {
                        numBytes = inputStream.read(readBuffer);
                        // A read before the opening '*' has been seen is discarded if it holds no
                        // '*'.
                        if (numBytes > 0)
                        {
                            if (starCount == 0) // look for the opening '*'
                            {
                                for (indexCount = 0; indexCount < numBytes; indexCount++)
                                    if (readBuffer[indexCount] == '*')
                                    {

                                        // The marker becomes a space and is still copied, so the
                                        // shown text starts with a space where the '*' was.
                                        readBuffer[indexCount] = ' ';
                                        starCount++;
                                        startIndex = indexCount;
                                        // Counts the bytes from the marker onward. For example, a
                                        // '*' at index 3 of a 10-byte read leaves 7 bytes, copied
                                        // from readBuffer[3..9]. A closing '*' in the same chunk is
                                        // left to the copy below.
                                        numBytes -= indexCount;
                                        break;
                                    }
                            }
                            if (starCount == 1) // copy data until the closing '*'
                            {
                                // Keeps indexCount + startIndex inside readBuffer (7 <= 100 - 3
                                // in the example above).
                                numBytes = Math.min(numBytes, readBuffer.length - startIndex);
                                numBytes = Math.min(numBytes, saveBuffer.length - totalBytes);
                                for (indexCount = 0; indexCount < numBytes; indexCount++)
                                {
                                    if (readBuffer[indexCount + startIndex] == '*')
                                    {
                                        starCount++;
                                        // Ends the copy after storing the closing '*', which
                                        // totalBytes then counts; the loop exits on starCount.
                                        numBytes = indexCount + 1;
                                    }
                                    saveBuffer[indexCount + totalBytes] = readBuffer[indexCount
                                            + startIndex];
                                }
                                // Later chunks are copied from their start. For example, after 7
                                // saved bytes a 5-byte read with '*' at index 2 copies 3 bytes,
                                // making totalBytes 10 and ending the loop.
                                startIndex = 0;
                                totalBytes += numBytes;
                                // The text area is refreshed after every chunk with the text
                                // saved so far.
                                textArea1.setText(new String(saveBuffer, 0, totalBytes));
                            }
                        }
                    }
                    // Clears the "Uploading..." message once the reply is complete or the buffer
                    // is full.
                    statusBar.setText(" ");
                }
                catch (IOException e)
                {}
                // Closed after the reply or a read error alike, so the next Upload has to open the
                // port again.
                serialPort.close();
                break;
        }
    }
}
