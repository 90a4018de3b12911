/*
 * Runs a dialog that talks to a serial device over the named javax.comm port. The constructor
 * builds the widgets with jbInit, then opens that port at 19200 baud, 8 data bits, one stop bit
 * and no parity, and registers itself for port events. Incoming bytes are split by serialEvent
 * into frames bounded by '{' and '}', and the four-character tag at the start of each frame picks
 * which label shows the rest. Each adjust button writes a fixed 12-byte frame to the port, and
 * Send builds a padded frame from the text field and the two choices. Save, Return and closing the
 * window all close the port before the dialog is disposed, and Save first shows the next dialog.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.ChoiceControl;
import borland.jbcl.control.TextControl;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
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

/**
 * Runnable only serves the short thread started in the constructor; port data reaches the labels
 * through serialEvent.
 */
public class StandardDialog4 extends Dialog implements Runnable, SerialPortEventListener {
  /**
   * Every comm port the driver reports, walked once in the constructor to find the requested name.
   */
  Enumeration portList;
  CommPortIdentifier portId;
  String comPort1;
  /**
   * Stays null if no serial port has the given name or it is in use, so every close below checks
   * it first.
   */
  SerialPort serialPort1;
  /**
   * Written by the button handlers; it is null if the port never opened.
   */
  OutputStream outputStream;
  /**
   * Read only inside serialEvent.
   */
  InputStream inputStream;
  Thread readThread;

  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  Button button1 = new Button();
  Button button2 = new Button();
  TextControl textControl1 = new TextControl();
  TextControl textControl2 = new TextControl();
  TextControl textControl3 = new TextControl();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  BevelPanel bevelPanel4 = new BevelPanel();
  BevelPanel bevelPanel5 = new BevelPanel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JButton jButton6 = new JButton();
  BevelPanel bevelPanel6 = new BevelPanel();
  TextControl textControl4 = new TextControl();
  TextControl textControl5 = new TextControl();
  TextControl textControl6 = new TextControl();
  TextControl textControl7 = new TextControl();
  JButton jButton7 = new JButton();
  JTextField jTextField1 = new JTextField();
  TextControl textControl8 = new TextControl();
  JLabel jLabel4 = new JLabel();
  JButton jButton8 = new JButton();
  JButton jButton9 = new JButton();
  JButton jButton10 = new JButton();
  JButton jButton11 = new JButton();
  JButton jButton12 = new JButton();
  /**
   * Dialog passed in by the caller and shown by Save.
   */
  StandardDialog5 dlg5;

  /**
   * TPS choices, filled at the end of jbInit.
   */
  ChoiceControl choiceControl1 = new ChoiceControl();
  ChoiceControl choiceControl2 = new ChoiceControl();


  /**
   * jbInit runs first so the labels that serialEvent writes exist before the listener is added.
   * Any exception during setup is printed, and the dialog is still built and packed.
   */
  public StandardDialog4(Frame frame, String title, boolean modal, String comPort, StandardDialog5 dlg) {
    super(frame, title, modal);
    try {
      jbInit();
      comPort1 = comPort; //quickly move java.comm port name to class
      dlg5 = dlg;
//    Creates all communications and events
      portList = CommPortIdentifier.getPortIdentifiers();
      while (portList.hasMoreElements()) {
        portId = (CommPortIdentifier) portList.nextElement();
        // Only a serial port whose name equals comPort exactly is opened; all others are skipped.
        if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
          if (portId.getName().equals(comPort)) {
            try {
              // Waits up to 2000 ms for the port. If it is in use, serialPort1 stays null and the
              // port is left alone.
              serialPort1 = (SerialPort) portId.open("Adjust", 2000);
            }
            catch (PortInUseException e) {
              break;
            }
            try {
              // An IOException here leaves outputStream null.
              outputStream = serialPort1.getOutputStream();
            }
            catch (IOException e) {
            }
            try {
              // inputStream is set before the listener is registered, because serialEvent reads
              // from it as soon as events arrive.
              inputStream = serialPort1.getInputStream();
            }
            catch (IOException e) {
            }
            try {
              serialPort1.addEventListener(this);
            }
            catch (TooManyListenersException e) {
            }

            // activate the DATA_AVAILABLE notifier
            serialPort1.notifyOnDataAvailable(true);
            // set port parameters
            try {
              // A setting the driver rejects throws UnsupportedCommOperationException, which is
              // ignored.
              serialPort1.setSerialPortParams(19200,
                                            SerialPort.DATABITS_8,
                                            SerialPort.STOPBITS_1,
                                            SerialPort.PARITY_NONE);
           }
            catch (UnsupportedCommOperationException e) {}
            // start the service thread
            readThread = new Thread(this);
            // The thread only runs run(), which never touches the port.
            readThread.start();
          }
        }
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Runs whether or not the port opened.
    this.add(panel1);
    this.pack();
  }

  /**
   * Sets text, icons and listeners, then places every component at fixed pixel positions with
   * XYLayout inside a 371 by 319 panel. Each JButton gets a text and then a label, and setLabel
   * replaces the text set just before it.
   */
  private void jbInit() throws Exception {
    xYLayout1.setWidth(371);
    xYLayout1.setHeight(319);
    button1.setLabel("Save");
    button1.addActionListener(new StandardDialog4_button1_actionAdapter(this));
    button2.setLabel("Return");
    textControl1.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl1.setText("Fuel:");
    textControl2.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl2.setText("TPS:");
    textControl3.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl3.setText("RPM:");
    jLabel1.setText("Waiting...");
    jLabel2.setText("Waiting...");
    jLabel3.setText("Waiting...");
    jButton1.setText("jButton1");
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setIcon(new ImageIcon(StandardDialog4.class.getResource("UP.gif")));
    jButton1.setLabel("+1");
    jButton1.addActionListener(new StandardDialog4_jButton1_actionAdapter(this));
    jButton2.setText("jButton2");
    jButton2.setMargin(new Insets(2, 2, 2, 2));
    jButton2.setIcon(new ImageIcon(StandardDialog4.class.getResource("DOWN.gif")));
    jButton2.setLabel("-1");
    jButton2.addActionListener(new StandardDialog4_jButton2_actionAdapter(this));
    jButton3.setText("jButton3");
    jButton3.setMargin(new Insets(2, 2, 2, 2));
    jButton3.setIcon(new ImageIcon(StandardDialog4.class.getResource("UP.gif")));
    jButton3.setLabel("+10");
    jButton3.addActionListener(new StandardDialog4_jButton3_actionAdapter(this));
    jButton4.setText("jButton4");
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setIcon(new ImageIcon(StandardDialog4.class.getResource("DOWN.gif")));
    jButton4.setLabel("-10");
    jButton4.addActionListener(new StandardDialog4_jButton4_actionAdapter(this));
    jButton5.setText("jButton5");
    jButton5.setMargin(new Insets(2, 2, 2, 2));
    jButton5.setIcon(new ImageIcon(StandardDialog4.class.getResource("UP.gif")));
    jButton5.setLabel("+100");
    jButton5.addActionListener(new StandardDialog4_jButton5_actionAdapter(this));
    jButton6.setText("jButton6");
    jButton6.setMargin(new Insets(2, 2, 2, 2));
    jButton6.setIcon(new ImageIcon(StandardDialog4.class.getResource("DOWN.gif")));
    jButton6.setLabel("-100");
    jButton6.addActionListener(new StandardDialog4_jButton6_actionAdapter(this));
    textControl4.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl4.setText("Dynamic fuel point adjust");
    textControl5.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl5.setText("Manual Fuel adjust");
    textControl6.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl6.setText("TPS");
    textControl7.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl7.setText("RPM");
    jButton7.setText("jButton7");
    jButton7.setMargin(new Insets(2, 2, 2, 2));
    jButton7.setIcon(new ImageIcon(StandardDialog4.class.getResource("toEcu.gif")));
    jButton7.setLabel("Send");
    jButton7.addActionListener(new StandardDialog4_jButton7_actionAdapter(this));
    jTextField1.setText("1000");
    textControl8.setFont(new Font("Dialog", Font.BOLD, 12));
    textControl8.setText("Global Trim Factor");
    jLabel4.setText("Trim");
    jLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
    jButton8.setText("jButton2");
    jButton8.setIcon(new ImageIcon(StandardDialog4.class.getResource("DOWN.gif")));
    jButton8.setMargin(new Insets(2, 2, 2, 2));
    jButton8.setLabel("-1");
    jButton8.addActionListener(new StandardDialog4_jButton8_actionAdapter(this));
    jButton9.setText("jButton1");
    jButton9.setMargin(new Insets(2, 2, 2, 2));
    jButton9.setIcon(new ImageIcon(StandardDialog4.class.getResource("UP.gif")));
    jButton9.setLabel("+1");
    jButton9.addActionListener(new StandardDialog4_jButton9_actionAdapter(this));
    jButton10.setText("jButton3");
    jButton10.setIcon(new ImageIcon(StandardDialog4.class.getResource("UP.gif")));
    jButton10.setMargin(new Insets(2, 2, 2, 2));
    jButton10.setLabel("+10");
    jButton10.addActionListener(new StandardDialog4_jButton10_actionAdapter(this));
    jButton11.setText("jButton4");
    jButton11.setIcon(new ImageIcon(StandardDialog4.class.getResource("DOWN.gif")));
    jButton11.setMargin(new Insets(2, 2, 2, 2));
    jButton11.setLabel("-10");
    jButton11.addActionListener(new StandardDialog4_jButton11_actionAdapter(this));
    jButton12.setText("jButton12");
    jButton12.setLabel("Update");
    jButton12.setIcon(new ImageIcon(StandardDialog4.class.getResource("fromEcu.gif")));
    jButton12.setLabel("Update");
    jButton12.addActionListener(new StandardDialog4_jButton12_actionAdapter(this));
    jButton12.setMargin(new Insets(2, 2, 2, 2));
    // Return and the window's close box both release the port, through button2_actionPerformed and
    // this_windowClosing.
    button2.addActionListener(new StandardDialog4_button2_actionAdapter(this));
    this.addWindowListener(new StandardDialog4_this_windowAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(bevelPanel1, new XYConstraints(9, 10, 352, 36));
    bevelPanel1.add(textControl1, new XYConstraints(7, 8, -1, -1));
    bevelPanel1.add(textControl2, new XYConstraints(116, 8, -1, -1));
    bevelPanel1.add(textControl3, new XYConstraints(224, 8, -1, -1));
    bevelPanel1.add(jLabel1, new XYConstraints(40, 8, 73, -1));
    bevelPanel1.add(jLabel2, new XYConstraints(148, 8, 67, -1));
    bevelPanel1.add(jLabel3, new XYConstraints(258, 8, 82, -1));
    panel1.add(button1, new XYConstraints(90, 285, 74, 25));
    panel1.add(button2, new XYConstraints(201, 285, 74, 25));
    panel1.add(bevelPanel4, new XYConstraints(9, 56, 175, 111));
    bevelPanel4.add(jButton1, new XYConstraints(5, 27, 43, 25));
    bevelPanel4.add(jButton2, new XYConstraints(5, 70, 43, 25));
    bevelPanel4.add(jButton3, new XYConstraints(53, 27, 53, 25));
    bevelPanel4.add(jButton4, new XYConstraints(53, 70, 53, 25));
    bevelPanel4.add(jButton5, new XYConstraints(110, 27, 58, 25));
    bevelPanel4.add(jButton6, new XYConstraints(110, 70, 58, 25));
    bevelPanel4.add(textControl4, new XYConstraints(11, 4, 147, -1));
    panel1.add(bevelPanel5, new XYConstraints(193, 56, 167, 111));
    bevelPanel5.add(textControl8, new XYConstraints(8, 4, 114, -1));
    bevelPanel5.add(jLabel4, new XYConstraints(6, 55, 63, -1));
    bevelPanel5.add(jButton8, new XYConstraints(55, 78, 43, 25));
    bevelPanel5.add(jButton9, new XYConstraints(55, 24, 43, 25));
    bevelPanel5.add(jButton10, new XYConstraints(106, 24, 50, 25));
    bevelPanel5.add(jButton11, new XYConstraints(106, 78, 50, 25));
    bevelPanel5.add(jButton12, new XYConstraints(72, 55, 83, 17));
    panel1.add(bevelPanel6, new XYConstraints(9, 182, 352, 85));
    bevelPanel6.add(textControl5, new XYConstraints(5, 4, -1, -1));
    bevelPanel6.add(textControl6, new XYConstraints(52, 26, -1, -1));
    bevelPanel6.add(textControl7, new XYConstraints(166, 26, -1, -1));
    bevelPanel6.add(jButton7, new XYConstraints(257, 10, 78, -1));
    bevelPanel6.add(jTextField1, new XYConstraints(272, 49, 41, -1));
    bevelPanel6.add(choiceControl1, new XYConstraints(16, 48, 86, -1));
    bevelPanel6.add(choiceControl2, new XYConstraints(136, 48, 89, -1));

    // Throttle positions 0 to 90 in steps of 5, 19 items; the selected string is copied as it
    // stands into the Send frame.
    choiceControl1.setItems(new String[] { "0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60", "65", "70", "75", "80", "85", "90"});
    // Engine speeds 0 to 13500 in steps of 500, 28 items.
    choiceControl2.setItems(new String[] { "0", "500", "1000", "1500", "2000", "2500", "3000", "3500", "4000", "4500", "5000", "5500", "6000", "6500", "7000", "7500", "8000", "8500", "9000", "9500", "10000", "10500", "11000", "11500", "12000", "12500", "13000", "13500"});
  }

  /**
   * Because dlg5 is made modal, show blocks until dlg5 closes, so this dialog is disposed only
   * afterwards. The centring uses dlg5's preferred size: with this dialog 400 by 300 at (100, 50)
   * and dlg5 200 by 100, dlg5 goes to (200, 150).
   */
  void button1_actionPerformed(ActionEvent e) {
    //release the port and show the next dialog centred over this one
    if (serialPort1 != null) serialPort1.close();
    Dimension dlgSize = dlg5.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg5.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg5.setModal(true);
    dlg5.show();
    this.dispose();
  }

  void button2_actionPerformed(ActionEvent e) {
    //release the port and close the dialog
    if (serialPort1 != null) serialPort1.close();
    this.dispose();
  }

  /**
   * Does the same as Return: closes the port if it is open, then disposes.
   */
  void this_windowClosing(WindowEvent e) {
    if (serialPort1 != null) serialPort1.close();
    this.dispose();
  }

  void jComboBox1_actionPerformed(ActionEvent e) {

  }

  void jButton111_actionPerformed(ActionEvent e) {

  }

  /**
   * Prints a line, sleeps 20 seconds and ends; port input is handled by serialEvent, not by this
   * thread.
   */
  public void run() {
    try {
      System.out.println("out");
      Thread.sleep(20000);
    }
    catch (InterruptedException e) {}
  }

  /**
   * Every event type listed falls through into the read loop, not only DATA_AVAILABLE. Bytes from
   * '{' onward, up to 18, go into saveBuffer. On '}' the first four saved bytes become the tag and
   * are blanked, and the rest is shown in the label for that tag.
   */
  public void serialEvent(SerialPortEvent event) {
    // Parse state lives in locals, so the loop reads until no data waits and no frame is half
    // read, then returns.
    int index = 0;
    // One read of up to 20 bytes; a frame can span several reads.
    byte[] readBuffer = new byte[20];
    byte[] saveBuffer = new byte [18];
    byte[] tag = new byte [4];
    // True between '{' and '}', which keeps the while loop reading even when no bytes are waiting.
    boolean startFound = false;
    int numBytes;
    int iCount;
    int i;
    for (i = 0; i < saveBuffer.length; i++) {saveBuffer[i] = 32;} //fill buffer with spaces;
    switch (event.getEventType()) {
     case SerialPortEvent.BI:
     case SerialPortEvent.OE:
     case SerialPortEvent.FE:
     case SerialPortEvent.PE:
     case SerialPortEvent.CD:
     case SerialPortEvent.CTS:
     case SerialPortEvent.DSR:
     case SerialPortEvent.RI:
     case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
     case SerialPortEvent.DATA_AVAILABLE:
       try {
         while (inputStream.available() > 0 || startFound) {
           numBytes = inputStream.read(readBuffer);
           for (iCount = 0; iCount < numBytes; iCount++) {
             // A '{' restarts the frame and discards any partial one; the copy step below then
             // stores the brace itself as byte 0.
             if (readBuffer[iCount] == '{') {
               startFound = true;
               index = 0;
             }
             if (readBuffer[iCount] == '}') {
               // Blanks whatever an earlier frame left past the current end.
               for (i = index; i < saveBuffer.length; i++) {
                 saveBuffer[i] = 32;
               }
               // The tag includes the brace and the space, so '{ FF' matches a frame that starts
               // with those four bytes.
               for (i = 0; i < tag.length; i++) {
                 tag[i] = saveBuffer[i];
                 saveBuffer[i] = 32;
               }
               // The String is built with the platform's default charset.
               String sTag = new String(tag);
               // FF frames go to the Fuel label, TP to TPS and RP to RPM; frames with any other
               // tag are not shown.
               if (sTag.startsWith("{ FF")) {
                 jLabel1.setText(new String(saveBuffer));
               }
               if (sTag.startsWith("{ TP")) {
                 jLabel2.setText(new String(saveBuffer));
               }
               if (sTag.startsWith("{ RP")) {
                 jLabel3.setText(new String(saveBuffer));
               }
               if (sTag.startsWith("{ AT")) {
                 // The last byte saved before '}' becomes '%'. For '{ AT 1000 }', ten bytes are
                 // saved and byte 9 is the space before '}', so jLabel4 shows five spaces, then
                 // '1000%', then padding.
                 saveBuffer[index-1] = '%';
                 jLabel4.setText(new String(saveBuffer));
               }
               // Cleared before the copy step below, so the '}' itself is not stored.
               startFound = false;
             }
             // Bytes past the 18th are dropped, but the frame stays open until '}'.
             if (startFound && index < saveBuffer.length) {
               saveBuffer[index] = readBuffer[iCount];
               index++;
             }
           }
         }
       }

     catch (IOException e) {
       // A read error ends handling of this event.
       break;
     }
    }
  }

  /**
   * Builds '{ FF ', the text field, the TPS choice and the RPM choice, padding with spaces so the
   * parts start at columns 11 and 17 and the body ends at column 22, before ' }'. With '1000',
   * '15' and '3000': 9 characters are padded by 2 to 11, 13 by 4 to 17 and 21 by 1 to 22, giving
   * 24 bytes. A part that runs past its column makes the pad count negative, and String.valueOf
   * then throws.
   */
  void jButton7_actionPerformed(ActionEvent e) {
    // Filled with spaces below; slices of it pad the frame.
    char[] spaces = new char[50];

     String outputString = "{ FF ";
     outputString = outputString.concat(jTextField1.getText());
     for (int i = 0; i < spaces.length; i++) {
       spaces[i] = ' ';
     }
     outputString = outputString.concat(String.valueOf(spaces, 0,
         11 - outputString.length()));
     outputString = outputString.concat(choiceControl1.getSelectedItem());
     outputString = outputString.concat(String.valueOf(spaces, 0,
         17 - outputString.length()));
     outputString = outputString.concat(choiceControl2.getSelectedItem());
     outputString = outputString.concat(String.valueOf(spaces, 0,
         22 - outputString.length()));
     outputString = outputString.concat(" }");
    try
        {
            // Bytes use the default charset, and an IOException is ignored.
            outputStream.write(outputString.getBytes());
        }
        catch (IOException e1) {}
    }
  /**
   * Each AF and AT command is a fixed 12-byte frame carrying a signed step, padded with spaces
   * before '}'. If the port did not open, outputStream is null and the write throws
   * NullPointerException, which this catch does not handle.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF 1     }".getBytes());
    }
    catch (IOException e1) {}
  }

  /**
   * Same frame shape with -1; jButton3 to jButton6 send 10, -10, 100 and -100.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF -1    }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton3_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF 10    }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton4_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF -10   }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton5_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF 100   }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton6_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AF -100  }".getBytes());
    }
    catch (IOException e1) {}
  }

  /**
   * Sends step 00000 under the AT tag; any AT frame that comes back is shown in jLabel4 by
   * serialEvent.
   */
  void jButton12_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AT 00000 }".getBytes());
    }
    catch (IOException e1) {}
  }

  /**
   * AT steps go only to 10: jButton9, 8, 10 and 11 send 1, -1, 10 and -10.
   */
  void jButton9_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AT 1     }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton8_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AT -1    }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton10_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AT 10    }".getBytes());
    }
    catch (IOException e1) {}
  }

  void jButton11_actionPerformed(ActionEvent e) {
    try {
      outputStream.write("{ AT -10   }".getBytes());
    }
    catch (IOException e1) {}
  }

}
