/*
 * Warns that ECU maps will be overwritten and, on OK, asks the device on a named serial port to
 * save them to flash, then waits for its acknowledgement. The OK handler opens the port, registers
 * the dialog as its event listener, starts a helper thread, relabels the second button to "Cancel"
 * and writes the save command. serialEvent then scans incoming bytes for a brace-delimited tag. On
 * the acknowledgement it closes the port and restores "Return". The second button's label is the
 * state shared by the handlers: while it reads "Cancel", the port is open and closing the dialog
 * closes the port first.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.TextControl;
import borland.jbcl.control.TransparentImage;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import javax.swing.JLabel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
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

public class StandardDialog5 extends Dialog implements Runnable, SerialPortEventListener {
  Enumeration portList;
  CommPortIdentifier portId;
  /**
   * Port name matched exactly against each serial port identifier's name; assigned only after
   * jbInit succeeds, so if layout setup throws it stays null and OK matches no port.
   */
  String comPort1;
  SerialPort serialPort;
  OutputStream outputStream;
  InputStream inputStream;
  Thread readThread;
  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  Button button1 = new Button();
  Button button2 = new Button();
  TransparentImage transparentImage1 = new TransparentImage();
  TextControl textControl1 = new TextControl();
  TextControl textControl2 = new TextControl();
  TextControl textControl3 = new TextControl();
  TextControl textControl4 = new TextControl();
  JLabel jLabel1 = new JLabel();

  public StandardDialog5(Frame frame, String title, boolean modal,String comPort) {

    super(frame, title, modal);
    try {
      jbInit();
      comPort1 = comPort;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Runs even when jbInit threw, so the dialog still shows whatever was set up.
    add(panel1);
    pack();
  }

  private void jbInit() throws Exception {
         xYLayout1.setWidth(320);
    xYLayout1.setHeight(243);
    button1.setLabel("OK");
    button1.addActionListener(new StandardDialog5_button1_actionAdapter(this));
    button2.setLabel("Return");
    transparentImage1.setEdgeColor(Color.lightGray);
    transparentImage1.setImageName("whoa.gif");
    textControl1.setAlignment(65);
    textControl1.setText("Note: You are about to overwrite ");
    textControl2.setText("maps stored in the ECU.");
    textControl3.setFont(new Font("Dialog", Font.BOLD, 14));
    textControl3.setText("Click OK to save the downloaded maps");
    textControl4.setFont(new Font("Dialog", Font.BOLD, 14));
    textControl4.setText("into FLASH memory.");
    jLabel1.setText(" ");
    button2.addActionListener(new StandardDialog5_button2_actionAdapter(this));
    this.addWindowListener(new StandardDialog5_this_windowAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(bevelPanel1, new XYConstraints(9, 10, 298, 191));
    bevelPanel1.add(transparentImage1, new XYConstraints(10, 11, 52, 52));
    bevelPanel1.add(textControl1, new XYConstraints(80, 13, 191, -1));
    bevelPanel1.add(textControl2, new XYConstraints(80, 29, 173, -1));
    bevelPanel1.add(textControl3, new XYConstraints(9, 85, -1, -1));
    bevelPanel1.add(textControl4, new XYConstraints(10, 102, -1, -1));
    bevelPanel1.add(jLabel1, new XYConstraints(77, 145, 133, -1));
    panel1.add(button1, new XYConstraints(67, 211, 74, 25));
    panel1.add(button2, new XYConstraints(163, 211, 77, 25));
  }
  /**
   * Only PORT_SERIAL identifiers are compared; if none has the configured name, the label changes
   * but nothing is opened or sent.
   */
  void button1_actionPerformed(ActionEvent e1) {
    jLabel1.setText("Saving to Flash...");
     portList = CommPortIdentifier.getPortIdentifiers();
        while(portList.hasMoreElements()) {
          portId = (CommPortIdentifier) portList.nextElement();
          if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
            if (portId.getName().equals(comPort1)) {
              try {
        // Waits up to 2000 ms for the port; if it is in use, the exception message is shown and no
        // listener, thread or command is set up.
        serialPort = (SerialPort)
        portId.open("Download", 2000);
      } catch (PortInUseException e) {
        jLabel1.setText(e.getMessage());
        return;
      }
      try {
        outputStream = serialPort.getOutputStream();
      } catch (IOException e) {}
      try {
        inputStream = serialPort.getInputStream();
       } catch (IOException e) {}
      try {
        serialPort.addEventListener(this);
      } catch (TooManyListenersException e) {}
      // Without this, the port would not deliver DATA_AVAILABLE events to serialEvent.
      serialPort.notifyOnDataAvailable(true);
        try {
        // 19200 baud, 8 data bits, 1 stop bit, no parity.
        serialPort.setSerialPortParams(19200,
                    SerialPort.DATABITS_8,
                    SerialPort.STOPBITS_1,
                    SerialPort.PARITY_NONE);
      } catch (UnsupportedCommOperationException e) {}
             readThread = new Thread(this);
              readThread.start();
              // Marks the port as open, so Return or the window close button will close it.
              button2.setLabel("Cancel");
         try {
            // Sent after the listener is registered, so reply bytes reach serialEvent.
            outputStream.write("{ FL }".getBytes());
          } catch (IOException e) {}
             }
         }
      }
  }
  /**
   * After the acknowledgement the label is "Return" again and the port is already closed, so only
   * dispose runs.
   */
  void button2_actionPerformed(ActionEvent e) {
  if (button2.getLabel() == "Cancel") {
    serialPort.close();
  }
  this.dispose();
  }
  void this_windowClosing(WindowEvent e) {
    if (button2.getLabel() == "Cancel") {
        serialPort.close();
    }

   this.dispose();
  }
 /**
  * Prints a line, sleeps 20000 ms and ends; an interrupt ends the sleep early.
  */
 public void run(){
     try {
     System.out.println("out");

      Thread.sleep(20000);
    } catch (InterruptedException e) {}
 }
 /**
  * Every listed event type falls through to the read loop, so any port event, not only
  * DATA_AVAILABLE, triggers reading. Tag state is local, so it does not carry over between events.
  */
 public void serialEvent(SerialPortEvent event) {
     byte[] readBuffer = new byte[20];
    byte[] saveBuffer = new byte[20];
    boolean startFound = false;
    int i;
    // Space padding fills unused slots, so the tag string has no leftover bytes past the closing
    // brace.
    for (i=0; i<saveBuffer.length; i++) {saveBuffer[i]=' ';}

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
          int index = 0;
          // Reads until no data waits and no tag is half read, then returns.
          while (inputStream.available() > 0 || startFound)
            {
            int numBytes = inputStream.read(readBuffer);
            for (int iCount=0; iCount<numBytes; iCount++)  // scan each byte read
            {
              // A new '{' restarts capture at position 0 and discards any partial tag.
              if (readBuffer[iCount]=='{') { //Check for beginning of tag
              startFound = true; index=0;
              } // end of IF readBuffer == '{'
              // Bytes past 20 are dropped, but a later '}' still ends the tag.
              if (startFound && index < saveBuffer.length) {    //if start of tag has been found
                saveBuffer[index]=readBuffer[iCount];
                index++;
              } //end if startFound
              // Example: "{ AK FL }" is 9 bytes, so index is 9, slots 9 to 19 become spaces and
              // sTag is the tag plus 11 spaces, which passes startsWith.
              if (readBuffer[iCount]=='}') { //Check for end of tag
                for (i=index; i<saveBuffer.length; i++) {saveBuffer[i]=' ';} //add spaces in place of rest of tag
                String sTag = new String(saveBuffer);
                if (sTag.startsWith("{ AK FL }")) {
                   jLabel1.setText("Saving to Flash...Done!");
                    // Restoring "Return" keeps the close handlers from closing the port a second
                    // time.
                    serialPort.close();
                    button2.setLabel("Return");
                }
                       // Clearing this lets the loop end once no bytes are waiting.
                       startFound=false;
             }
          }
         }
        }
        catch ( IOException e )
        {}
        break;
}

}
}
