/*
 * Forwards Send button clicks to StandardDialog1's jButton1_actionPerformed, which opens the
 * serial port and starts the download.
 */
package TextEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandardDialog1_jButton1_actionAdapter implements ActionListener {
	StandardDialog1 adaptee;
	
	StandardDialog1_jButton1_actionAdapter(StandardDialog1 adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
