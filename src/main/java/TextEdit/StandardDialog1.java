/*
 * Sends the tagged map sections held in messageString to a device on a serial port, one exchange
 * at a time, and shows progress. Send opens the named port and calls scanEditor, which finds the
 * next tag, sets a mode flag and writes "{ DS }". serialEvent gathers each reply frame and, guided
 * by the mode flags, calls fDump, iDump or trimDump, which read values at indexCount and write
 * them out. {MAPSDONE} sends "{ DE }", and the acknowledgement of that closes the port. The Send
 * handler and the serial callback share indexCount and the flags.
 */
package TextEdit;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.TextControl;
import borland.jbcl.control.TransparentImage;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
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

public class StandardDialog1
extends Dialog
implements Runnable, SerialPortEventListener{
	Enumeration portList;
	CommPortIdentifier portId;	
	/**
	 * Text that the dump methods read; the constructor fills it from the title argument, so the
	 * title carries the whole map text.
	 */
	String messageString;
	String comPort1;
	SerialPort serialPort;
	OutputStream outputStream;
	InputStream inputStream;
	Thread readThread;
	int indexCount;
	/**
	 * Set when scanEditor reaches the end of messageString without finding another '{'.
	 */
	boolean done;
	/**
	 * Mode flags that decide which dump method an acknowledgement frame drives in serialEvent.
	 */
	boolean fuelMap;
	boolean ignitionMap;
  	boolean trimMap;
  	/**
  	 * True from Send until {MAPSDONE}; while it is true, an "{ AK DE }" frame advances to the next
  	 * tag instead of finishing the download.
  	 */
  	boolean downloadRunning;
	/**
	 * Row and column counters: iTPS steps by 5 per row and feeds the progress bar, while iRPM
	 * steps by 500 per value or holds a fixed trim value.
	 */
	int iTPS;
  	int iRPM;
  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  Button button2 = new Button();
  JLabel jLabel1 = new JLabel();
  JButton jButton1 = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JProgressBar jProgressBar1 = new JProgressBar();
  TransparentImage transparentImage1 = new TransparentImage();
  TextControl textControl1 = new TextControl();
  TextControl textControl2 = new TextControl();
  /**Constructor for the StandardDialog1 object*/
  public StandardDialog1(Frame frame, String title, boolean modal, String comPort)
{
	// messageString and comPort1 are set inside the try, so an exception from jbInit leaves both
	// null.
	super(frame, title, modal);
	try {
		jbInit();
		messageString = title;
		comPort1 = comPort;
		}
	catch (Exception e) {
		e.printStackTrace();
	}
	add(panel1);
  	pack();
}

  /**Component initialization*/
   private void jbInit() throws Exception
{
  xYLayout1.setWidth(320);
  xYLayout1.setHeight(243);
  bevelPanel1.addActionListener(new StandardDialog1_bevelPanel1_actionAdapter(this));
  button2.setLabel("Return");
  jLabel1.setText("Click Send to Start Downloading maps.");
  jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
  jButton1.setText("jButton1");
  jButton1.setLabel("Send");
  jLabel2.setText(" ");
  jLabel3.setText(" ");
  // iTPS rises by 5 per completed row, so 16 rows fill the bar (16 × 5 = 80).
  jProgressBar1.setMaximum(80);
  transparentImage1.setDrawEdge(false);
  textControl1.setText(" ");
  textControl2.setText(" ");
  jButton1.addActionListener(new StandardDialog1_jButton1_actionAdapter(this));
  button2.addActionListener(new StandardDialog1_button2_actionAdapter(this));
  addWindowListener(new StandardDialog1_this_windowAdapter(this));
  panel1.setLayout(xYLayout1);
  panel1.add(bevelPanel1, new XYConstraints(9, 10, 298, 191));
  bevelPanel1.add(jLabel1, new XYConstraints(9, 75, 276, -1));
  bevelPanel1.add(jLabel2, new XYConstraints(55, 100, 183, -1));
  bevelPanel1.add(jLabel3, new XYConstraints(55, 114, 179, -1));
  bevelPanel1.add(jProgressBar1, new XYConstraints(21, 153, 256, 13));
  bevelPanel1.add(transparentImage1, new XYConstraints(6, 6, 52, 52));
  bevelPanel1.add(textControl1, new XYConstraints(62, 13, 215, -1));
  bevelPanel1.add(textControl2, new XYConstraints(63, 29, 218, -1));
  panel1.add(button2, new XYConstraints(178, 209, 77, 25));
  panel1.add(jButton1, new XYConstraints(72, 210, 67, -1));
  fuelMap = false;
  ignitionMap = false;
  trimMap = false;
  downloadRunning = false;
}

  /**Called to close the dialog*/
  void button1_actionPerformed(ActionEvent e)
{
	dispose();
}

	void button2_actionPerformed(ActionEvent e)
{
	// Send sets the label to Cancel when it opens the port, and the final acknowledgement sets it
	// back to Return after closing the port.
	if(button2.getLabel() == "Cancel")
		serialPort.close();
	dispose();
}

	void this_windowClosing(WindowEvent e)
{
	if(button2.getLabel() == "Cancel")
		serialPort.close();
	dispose();
}

	void jButton1_actionPerformed(ActionEvent e1)
{
	// Scans every known port and opens only the serial port whose name equals comPort1; if none
	// matches, nothing happens.
	portList = CommPortIdentifier.getPortIdentifiers();
	
	while (portList.hasMoreElements()) {
		portId = (CommPortIdentifier) portList.nextElement();
		if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
			if (portId.getName().equals(comPort1)) {
				try {
					// Waits up to 2000 ms for the port; if the port stays in use, the handler
					// returns and the dialog stays idle.
					serialPort = (SerialPort) portId.open("Download", 2000);
				}
				catch (PortInUseException e) {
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
				// Without this, the library sends no DATA_AVAILABLE events, so no reply would
				// reach serialEvent.
				serialPort.notifyOnDataAvailable(true);
				try {
					// The device link runs at 19200 baud with 8 data bits, 1 stop bit and no
					// parity.
					serialPort.setSerialPortParams(19200,
					SerialPort.DATABITS_8,
					SerialPort.STOPBITS_1,
					SerialPort.PARITY_NONE);
				}
				catch (UnsupportedCommOperationException e) {}
				// run only prints and sleeps for 20 seconds; serialEvent does all the reading, not
				// this thread.
				readThread = new Thread(this);
				readThread.start();
				// scanEditor increments before it looks, so -1 makes the first search start at
				// index 0.
				indexCount = -1;
				button2.setLabel("Cancel");
				downloadRunning = true;
				// Sends the first "{ DS }"; replies from the device drive the rest of the
				// exchange.
				scanEditor();
			}
		}
	}

}

	public void scanEditor()
{
	// Stepping past the current position keeps the '{' of the tag just handled from matching
	// again.
	indexCount++;
	while(indexCount < messageString.length() && messageString.charAt(indexCount) != '{')
		indexCount++;
	// Past the end, regionMatches returns false for every tag below, so nothing is sent.
	if(indexCount >= messageString.length())
		done = true;
	// Tags match case-insensitively; each recognised tag resets the counters and sends "{ DS }",
	// and the device's "{ AK DS }" reply starts the matching dump method.
	if(messageString.regionMatches(true,indexCount,"{FUELMAP}",0,9)) {
		fuelMap = true;
		iTPS = 0;
		iRPM = 0;
		jProgressBar1.setValue(0);
		jLabel2.setText("Fuel Map Downloading... ");
		try {
			outputStream.write("{ DS }".getBytes());
		}
		catch (IOException e) {
		}
	}
	if(messageString.regionMatches(true,indexCount,"{IGNITIONMAP}",0,13)) {
		ignitionMap = true;
		iTPS = 0;
		iRPM = 0;
		jProgressBar1.setValue(0);
		jLabel2.setText("Ignition Map Downloading... ");
		try {
			outputStream.write("{ DS }".getBytes());
		} 
		catch (IOException e) {}
	}
	// The three trim tags share trimMap and differ only in the fixed iRPM value written with each
	// of their values: 14000, 14500 and 15000.
	if(messageString.regionMatches(true,indexCount,"{ENGINETEMP}",0,12)) {
		trimMap = true;
		iTPS = 0;
		iRPM = 14000;
		jProgressBar1.setValue(0);
		jLabel2.setText("ET Map Downloading... ");
		fDump();
		try {
			outputStream.write("{ DS }".getBytes());
		}
		catch(IOException e) {}
	}
	if(messageString.regionMatches(true,indexCount,"{AIRTEMP}",0,9)) {
		trimMap = true;
		iTPS = 0;
		iRPM = 14500;
		jProgressBar1.setValue(0);
		jLabel2.setText("T1 Map Downloading... ");
		try {
			outputStream.write("{ DS }".getBytes());
		}
		catch(IOException e) {}
	}
	if(messageString.regionMatches(true,indexCount,"{PRESSURE}",0,10)) {
		trimMap = true;
		iTPS = 0;
		iRPM = 15000;
		jProgressBar1.setValue(0);
		jLabel2.setText("P1 Map Downloading... ");
		try {
			outputStream.write("{ DS }".getBytes());
		}
		catch(IOException e) {}
	}
	// Clears every map flag so the reply to "{ DE }" reaches the !downloadRunning branch in
	// serialEvent, which closes the port and sets the label back to "Return".
	if(messageString.regionMatches(true,indexCount,"{MAPSDONE}",0,10)) {
		ignitionMap = false;
		fuelMap = false;
		trimMap = false;
		downloadRunning = false;
		jProgressBar1.setValue(0);
		try {
			outputStream.write("{ DE }".getBytes());
		}
		catch(IOException e) {}
	}
}

	public void fDump()
{
	char[] spaces = new char[20];
	// Streams one row of fuel values per call, sending each number without waiting for a reply,
	// and returns at a '$' row end or at {END}.
	while(fuelMap)
	{
		while(messageString.charAt(indexCount) < '0' || messageString.charAt(indexCount) > '9')
		{
			if(messageString.regionMatches(true,indexCount,"{END}",0,5))
			{
				jLabel2.setText("Fuel Map Complete");
				fuelMap = false;
				try {
					outputStream.write("{ DE }".getBytes());
				}
				catch (IOException e) {}
				return;
			}
			else if(messageString.charAt(indexCount) == '$')
			{
				// A '$' ends a row: the next row starts with iTPS 5 higher and iRPM back at 0, and
				// the next "{ AK FF }" or "{ AK DS }" resumes the loop.
				iTPS = iTPS + 5;
				iRPM = 0;
				jProgressBar1.setValue(iTPS);
				try {
					outputStream.write("{ F$ }".getBytes());
				}
				catch (IOException e) {}
				++indexCount;
				return;
			}
			++indexCount;
		}
		// The value runs from its first digit up to the next space or '$'.
		String outputString = "{ FD ";
		while(messageString.charAt(indexCount) != ' ' && messageString.charAt(indexCount) != '$')
		{
			char outputChar = messageString.charAt(indexCount);
			outputString = outputString.concat(String.valueOf(outputChar));
			++indexCount;
		}
		for(int i = 0; i < 10; i++)
			spaces[i] = ' ';
		// Pads the frame to 10 characters before " }": for value 123, "{ FD 123" is 8 characters
		// long, so 2 spaces are added and the frame sent is "{ FD 123   }".
		outputString = outputString.concat(String.valueOf(spaces,0,10 - outputString.length()));
		outputString = outputString.concat(" }");
		iRPM = iRPM + 500;
		try {
			outputStream.write(outputString.getBytes());
		}
		catch (IOException e)
		{
		}
		try {
			Thread.sleep(50);
		}
		catch (InterruptedException e){}
	}

}

	/**
	 * Same row-by-row stream as fDump, for the ignition map, with "{ ID " value frames and "{ I$
	 * }" at a row end, resuming on "{ AK IA }" or "{ AK DS }".
	 */
	public void iDump()
{
	char[] spaces = new char[20];
	while(ignitionMap)
	{
		while(messageString.charAt(indexCount) < '0' || messageString.charAt(indexCount) > '9')
		{
			if(messageString.regionMatches(true,indexCount,"{END}",0,5))
			{
				jLabel2.setText("Ignition Map Complete");
				ignitionMap = false;
				try {
					outputStream.write("{ DE }".getBytes());
				}
				catch (IOException e) {}
				return;
			}
			else if(messageString.charAt(indexCount) == '$')
			{
				iTPS = iTPS + 5;
				iRPM = 0;
				jProgressBar1.setValue(iTPS);
				try {
					outputStream.write("{ I$ }".getBytes());
				}
				catch (IOException e) {}
				++indexCount;
				return;
			}
			++indexCount;
		}
		String outputString = "{ ID ";
		while(messageString.charAt(indexCount) != ' ' && messageString.charAt(indexCount) != '$')
		{
			char outputChar = messageString.charAt(indexCount);
			outputString = outputString.concat(String.valueOf(outputChar));
			++indexCount;
		}
		for(int i = 0; i < 10; i++)
			spaces[i] = ' ';
		outputString = outputString.concat(String.valueOf(spaces,0,10 - outputString.length()));
		outputString = outputString.concat(" }");
		iRPM = iRPM + 500;
		try {
			outputStream.write(outputString.getBytes());
		}
		catch (IOException e){}
		try {
			Thread.sleep(50);
		}
		catch(InterruptedException e){}
	}

}

	public void trimDump()
{
	char[] spaces = new char[50];
	// Sends a single value per call and returns, so each further value waits for the next "{ AK IA
	// }" or "{ AK DS }".
	jProgressBar1.setValue(iTPS);
	// A '-' may also start a value here, so negative trim values are accepted.
	while((messageString.charAt(indexCount) < '0' || messageString.charAt(indexCount) > '9') && messageString.charAt(indexCount) != '-')
	{
		if(messageString.regionMatches(true,indexCount,"{END}",0,5))
		{
			jLabel2.setText("Map Complete");
			// {END} goes straight to the next tag without sending "{ DE }", which leaves trimMap
			// set until {MAPSDONE}.
			scanEditor();
			return;
		}
		++indexCount;
	}
	String outputString = "{ IA ";
	while(messageString.charAt(indexCount) != ' ' && messageString.charAt(indexCount) != '{')
	{
		char outputChar = messageString.charAt(indexCount);
		outputString = outputString.concat(String.valueOf(outputChar));
		++indexCount;
	}
	for(int i = 0; i < spaces.length; i++)
		spaces[i] = ' ';
	// Builds fixed columns: value "-12" with iTPS 0 and iRPM 14000 gives "{ IA -12" (8
	// characters), padded to 11, then "0" to 12, padded to 17, then "14000" to 22, and finally "
	// }" for 24 characters.
	outputString = outputString.concat(String.valueOf(spaces,0,11 - outputString.length()));
	outputString = outputString.concat(String.valueOf(iTPS));
	outputString = outputString.concat(String.valueOf(spaces,0,17 - outputString.length()));
	outputString = outputString.concat(String.valueOf(iRPM));
	outputString = outputString.concat(String.valueOf(spaces,0,22 - outputString.length()));
	outputString = outputString.concat(" }");
	try {
		outputStream.write(outputString.getBytes());
	}
	catch(IOException e) {}
	iTPS = iTPS + 5;
}

	public void run()
{
	try {
		System.out.println("out");
		Thread.sleep(20000);
	}
	catch (InterruptedException e) {}
}

	/**
	 * Every event type falls through to the read loop. Bytes from '{' to '}' are gathered into a
	 * 20-byte frame padded with spaces; bytes past the 20th are dropped. Frame state is local, so
	 * the loop reads until no data waits and no frame is half read, then returns.
	 */
	public void serialEvent(SerialPortEvent event)
{			
	byte[] readBuffer = new byte[20];
	byte[] saveBuffer = new byte[20];
	int iIndex = 0;
	boolean startFound = false;
	for(int i = 0; i < saveBuffer.length; i++)
		saveBuffer[i] = ' ';
	int numBytes;
	
	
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
				while (inputStream.available() > 0 || startFound)
				{	
					numBytes = inputStream.read(readBuffer);	
					for(int iCount = 0; iCount < numBytes; iCount++)	
					{
						if(readBuffer[iCount] == '{')
						{
							startFound = true;
							iIndex = 0;
						}
						if(startFound && iIndex < saveBuffer.length)
						{
							saveBuffer[iIndex] = readBuffer[iCount];
							iIndex++;
						}
						if(readBuffer[iCount] == '}')	
						{	
							for(int i = iIndex; i < saveBuffer.length; i++)
								saveBuffer[i] = ' ';
							// Example: "{ AK DS }" fills 9 bytes and the rest stay spaces, so
							// startsWith matches it.
							String sTag = new String(saveBuffer);
							
							if(downloadRunning)
								if(sTag.startsWith("{ AK DE }"))
									scanEditor();
							if(fuelMap)
							{
								if(sTag.startsWith("{ AK FF }"))	
									fDump();		
								if(sTag.startsWith("{ AK DS }"))	
									fDump();		
							}
							if(ignitionMap)
							{
								if(sTag.startsWith("{ AK IA }"))	
									iDump();		
								if(sTag.startsWith("{ AK DS }"))	
									iDump();		
							}
							if(trimMap)	
							{
								if(sTag.startsWith("{ AK IA }"))	
									trimDump();		
								if(sTag.startsWith("{ AK DS }"))	
									trimDump();		
							}
							if(!downloadRunning)	
								if(sTag.startsWith("{ AK DE }"))	
								{	
									jLabel2.setText("Download Finished.");
									transparentImage1.setImageName("whoa.gif");
									textControl1.setText("Note: Must save downloaded maps to");
									textControl2.setText("FLASH for storage after power down.");
									serialPort.close();
									button2.setLabel("Return");
								}	
							startFound = false;
						}
					}
				}
			} catch (IOException e) {}	
	}
}

  void bevelPanel1_actionPerformed(ActionEvent e)
{

}

  void button2_mouseClicked(MouseEvent e)
{
  if(button2.getLabel() == "Return")
    serialPort.close();
  dispose();
}
}
