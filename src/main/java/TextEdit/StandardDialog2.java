/*
 * Shows a dialog that opens one named serial port and fills its labels with readings parsed from
 * brace-delimited text frames. The constructor calls jbInit first, which builds the absolute
 * layout, sets the captions and fetches the port list that the constructor then scans. A matching
 * serial port is opened at 19200 baud, 8 data bits, 1 stop bit and no parity, with the dialog
 * registered as its event listener. serialEvent decodes incoming frames and routes each one by a
 * four-byte tag to one label. OK, Cancel and closing the window all close any open port and
 * dispose the dialog.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.TextControl;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

public class StandardDialog2 extends Dialog implements Runnable, SerialPortEventListener {
  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  Button button1 = new Button();
  Button button2 = new Button();
  /**
   * Set once the port opens and read by serialEvent; stays null when no port was opened.
   */
  InputStream inputStream;
  /**
   * Null until a port named comPort is opened; each close handler checks for null before closing
   * it.
   */
  SerialPort serialPort1;
  Thread readThread;
  /**
   * Filled by jbInit, so jbInit must run before the constructor walks it.
   */
  Enumeration portList;
  CommPortIdentifier portId;

 TextControl textControl1 = new TextControl();
 JLabel jLabel1 = new JLabel();
 TextControl textControl2 = new TextControl();
 TextControl textControl3 = new TextControl();
 TextControl textControl4 = new TextControl();
 TextControl textControl5 = new TextControl();
 TextControl textControl6 = new TextControl();
 TextControl textControl7 = new TextControl();
 TextControl textControl8 = new TextControl();
 JLabel jLabel2 = new JLabel();
 JLabel jLabel3 = new JLabel();
 JLabel jLabel4 = new JLabel();
 JLabel jLabel5 = new JLabel();
 JLabel jLabel6 = new JLabel();
 JLabel jLabel7 = new JLabel();
 JLabel jLabel8 = new JLabel();

  public StandardDialog2(Frame frame, String title, boolean modal, String comPort) {
    super(frame, title, modal);
    try {
      jbInit();
      // The scan does not stop after a match; a PortInUseException ends it with serialPort1 still
      // null.
      while (portList.hasMoreElements()) {
        portId = (CommPortIdentifier) portList.nextElement();
        if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
          if (portId.getName().equals(comPort)) {
            try {
              // Waits up to 2000 ms for the port and registers "Read" as the owner name.
              serialPort1 = (SerialPort)
                portId.open("Read", 2000);
            }
            catch (PortInUseException e) {
              break;
            }

            try {
              inputStream = serialPort1.getInputStream();
            }
            catch (IOException e) {}
            try {
              serialPort1.addEventListener(this);
            }
            catch (TooManyListenersException e) {}
            // Without this the port would not deliver DATA_AVAILABLE events to serialEvent.
            serialPort1.notifyOnDataAvailable(true);
            try {
              serialPort1.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
                  SerialPort.PARITY_NONE);
            }
            catch (UnsupportedCommOperationException e) {}
            // The thread runs run(), which only prints and sleeps for 20 seconds; the reading
            // itself happens in serialEvent.
            readThread = new Thread(this);
            readThread.start();
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Reached after any setup exception too, so the dialog still shows its controls, with the
    // labels left at "Waiting...".
    add(panel1);
    pack();
  }

  private void jbInit() throws Exception {
    xYLayout1.setWidth(403);
    xYLayout1.setHeight(216);
    button1.setLabel("OK");
    button1.addActionListener(new StandardDialog2_button1_actionAdapter(this));
    button2.setLabel("Cancel");
    button2.addActionListener(new StandardDialog2_button2_actionAdapter(this));
    this.addWindowListener(new StandardDialog2_this_windowAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(bevelPanel1, new XYConstraints(9, 10, 298, 191));

    bevelPanel1.add(textControl8, new XYConstraints(14, 154, -1, -1));
    bevelPanel1.add(textControl1, new XYConstraints(14, 14, -1, -1));
    bevelPanel1.add(jLabel1, new XYConstraints(47, 14, 111, -1));
    bevelPanel1.add(textControl2, new XYConstraints(14, 34, -1, -1));
    bevelPanel1.add(textControl3, new XYConstraints(14, 54, -1, -1));
    bevelPanel1.add(textControl4, new XYConstraints(14, 74, -1, -1));
    bevelPanel1.add(textControl5, new XYConstraints(14, 94, -1, -1));
    bevelPanel1.add(textControl6, new XYConstraints(14, 114, -1, -1));
    bevelPanel1.add(textControl7, new XYConstraints(14, 134, -1, -1));
    bevelPanel1.add(jLabel2, new XYConstraints(44, 34, 71, -1));
    bevelPanel1.add(jLabel3, new XYConstraints(71, 54, 72, -1));
    bevelPanel1.add(jLabel4, new XYConstraints(86, 74, 74, -1));
    bevelPanel1.add(jLabel5, new XYConstraints(85, 94, 74, -1));
    bevelPanel1.add(jLabel6, new XYConstraints(113, 114, 94, -1));
    bevelPanel1.add(jLabel7, new XYConstraints(129, 134, 84, -1));
    bevelPanel1.add(jLabel8, new XYConstraints(81, 154, 66, -1));
    panel1.add(button1, new XYConstraints(314, 12, 74, 25));
    panel1.add(button2, new XYConstraints(313, 43, 74, 25));
    portList = CommPortIdentifier.getPortIdentifiers();

    // Each value label keeps this text until a frame with its tag arrives.
    jLabel8.setText("Waiting...");
    jLabel7.setText("Waiting...");
    jLabel6.setText("Waiting...");
    jLabel5.setText("Waiting...");
    jLabel4.setText("Waiting...");
    jLabel3.setText("Waiting...");
    jLabel2.setText("Waiting...");
    textControl8.setText("Checksum:");
    textControl7.setText("Baro Pressure(kPa):");
    textControl6.setText("Coolant Temp(C):");
    textControl5.setText("Air Temp(C):");
    textControl4.setText("Ign Advance:");
    textControl3.setText("Fuel Flow:");
    textControl2.setText("TPS:");
    jLabel1.setText("Waiting...");
    jLabel1.addAncestorListener(new StandardDialog2_jLabel1_ancestorAdapter(this));
    textControl1.setText("RPM:");
  }

  /**
   * OK, Cancel and window closing share the same steps: release the port if one was opened, then
   * dispose.
   */
  void button1_actionPerformed(ActionEvent e) {
    if (serialPort1 != null) serialPort1.close();
    dispose();
  }

  void button2_actionPerformed(ActionEvent e) {
    if (serialPort1 != null) serialPort1.close();
    dispose();
  }

  void this_windowClosing(WindowEvent e) {
    if (serialPort1 != null) serialPort1.close();
    dispose();
  }


  public void run() {
    try {
      System.out.println("out");
      Thread.sleep(20000);
    }
    catch (InterruptedException e) {}
  }

  /**
   * Every listed event type is handled the same way, by draining the input stream; the buffers are
   * local, so frame state does not carry over between calls.
   */
  public void serialEvent(SerialPortEvent event) {
    byte[] readBuffer = new byte[20];
    byte[] saveBuffer = new byte[20];
    byte[] tag = new byte[4];
    int numBytes;
    boolean startFound=false;
    String sTag;
    int index=0;
    
    // Blank padding, so unused bytes of a short frame show as spaces rather than zero bytes.
    for(int x=0;x<saveBuffer.length;x++) {
    	saveBuffer[x]=' ';
    }	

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

          // Reads until no data waits and no frame is half read, then returns.
          while (inputStream.available() > 0 || startFound) {
            // When no bytes are waiting but a frame is open, this read blocks until more data
            // arrives.
            numBytes = inputStream.read(readBuffer);
            for (int iCount = 0; iCount < numBytes; iCount++) {
				// A new '{' restarts collection at index 0 and drops any unfinished frame; the
				// copy step below then stores the '{' itself as byte 0.
				if(readBuffer[iCount]=='{') {
					startFound=true;
					index=0;
				}	
				
				// A frame ends at '}'; its first four bytes ("{ XX") name the value that follows
				if(readBuffer[iCount]=='}') {
					// Blanks the tail left over from a longer earlier frame in the same call.
					for(int x=index;x<saveBuffer.length;x++) {
						saveBuffer[x]=' ';
					}
					// Moving the tag out and blanking it leaves the value with four leading
					// spaces: frame "{ RP 1234}" gives tag "{ RP" and label text of five spaces,
					// "1234", then 11 spaces.
					for(int x=0;x<tag.length;x++) {
						tag[x]=saveBuffer[x];
						saveBuffer[x]=' ';;
					}
					sTag=new String(tag);
					if(sTag.startsWith("{ RP")) jLabel1.setText(new String(saveBuffer));
					if(sTag.startsWith("{ TP")) jLabel2.setText(new String(saveBuffer));
					if(sTag.startsWith("{ FF")) jLabel3.setText(new String(saveBuffer));
					if(sTag.startsWith("{ IA")) jLabel4.setText(new String(saveBuffer));
					if(sTag.startsWith("{ T1")) jLabel5.setText(new String(saveBuffer));
					if(sTag.startsWith("{ ET")) jLabel6.setText(new String(saveBuffer));
					if(sTag.startsWith("{ P1")) jLabel7.setText(new String(saveBuffer));
					if(sTag.startsWith("{ FL")) {
						// Byte 5 holds the flag: "{ FL 1}" leaves five spaces then 1 and shows
						// Ok!, while any other value leaves the label unchanged.
						sTag=new String(saveBuffer);
						if(sTag.startsWith("     0")) jLabel8.setText("Failed");
						else if(sTag.startsWith("     1")) jLabel8.setText("Ok!");
					}

					// Cleared before the copy step, so the '}' is never stored.
					startFound=false;
				}	
				
				// Caps a frame at 20 bytes; any bytes beyond that, before the '}', are dropped.
				if(startFound && index < saveBuffer.length) {
					saveBuffer[index]=readBuffer[iCount];
					index++;	
				}	
            }
          }
        }
        
        catch (IOException e) {}
    }
  }

  /**
   * Empty hook, reached through the ancestor adapter when jLabel1 gets an ancestor.
   */
  void jLabel1_ancestorAdded(AncestorEvent e) {

  }
}
